/*
 * A Retrofit endpoint that POSTs a request body to a URL and header map chosen per call, plus
 * PaymentRequestHandler, which builds that call from a JSONObject and reports its outcome
 * asynchronously. execute configures the inherited BaseApiCall state with the session token, URL
 * and card request, gets the service from ApiClientProvider, and enqueues the call. The callback
 * turns a transport failure or a non-2xx response into a Failure through failureOfThrowable or
 * failureOfResponse, and passes it with the session token to the FailureListener2. A successful
 * response only triggers onMessage with the token. Static counters on each class are stepped
 * modulo 128 on most calls, and their parity selects branches.
 */
package app.payment;

import com.cysafen.cbp.generic.common.model.CardData;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

import app.util.ArrayUtil;
import app.util.BitOps2;

import com.cysafen.cbp.application.Failure;

import java.util.Map;

import org.json.JSONObject;

public interface PaymentService8 {
    @POST
    Call<ResponseBody> requestPayment(@Url String url,
                                      @HeaderMap Map<String, String> headers,
                                      @Body RequestBody body);

    class PaymentRequestHandler extends BaseApiCall {

        private static int counter;
        private static int state;

        static {
            counter = 0;
            state = 1;
        }

        public PaymentRequestHandler() {

        }

        /**
         * Returns a new StringDecoder; the counter update that follows does not affect the
         * returned object.
         */
        public static StringDecoder createDecoder() {
            StringDecoder decoder = new StringDecoder();
            int current = counter;
            int next = BitOps2.combine(current & 0x7a, current | 0x7a, 0, -1);
            state = next % 128;
            int parity = next % 2;
            return decoder;
        }

        public static class StringDecoder {
            private static int index;
            private static int decodeState;
            static {
                decodeState = 1;
                index = 0;
            }

            @Override
            public String toString() {
                int current = index;
                // The expression is index + 119. Its parity picks the reverse flag passed to
                // decodeString, and the result is interned.
                int next = ((current | 0x77) << 1) - (current ^ 0x77);
                decodeState = next % 128;
                String string = ((next % 2 == 0) ?
                        decodeString(false, new int[]{}, "")
                        : decodeString(true, new int[]{}, "")).intern();
                int after = index;
                int step = ((after | 0x33) << 1) - (after ^ 0x33);
                decodeState = step % 128;
                if ((step % 2) != 0) {
                    return string;
                }
                // always throws ArithmeticException
                int zero = 8 / 0;
                return string;
            }

