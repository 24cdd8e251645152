/*
 * Declares a Retrofit POST endpoint whose URL, headers and body are all given per call, and a
 * handler that sends a request with it asynchronously and reports the result to a ResultCallback9.
 * execute configures the handler, obtains the service from ApiClientProvider and enqueues the
 * call. The anonymous callback turns a 2xx response into onSuccess, and any other response or a
 * transport error into a Failure built by the static helpers. HandlerFactory creates handler
 * instances. Static counters in the handler, the callback and the factory move by fixed offsets
 * modulo 128, and their parity decides whether a method returns or throws.
 */
package app.payment;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

import app.util.ArithmeticUtil;
import app.util.BitOps2;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardData;

import java.util.Map;

import org.json.JSONObject;

public interface WalletService {

    /**
     * Request sent by {@link ServiceCallHandler#execute}.
     */
    @POST
    Call<ResponseBody> postRequest(@Url String type, @HeaderMap Map<String, String> headers,
                                      @Body RequestBody body);


    /**
     * The enqueued callback and the static helpers reach the handler through
     * ServiceCallHandler.this or an explicit parameter, so execute must run on an instance.
     */
    class ServiceCallHandler extends BaseApiCall {

        // integrity counters: a parity other than the expected one aborts the call
        private static int handlerPending;
        private static int handlerSlot = 1;

        public static HandlerFactory newFactory() {
            HandlerFactory factory = new HandlerFactory();
            int slot = handlerPending;
            // (slot & 0x46) + (slot | 0x46) - 1 is slot + 69; handlerPending 0 gives 69, which is
            // odd, so the factory is returned, while an even value throws NullPointerException.
            int next = (slot & 0x46) + (slot | 0x46) - 1;
            handlerSlot = next % 128;
            if (next % 2 != 0) {
                return factory;
            }
            throw null;
        }

        public static Failure toResponseFailure(final ServiceCallHandler handler, final Response response) {
            int slot = handlerSlot;
            int mixed = slot & ~0x7b | ~slot & 0x7b;
            int doubled = (slot & 0x7b) << 1;
            int next = (mixed & doubled) + (doubled | mixed);
            handlerPending = next % 128;
            // mixed plus doubled is slot + 123; an even value returns the mapped Failure, and an
            // odd one still calls handleResponse but then throws NullPointerException.
            if (next % 2 == 0) {
                return handler.handleResponse(response);
            }
            handler.handleResponse(response);
            throw null;
        }

        public void execute(final String id, final Request req, final ResultCallback9 cb, final JSONObject map) {
            // configure takes id and req before the URL, headers and body are derived.
            configure(id, req);
            try {
                // The headers come from extractComponentIdentifiers(map) and the body from
                // encryptPayload(map). enqueue returns at once and the outcome arrives later in
                // one of the callback methods.
                ApiClientProvider.getInstance().requireService(WalletService.class)
                        .postRequest(formatException(CardData.CARD_TYPE), extractComponentIdentifiers(map),
                                encryptPayload(map))
                        .enqueue(new Callback<ResponseBody>() {
                            // Static in the anonymous class, so these counters are shared by every
                            // call enqueued through any handler.
                            private static int callbackPending;
                            private static int callbackSlot = 1;

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {
                                int slot = callbackSlot;
                                int doubled = (slot | 0x1b) << 1;
                                int negated = -(~slot & 0x1b | slot & ~0x1b);
                                // Reduces to slot + 27.
                                int next = (doubled & negated) + (negated | doubled);
                                callbackPending = next % 128;
                                // Retrofit delivers transport errors here, and toThrowableFailure
                                // wraps them before cb sees them.
                                cb.onFailure(toThrowableFailure(ServiceCallHandler.this, t));
                                int current = callbackPending;
                                int masked = current & 0x7b;
                                int shifted = (current ^ 0x7b | masked) << 1;
                                int negatedRest = -((current | 0x7b) & ~masked);
                                // shifted is 2 * (current | 0x7b) and negatedRest is -(current ^
                                // 0x7b), so this is current + 123.
                                int sum = ((shifted | negatedRest) << 1) - (negatedRest ^ shifted);
                                callbackSlot = sum % 128;
                            }

                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                int next = callbackPending + 39;
                                callbackSlot = next % 128;
                                // isSuccessful is read before the parity test, so a failing test
                                // aborts before cb is told anything.
                                boolean succeeded = response.isSuccessful();
                                if (next % 2 == 0) {
                                    // unexpected parity: fails with an ArithmeticException
                                    int trap = 60 / 0;
                                }
                                // Only a 2xx status counts as success; a non-2xx response goes
                                // whole to toResponseFailure and no body is read here.
                                if (succeeded) {
                                    int current = callbackSlot;
                                    int doubled = (current | 0x6b) << 1;
                                    int negated = -(~current & 0x6b | current & ~0x6b);
                                    // Reduces to current + 107.
                                    int sum = (doubled ^ negated) + ((negated & doubled) << 1);
                                    callbackPending = sum % 128;
                                    cb.onSuccess();
                                    int value = BitOps2.evaluate(callbackPending, 101, 1, 0, 1);
                                    callbackSlot = value % 128;
                                } else {
                                    cb.onFailure(toResponseFailure(ServiceCallHandler.this, response));
                                    int current = callbackSlot;
                                    int masked = current & 0x59;
                                    // - ~x - 1 is + x, so this is current + 89.
                                    int value = ((current | 0x59) & ~masked) - ~(masked << 1) - 1;
                                    callbackPending = value % 128;
                                }
                                int last = callbackSlot;
                                // last + 83; an even value returns, and an odd one throws
                                // NullPointerException after cb has already been notified.
                                int end = ((last | 0x53) << 1) - (last ^ 0x53);
                                callbackPending = end % 128;
                                if (end % 2 == 0) {
                                    return;
                                }
                                throw null;
                            }
                        });
                // Runs as soon as enqueue returns, normally before either callback method fires.
                int next = handlerPending + 30 - 1;
                handlerSlot = next % 128;
            } catch (final NetworkException e) {
                // A NetworkException raised inside the try goes straight to cb through
                // fromThrowable, and the handlerSlot update above is skipped.
                cb.onFailure(fromThrowable(e));
            }
            int slot = handlerPending;
            // The two arguments, slot ^ 0x64 and its carry bits, add up to slot + 100; the parity
            // of what evaluate returns then chooses between returning and a NullPointerException.
            int value = ArithmeticUtil.evaluate(slot ^ 0x64, (slot & 0x64) << 1, 0, 1);
            handlerSlot = value % 128;
            if (value % 2 != 0) {
                return;
            }
            throw null;
        }

