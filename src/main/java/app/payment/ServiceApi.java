/*
 * Sends a JSON request with a session token to the main card endpoint through Retrofit and reports
 * either parsed response JSON or a Failure to a ResponseCallback3. CallFactory.build() creates a
 * ServiceCall; execute() stores value, token and session handler through configureWithToken,
 * builds URL, headers and encrypted body with inherited helpers, and enqueues the call. A 2xx
 * response is parsed by responseJson and passed to onEvent with the session token; other
 * responses, ApiException, transport errors and a NetworkException raised while building all
 * become Failures. Static counters advance modulo 128 around each step, and their parity decides
 * whether several helpers return or throw.
 */
package app.payment;

import app.payment.RemoteApi2.ApiClient;
import retrofit2.http.Url;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardData;

import java.util.Map;

import org.json.JSONObject;

public interface ServiceApi {

    /**
     * The url argument supplies the complete target; headers come from the map and the body is
     * sent as given.
     */
    @POST
    Call<ResponseBody> request(@Url String url, @HeaderMap Map<String, String> headers, @Body RequestBody body);

    /**
     * Combines configureWithToken, formatException, extractComponentIdentifiers, encryptPayload,
     * parseResponse, handleResponse and fromThrowable from ApiClient into one asynchronous call.
     */
    class ServiceCall extends ApiClient {
        private static int sequence = 0;
        private static int index = 1;

        public static CallFactory create() {
            CallFactory callFactory = new CallFactory();
            int current = sequence;
            // 2(a | b) - (a ^ b) equals a + b, so index becomes sequence + 0x45; with sequence 0
            // that is 69.
            int next = ((current | 0x45) << 1) - (current ^ 0x45);
            index = next % 128;
            int parity = next % 2;
            return callFactory;
        }