            /**
             * decodeString copies keyParts[1] chars of table starting at keyParts[0]. It then
             * optionally undoes a running difference guided by the bytes of the third argument,
             * and optionally reverses the chars. Finally, when keyParts[2] is positive, it
             * subtracts keyParts[2] from every char.
             */
            private static String decodeString(boolean reverse, int[] keyParts,
                                               String invertedArrays) {
                try {
                    int step = decodeState + 27;
                    index = step % 128;
                    int parity = step % 2;
                    int position = 0;
                    byte[] delta = invertedArrays != null ? invertedArrays.getBytes("") : null;
                    int k0 = keyParts[0];
                    int length = keyParts[1];
                    int k2 = keyParts[2];
                    int offset = keyParts[3];
                    char[] rawKey = table;
                    char[] key = new char[length];
                    System.arraycopy(rawKey, k0, key, 0, length);

                    if (delta != null) {
                        char[] unadded = new char[length];
                        char last = '\0';
                        // Each output char depends on the previous output char held in last, so
                        // this pass must run in order from index 0.
                        for (int i = 0; i < length; i++) {
                            if (delta[i] == 1) {
                                unadded[i] = (char) ((key[i] << 1) + 1 - last);
                            } else {
                                unadded[i] = (char) ((key[i] << 1) - last);
                            }
                            last = unadded[i];
                        }
                        key = unadded;
                    }

                    if (offset > 0) {
                        int rotateStep = decodeState + 49;
                        index = rotateStep % 128;
                        int rotateParity = rotateStep % 2;
                        char[] rotated = new char[length];
                        ArrayUtil.rotateCopy(key, 0, rotated, 0, length, length, offset, rotated, 0, key, offset,
                                rotated, offset, key, 0);
                    }

                    if (reverse) {
                        char[] reversed = new char[length];
                        int reverseStep = decodeState + 33;
                        index = reverseStep % 128;
                        int reverseParity = reverseStep % 2;
                        int i = 0;
                        while (i < length) {
                            int loopStep = decodeState + 3;
                            index = loopStep % 128;
                            if (loopStep % 2 != 0) {
                                reversed[i] = key[length % i / 0];
                                i += 112;
                                continue;
                            }
                            reversed[i] = key[length - i - 1];
                            i++;
                        }
                        key = reversed;
                    }

                    if (k2 > 0) {
                        for (; position < length; position++) {
                            key[position] -= keyParts[2];
                        }
                    }

                    return new String(key);
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

            /**
             * Returns a fresh PaymentRequestHandler; the only side effect is that index becomes
             * decodeState + 119 modulo 128.
             */
            public PaymentRequestHandler createHandler() {
                PaymentRequestHandler handler = new PaymentRequestHandler();
                int current = decodeState;
                int low = current & 0x77;
                int mixed = (current | 0x77) & ~low;
                int carry = -(-(low << 1));
                int next = (mixed ^ carry) + ((mixed & carry) << 1);
                index = next % 128;
                int parity = next % 2;
                return handler;
            }

            private static char[] table = {};

            /**
             * The unchecked cast to the type parameter lets a checked Throwable be thrown without
             * a throws clause. The declared RuntimeException return type lets callers write throw
             * rethrow(x).
             */
            private static <T extends Throwable> RuntimeException rethrow(
                    Throwable throwable) throws T {
                throw (T) throwable;
            }
        }

        public void execute(String sessionToken, String url, CardRequest carDetailsRequest,
                            FailureListener2 failureListener, JSONObject jsonObject) {
            // Stores the token, URL and card request in the BaseApiCall state before the call is
            // built; getSessionToken later reads this state inside the callbacks.
            super.configureWithToken(sessionToken, url, carDetailsRequest);
            try {
                // NetworkException reaches this block undeclared; this keeps the catch legal
                if (false) {
                    throw (NetworkException) null;
                }

                ServiceLocator service = ServiceLocator.getInstance();
                PaymentService8 resource = ApiClientProvider.getInstance().requireService(PaymentService8.class);

                // The URL, headers and body all come from inherited helpers: formatException
                // applied to CardData.CARD_DATA_KEY, and extractComponentIdentifiers and
                // encryptPayload applied to the JSONObject.
                Call<ResponseBody> call =
                        resource.requestPayment(formatException(CardData.CARD_DATA_KEY),
                                (extractComponentIdentifiers(jsonObject)),
                                encryptPayload(jsonObject));

                // enqueue is asynchronous, so execute returns before either callback runs.
                // Failures raised after this point reach the listener only through the callbacks.
                call.enqueue(new Callback<ResponseBody>() {
                    private static int callbackCounter;
                    private static int callbackState;

                    static {
                        callbackState = 1;
                        callbackCounter = 0;
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> pendingCall, Throwable cause) {
                        int current = callbackState;
                        int step = ((current | 0x48) << 1) - (current ^ 0x48);
                        int next = ((step | 0xffffffff) << 1) - ~step;
                        callbackCounter = next % 128;
                        int parity = next % 2;

                        // Transport-level failures, where no HTTP response was received, are
                        // converted by failureOfThrowable and reported with the current session
                        // token.
                        failureListener.onFailure(PaymentRequestHandler.failureOfThrowable(PaymentRequestHandler.this, cause),
                                PaymentRequestHandler.this.getSessionToken());

                        int after = callbackState;
                        int end = (after & 0x4b) - ~-(-(after | 0x4b)) - 1;
                        callbackCounter = end % 128;
                        if (end % 2 == 0) {
                            return;
                        }
                        throw new NullPointerException();
                    }

                    @Override
                    public void onResponse(Call<ResponseBody> pendingCall, Response<ResponseBody> response) {
                        int current = callbackState;
                        int low = current & 0x1d;
                        int mixed = -(-(current ^ 0x1d | low));
                        int step = (low ^ mixed) + ((mixed & low) << 1);
                        callbackCounter = step % 128;
                        int parity = step % 2;
                        boolean successful;
                        if (parity != 0) {
                            successful = response.isSuccessful();
                            // always throws ArithmeticException
                            int zero = 7 / 0;
                        } else {
                            successful = response.isSuccessful();
                        }
                        int next;
                        // isSuccessful is false for any status outside 200 to 299. Such responses
                        // are converted by failureOfResponse rather than treated as messages.
                        if (!successful) {
                            failureListener.onFailure(PaymentRequestHandler.failureOfResponse(PaymentRequestHandler.this, response),
                                    PaymentRequestHandler.this.getSessionToken());
                            int value = callbackCounter;
                            next = (value ^ 0x4b) + ((value & 0x4b) << 1);
                        } else {
                            // On success only the session token is passed on; the response body is
                            // not read here.
                            failureListener.onMessage(PaymentRequestHandler.this.getSessionToken());
                            int value = callbackCounter;
                            next = (value & ~0x61 | ~value & 0x61) - ~-(-((value & 0x61) << 1)) - 1;
                        }
                        callbackState = next % 128;
                        int nextParity = next % 2;
                        int end = callbackState + 61;
                        callbackCounter = end % 128;
                        if (end % 2 == 0) {
                            return;
                        }
                        throw new NullPointerException();
                    }
                });
                int current = counter;
                int low = current & 0x53;
                int next = ((current ^ 0x53 | low) << 1) - ((current | 0x53) & ~low);
                state = next % 128;
                int parity = next % 2;
            } catch (NetworkException e) {
                // A NetworkException thrown while building or enqueuing the call is reported
                // synchronously, through the same fromThrowable conversion the callback uses.
                failureListener.onFailure(fromThrowable(e), getSessionToken());
            }
            int current = counter;
            int high = current | 0x7b;
            int doubled = high << 1;
            int negated = -(~(current & 0x7b) & high);
            int next = ((doubled | negated) << 1) - (negated ^ doubled);
            state = next % 128;
            if (next % 2 == 0) {
                // always throws ArithmeticException
                int zero = 18 / 0;
            }
        }

        /**
         * Delegates the conversion to handler.handleResponse. The mixing works out to state + 51,
         * so with state at its initial 1 the value is 52, even, and the Failure is returned.
         */
        public static Failure failureOfResponse(PaymentRequestHandler handler, Response response) {
            int current = state;
            int doubled = (current ^ 0x33 | current & 0x33) << 1;
            int negated = -(~current & 0x33 | current & ~0x33);
            int next = ((doubled | negated) << 1) - (negated ^ doubled);
            counter = next % 128;
            if (next % 2 == 0) {
                return handler.handleResponse(response);
            }
            handler.handleResponse(response);
            throw new NullPointerException();
        }

        /**
         * Delegates the conversion to handler.fromThrowable. With counter at its initial 0, next
         * is 51, which is odd, so the first branch runs. The second step then gives 51 + 29 = 80,
         * which is even, so the Failure is returned.
         */
        public static Failure failureOfThrowable(PaymentRequestHandler handler, Throwable cause) {
            int current = counter;
            int low = current & 0x33;
            int next = ((current | 0x33) & ~low) + (low << 1);
            state = next % 128;
            if (next % 2 != 0) {
                Failure failure = handler.fromThrowable(cause);
                int after = state;
                int end = ((after | 0x1d) << 1) - ~-(after ^ 0x1d) - 1;
                counter = end % 128;
                if (end % 2 == 0) {
                    return failure;
                }
                throw new NullPointerException();
            }
            handler.fromThrowable(cause);
            throw new NullPointerException();
        }
    }
}