        public static Failure toThrowableFailure(final ServiceCallHandler handler, final Throwable e) {
            int slot = handlerPending;
            int mixed = slot & ~0x13 | ~slot & 0x13;
            int doubled = -(-((slot & 0x13) << 1));
            int next = ((mixed | doubled) << 1) - (doubled ^ mixed);
            handlerSlot = next % 128;
            // Reduces to slot + 19; an odd value returns the Failure, and an even one builds it
            // and then throws NullPointerException.
            if (next % 2 != 0) {
                return handler.fromThrowable(e);
            }
            handler.fromThrowable(e);
            throw null;
        }


        /**
         * Its counters are separate from the handler's and the callback's.
         */
        public static class HandlerFactory {
            private static long arg = 2724952786014986936L;
            private static int counter;
            private static int stubCount = 1;

            /**
             * Returns a string one char shorter than s, using the first char as a key. The branch
             * for every index is chosen by the parity of counter + 117, which the loop never
             * changes because only stubCount is written inside it.
             */
            private static String decode(final String s) {
                Object source = s;
                if (s != null) {
                    int next = stubCount + 67;
                    counter = next % 128;
                    source = s.toCharArray();
                    int after = counter + 59;
                    stubCount = after % 128;
                }
                final char[] p = (char[]) source;
                final char x = p[0];
                final char[] v = new char[p.length - 1];
                int i = 1;
                while (i < p.length) {
                    int step = counter + 117;
                    stubCount = step % 128;
                    if (step % 2 == 0) {
                        v[i % 1] = (char) (int) ((p[i] | i >>> x) + arg);
                        i += 124;
                        continue;
                    }
                    // Each char after the first, at index i, is XORed with i times the key and
                    // with arg.
                    v[i - 1] = (char) (int) (p[i] ^ i * x ^ arg);
                    i++;
                }
                return String.valueOf(v);
            }

            @Override
            public String toString() {
                int slot = counter;
                int value = ArithmeticUtil.evaluate(slot, 57, 1, 1);
                stubCount = value % 128;
                final String s;
                if (value % 2 == 0) {
                    s = decode("").intern();
                    // unexpected parity: fails with an ArithmeticException
                    int trap = 60 / 0;
                } else {
                    s = decode("").intern();
                }
                int current = counter;
                int mixed = current & ~0x41 | ~current & 0x41;
                int doubled = -(-((current & 0x41) << 1));
                // Reduces to current + 65; an even value reaches the division.
                int next = (mixed & doubled) + (doubled | mixed);
                stubCount = next % 128;
                if (next % 2 == 0) {
                    int trap = 18 / 0;
                }
                return s;
            }

            /**
             * Builds the handler first, then updates counter to stubCount + 111; the handler is
             * returned whatever that value is.
             */
            public ServiceCallHandler newHandler() {
                final ServiceCallHandler h = new ServiceCallHandler();
                int slot = stubCount;
                int masked = slot & 0x6f;
                int doubled = (slot ^ 0x6f | masked) << 1;
                int negated = -((slot | 0x6f) & ~masked);
                int next = (doubled & negated) + (negated | doubled);
                counter = next % 128;
                return h;
            }
        }
    }
}