        public static Failure toFailure(ServiceCall serviceCall, Throwable throwable) {
            // With index 1, first is 112, stored into sequence.
            int first = index + 112 - 1;
            sequence = first % 128;
            int firstParity = first % 2;
            Failure returnedFailure = serviceCall.fromThrowable(throwable);
            int second = sequence + 72 - 1;
            index = second % 128;
            // second is then 112 + 71 = 183, stored into index as 55; 183 is odd, so the Failure
            // from fromThrowable is returned.
            if ((second % 2 == 0 ? 0 : 1) == 1) {
                return returnedFailure;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        /**
         * Turns an unsuccessful response into a Failure through handleResponse; the counters only
         * decide whether the result is returned.
         */
        public static Failure responseFailure(ServiceCall serviceCall, Response response) {
            int current = index;
            // Reduces to index + 0x2f, again by 2(a | b) - (a ^ b) equalling a + b.
            int first = ((current ^ 0x2f | current & 0x2f) << 1) - (~current & 0x2f | current & ~0x2f);
            sequence = first % 128;
            int firstParity = first % 2;
            Failure result = serviceCall.handleResponse(response);
            int latest = index;
            int low = latest & 0x35;
            int high = -(-(latest ^ 0x35 | low));
            int second = ((low | high) << 1) - (high ^ low);
            sequence = second % 128;
            // second is index + 0x35; with index 1 it is 54, even, so the result is returned; an
            // odd sum goes to the division by zero, which throws ArithmeticException.
            if ((second % 2 != 0 ? 3 : 72) != 3) {
                return result;
            }
            try {
                int trap = 78 / 0;
                return result;
            } catch (Throwable e) {
                throw e;
            }
        }

        /**
         * Parses the response body into a JSONObject through parseResponse, which may throw
         * ApiException instead.
         */
        public static JSONObject responseJson(ServiceCall serviceCall, Response response2) throws BaseApiCall.ApiException {
            int current = index;
            // The terms add up to index + 9; with index 1 that is 10, even, so the parsed object
            // is returned.
            int next = (current & ~9 | ~current & 9) - ~-(-((current & 9) << 1)) - 1;
            sequence = next % 128;
            if ((next % 2 != 0 ? 72 : 70) == 70) {
                return serviceCall.parseResponse(response2);
            }
            serviceCall.parseResponse(response2);
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        /**
         * The session token supplied here is stored through configureWithToken, and
         * getSessionToken is later passed alongside each successful result.
         */
        public void execute(String value, String token, CardRequest sessionHandler, ResponseCallback3 listCallback, JSONObject jSONObject) {
            super.configureWithToken(value, token, sessionHandler);

            try {
                // Builds the POST from ENDPOINT via formatException, with headers and encrypted
                // body both derived from the same JSONObject.
                Call<ResponseBody> call = ApiClientProvider.getInstance().requireService(ServiceApi.class).request(super.formatException(CardData.ENDPOINT), super.extractComponentIdentifiers(jSONObject), super.encryptPayload(jSONObject));

                Callback<ResponseBody> iPaymentCallback = new Callback<ResponseBody>() {
                    // Static in the anonymous class, so every callback created by execute shares
                    // them.
                    private static int state = 0;
                    private static int stateIndex = 1;

                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response2) {
                        int seed = state;
                        int flipped = seed ^ 0x23;
                        int doubled = (seed & 0x23 | flipped) << 1;
                        int negated = -flipped;
                        // doubled is 2(state | 0x23) and negated is -(state ^ 0x23), so first is
                        // state + 0x23; with state 0 it is 35, odd, so the response is handled.
                        int first = ((doubled | negated) << 1) - (doubled ^ negated);
                        stateIndex = first % 128;
                        int firstParity = first % 2;
                        try {
                            if (firstParity == 0) {
                                response2.isSuccessful();
                                try {
                                    throw null;
                                } catch (Throwable e) {
                                    throw e;
                                }
                            }
                            // Only 2xx responses are parsed; a body that fails to parse raises
                            // ApiException, caught below and reported as its Failure.
                            if (response2.isSuccessful()) {
                                listCallback.onEvent(ServiceCall.this.getSessionToken(), ServiceCall.responseJson(ServiceCall.this, response2));
                                int current = state;
                                int low = current & 0x4f;
                                int high = current ^ 0x4f | low;
                                int next = ((low | high) << 1) - (high ^ low);
                                stateIndex = next % 128;
                                int parity = next % 2;
                            } else {
                                // Non-2xx responses are reported through responseFailure and never
                                // parsed.
                                listCallback.onFailure(ServiceCall.responseFailure(ServiceCall.this, response2));
                                int current = state;
                                int next = (current & 0x27) + (current | 0x27);
                                stateIndex = next % 128;
                                int parity = next % 2;
                            }
                            int current = state;
                            int toggled = current & ~0x71 | ~current & 0x71;
                            int carry = -(-((current & 0x71) << 1));
                            int next = (toggled ^ carry) + ((carry & toggled) << 1);
                            stateIndex = next % 128;
                            int parity = next % 2;
                        } catch (ApiException exception) {
                            listCallback.onFailure(exception.getFailure());
                        }
                        int latest = state;
                        int toggled = latest & ~0x7d | ~latest & 0x7d;
                        int carry = -(-((latest & 0x7d) << 1));
                        int result = ((toggled | carry) << 1) - (carry ^ toggled);
                        stateIndex = result % 128;
                        int resultParity = result % 2;
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable th) {
                        int current = state;
                        // next is state + 0x0b; with state 0 it is 11.
                        int next = ((current | 0xc) << 1) - (current ^ 0xc) - 1;
                        stateIndex = next % 128;
                        int parity = next % 2;
                        // Transport errors arrive here instead of onResponse and are reported
                        // through toFailure.
                        listCallback.onFailure(ServiceCall.toFailure(ServiceCall.this, th));
                        int latest = stateIndex;
                        // state becomes (stateIndex + 0x35) modulo 128; with stateIndex 11 that is
                        // 64, so the next onResponse starts from 64.
                        int after = ((latest | 0x36) << 1) - (latest ^ 0x36) - 1;
                        state = after % 128;
                        int afterParity = after % 2;
                    }
                };
                // enqueue returns at once; execute completes before either callback method runs.
                call.enqueue(iPaymentCallback);

                int current = index;
                int common = current & 0x6d;
                int next = ((current | 0x6d) & ~common) + (common << 1);
                sequence = next % 128;
                int parity = next % 2;
            } catch (NetworkException exception) {
                // Raised before anything was enqueued, so the callback hears of it synchronously.
                listCallback.onFailure(fromThrowable(exception));
            }
            int current = sequence;
            int common = current & 0x4f;
            // ((a | b) & ~(a & b)) + 2(a & b) equals a + b, so index becomes sequence + 0x4f
            // modulo 128.
            int next = ((current | 0x4f) & ~common) + (common << 1);
            index = next % 128;
            int parity = next % 2;
        }

        public static class CallFactory {
            /**
             * Four fixed keys passed to CharCipher.decrypt for every pair of chars in decode.
             */
            private static char secondKey = '\u6411';
            private static char firstKey = '\ucba9';
            private static int stateIndex;
            private static char thirdKey = '\uac1a';
            private static char fourthKey = '\uf1f3';
            private static int state = 1;

            @Override
            public String toString() {
                int current = stateIndex;
                int common = current & 0x5b;
                // next is stateIndex + 0x5b, since 2(a | b) - (a ^ b) equals a + b; the returned
                // string does not depend on it.
                int next = ((current ^ 0x5b | common) << 1) - ((current | 0x5b) & ~common);
                state = next % 128;
                int parity = next % 2;
                // Interned, so repeated calls yield the same String instance.
                String str = decode("")
                        .intern();
                int latest = stateIndex;
                int shared = latest & 0x75;
                int differing = (latest | 0x75) & ~shared;
                int carry = shared << 1;
                int sum = (differing ^ carry) + ((differing & carry) << 1);
                state = sum % 128;
                int sumParity = sum % 2;
                return str;
            }

            public ServiceCall build() {
                ServiceCall serviceCall = new ServiceCall();
                int current = CallFactory.state;
                int raised = current | 0xb;
                int doubled = raised << 1;
                int cleared = -(~(current & 0xb) & raised);
                // doubled is 2(state | 0xb) and cleared is -(state ^ 0xb), so next is state + 0xb;
                // with state 1 it is 12.
                int next = (doubled & cleared) + (cleared | doubled);
                stateIndex = next % 128;
                int parity = next % 2;
                return serviceCall;
            }

            // Decrypts the characters pairwise; the first decrypted char holds the length.
            private static String decode(String source) {
                Object raw = source;
                if (source != null) {
                    int step = stateIndex + 121;
                    state = step % 128;
                    // step is stateIndex + 121; with stateIndex 0 it is 121, odd, so decoding
                    // proceeds; an even step throws.
                    if ((step % 2 == 0 ? 0 : 1) == 0) {
                        source.toCharArray();
                        try {
                            throw null;
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                    raw = source.toCharArray();
                }
                char[] encoded = (char[]) raw;
                char[] decoded = new char[encoded.length];
                char[] pair = new char[2];
                int next = state + 5;
                stateIndex = next % 128;
                int parity = next % 2;
                // Reads encoded[position + 1] each pass, so source must have even length.
                for (int position = 0; (position < encoded.length ? 0 : 1) == 0; position += 2) {
                    pair[0] = encoded[position];
                    int following = position + 1;
                    pair[1] = encoded[following];
                    CharCipher.decrypt(pair, firstKey, secondKey, thirdKey, fourthKey);
                    decoded[position] = pair[0];
                    decoded[following] = pair[1];
                }
                // The first decrypted char must not exceed decoded.length - 1, or the String
                // constructor throws.
                char length = decoded[0];
                return new String(decoded, 1, length);
            }
        }
    }

}
