/*
 * An OkHttp interceptor that passes each request down the chain and, before returning the
 * response, has inspectResponse read the whole response body into its buffer. Exceptions from the
 * chain or the inspection are printed to standard error and then rethrown. rethrow lets checked
 * ones such as IOException leave intercept without being declared. Static cycle and cycleSeed
 * counters advance through each call, and their parity chooses between the returning path and
 * paths that throw.
 */
package app.payment;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class ErrorLoggingInterceptor implements Interceptor {
    // Counters advanced by the control-flow checks
    private static int cycleSeed = 0;
    private static int cycle = 1;

    @Override
    public Response intercept(Interceptor.Chain chain) {
        try {
            // step is cycleSeed + 49, and the returning path needs it odd, which sets parity to 0.
            // From cycleSeed 0, step 49 takes that path.
            int step = cycleSeed + 50 - 1;
            cycle = step % 128;
            int parity = step % 2 == 0 ? 1 : 0;
            Response proceed;
            try {
                if (parity == 0) {
                    inspectRequest(chain.request());
                    proceed = chain.proceed(chain.request());
                    inspectResponse(proceed);
                } else {
                    inspectRequest(chain.request());
                    inspectResponse(chain.proceed(chain.request()));
                    throw null;
                }
            } catch (Exception e) {
                // The exception is printed and then thrown again unchanged; the outer catch passes
                // it on through rethrow.
                e.printStackTrace();
                throw e;
            }
            int current = cycle;
            int sum = (current ^ 0x7c) + ((current & 0x7c) << 1);
            // ~sum + 2 * sum equals sum - 1, so cycleSeed becomes cycle + 123 modulo 128.
            int next = ~sum + ((sum & ~0) << 1);
            cycleSeed = next % 128;
            int nextParity = next % 2;
            return proceed;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private void inspectRequest(Request request) {
        int seed = cycleSeed;
        int masked = seed & 0x79;
        int mixed = ~masked & (seed | 0x79);
        int doubled = -(-(masked << 1));
        // step reduces to cycleSeed + 121, because mixed is seed ^ 0x79 and doubled is twice seed
        // & 0x79. An even step divides by zero, and afterwards cycle becomes cycleSeed + 33.
        int step = (mixed & doubled) + (doubled | mixed);
        cycle = step % 128;
        if ((step % 2 == 0 ? 0 : 1) == 0) {
            try {
                int trap = 39 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        int next = (seed & ~0x21 | ~seed & 0x21) - ~((seed & 0x21) << 1) - 1;
        cycle = next % 128;
        int parity = next % 2;
    }

    private void inspectResponse(Response response) throws IOException {
        int seed = cycleSeed;
        int step = seed + 100 - 1;
        cycle = step % 128;
        int parity = step % 2;
        // A null response skips straight to the final counter step. With cycleSeed 0 on a first
        // call, next is 23 and bodyStep is 43, both odd, so a non-null body is buffered and
        // nothing is thrown.
        if ((response != null ? 69 : 95) != 95) {
            int masked = seed & 0x17;
            int doubled = (seed ^ 0x17 | masked) << 1;
            int negated = -((seed | 0x17) & ~masked);
            // doubled + negated equals 2(seed | 23) - (seed ^ 23), which is seed + 23.
            int next = ((doubled | negated) << 1) - (negated ^ doubled);
            cycle = next % 128;
            int nextParity = next % 2;
            int marker = 21;
            if ((nextParity == 0 ? 21 : 97) == 21) {
                response.body();
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            ResponseBody body = response.body();
            if ((body != null ? 0 : 1) != 1) {
                int current = cycleSeed;
                int flipped = current & ~0x2b | ~current & 0x2b;
                int shared = (current & 0x2b) << 1;
                // bodyStep reduces to cycleSeed + 43, since flipped is current ^ 0x2b and shared
                // is twice current & 0x2b.
                int bodyStep = ((flipped | shared) << 1) - (shared ^ flipped);
                cycle = bodyStep % 128;
                if ((bodyStep % 2 != 0 ? 5 : marker) != 5) {
                    body.source().request(Long.MAX_VALUE);
                    body.close();
                    try {
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                // Requesting Long.MAX_VALUE bytes makes the source read until the body ends, so
                // the whole body is held in its buffer.
                body.source().request(Long.MAX_VALUE);
            }
        }
        int last = cycleSeed;
        int sum = (last ^ 0xc) + ((last & 0xc) << 1);
        // end equals sum - 1, so cycle becomes cycleSeed + 11.
        int end = ~sum + ((sum & ~0) << 1);
        cycle = end % 128;
        int endParity = end % 2;
    }

    // Throws any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so thrown propagates as it came in.
        throw (T) thrown;
    }
}
