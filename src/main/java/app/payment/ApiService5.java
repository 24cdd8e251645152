/*
 * Declares a Retrofit POST endpoint whose full URL, headers and body are supplied per call, plus
 * an ApiCall that fills them from a card request and a JSON payload and reports the outcome to a
 * CallbackHandler. Callers get an ApiCall through builder().build(). enqueueCall then configures
 * the base call, asks ApiClientProvider for the service and queues the request asynchronously. An
 * HTTP success reaches handler.onSuccess. Network errors and unsuccessful responses become a
 * Failure through toFailure or toFailureFromResponse and go to handler.onFailure. Static counters
 * in ApiCall, Builder and the callback are shared by all instances and rewritten by these methods.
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

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardData;

import java.util.Map;

import org.json.JSONObject;

public interface ApiService5 {

    @POST
    Call<ResponseBody> fetchJson(@Url String command, @HeaderMap Map<String, String> headers, @Body RequestBody body);

    /**
     * Turns a card request and JSON payload into one queued POST and converts its result for a
     * CallbackHandler.
     */
    class ApiCall extends BaseApiCall {
        /**
         * Both counters are static, so every ApiCall and its callbacks read and rewrite the same
         * two values.
         */
        private static int requestIndex = 1;
        private static int toFailureIndex;

        /**
         * Wraps fromThrowable for the callback. The bit expression equals toFailureIndex + 59:
         * from the initial 0 it gives 59, which is stored in requestIndex, and being odd it takes
         * the returning branch.
         */
        public static Failure toFailure(ApiCall apiCall, Throwable throwable) {
            int masked = toFailureIndex;
            int combined = ((masked ^ 0x3B) | (masked & 0x3B)) << 1;
            int negComplement = -((~masked & 0x3B) | (masked & ~0x3B));
            int finalVal = (combined ^ negComplement) + ((negComplement & combined) << 1);
            requestIndex = finalVal % 128;
            if (finalVal % 2 != 0) {
                return apiCall.fromThrowable(throwable);
            }
            apiCall.fromThrowable(throwable);
            throw null;
        }

        /**
         * Wraps handleResponse for unsuccessful responses. The sum equals requestIndex + 53: from
         * the initial 1 that is 54, which is written to toFailureIndex, and the even result
         * returns the Failure.
         */
        public static Failure toFailureFromResponse(ApiCall apiCall, Response response) {
            int masked = requestIndex;
            int mask = masked & 0x35;
            int sum = (((masked ^ 0x35) | mask) << 1) - ((masked | 0x35) & ~mask);
            toFailureIndex = sum % 128;
            boolean check = (sum % 2 == 0);
            if (check) {
                return apiCall.handleResponse(response);
            }
            apiCall.handleResponse(response);
            throw null;
        }

        /**
         * The Builder is created before the counter step. The sum is requestIndex + 63, so from 1
         * it is 64, and the even value returns the builder.
         */
        public static Builder builder() {
            Builder builder = new Builder();
            int masked = requestIndex;
            int first = ((masked ^ 0x3F) | (masked & 0x3F)) << 1;
            int second = -((~masked & 0x3F) | (masked & ~0x3F));
            int sum = ((first | second) << 1) - (second ^ first);
            toFailureIndex = sum % 128;
            boolean check = (sum % 2) != 0;
            if (check) {
                throw null;
            }
            return builder;
        }

        public void enqueueCall(String baseUrl, CardRequest cardRequest, CallbackHandler handler, JSONObject payload) {
            // Runs first so the base call holds the base URL and card request before the target,
            // headers and body below are derived.
            super.configure(baseUrl, cardRequest);
            try {
                // The target comes from formatException(CardData.TYPE_C), the headers from
                // extractComponentIdentifiers and the body from encryptPayload, all built from the
                // same payload.
                Call<ResponseBody> call = ApiClientProvider.getInstance().requireService(ApiService5.class)
                        .fetchJson(formatException(CardData.TYPE_C), extractComponentIdentifiers(payload), encryptPayload(payload));
                // enqueue returns at once; the outcome arrives later on this callback, not on the
                // caller's stack.
                call.enqueue(new Callback<ResponseBody>() {
                    private static int anonStateA = 1;
                    private static int anonStateB;

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // temp equals anonStateA + 119, because shiftedDiff is anonStateA + 120
                        // and one is then taken off. From the initial 1 that gives 120, which is
                        // even, so only the handler call runs.
                        int masked = anonStateA;
                        int shiftedDiff = ((masked | 0x78) << 1) - (masked ^ 0x78);
                        int temp = (shiftedDiff & ~0) + (shiftedDiff | 0xFFFFFFFF);
                        anonStateB = temp % 128;
                        if (temp % 2 == 0) {
                            handler.onFailure(toFailure(ApiCall.this, t));
                        } else {
                            handler.onFailure(toFailure(ApiCall.this, t));
                            int zero = 33 / 0;
                        }
                        // This step is anonStateB + 113. With 120 stored above it yields 233,
                        // stored as 105 in anonStateA, and the odd value returns.
                        masked = anonStateB;
                        int andPart = masked & 0x71;
                        int orPart = (masked ^ 0x71) | andPart;
                        shiftedDiff = ((andPart | orPart) << 1) - (orPart ^ andPart);
                        anonStateA = shiftedDiff % 128;
                        if (shiftedDiff % 2 != 0) {
                            return;
                        }
                        throw null;
                    }

                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // mixed is anonStateB + 83. These counter updates don't change which
                        // handler method runs; that depends only on response.isSuccessful().
                        int masked = anonStateB;
                        int mixed = (((masked ^ 0x53) | (masked & 0x53)) << 1) - ~-((~masked & 0x53) | (masked & ~0x53)) - 1;
                        anonStateA = mixed % 128;
                        mixed %= 2;
                        int result;
                        // Success is judged by HTTP status alone; the body is not read or passed
                        // on to onSuccess.
                        if (response.isSuccessful()) {
                            masked = anonStateA;
                            int andPart = masked & 0x5B;
                            int orPart = (masked ^ 0x5B) | andPart;
                            mixed = (andPart & orPart) + (orPart | andPart);
                            anonStateB = mixed % 128;
                            mixed %= 2;
                            handler.onSuccess();
                            result = (anonStateB + 70) - 1;
                            anonStateA = result % 128;
                        } else {
                            // A response with a status outside 200–299 becomes a Failure via
                            // handleResponse before it reaches the handler.
                            handler.onFailure(toFailureFromResponse(ApiCall.this, response));
                            result = (anonStateA + 28) - 1;
                            anonStateB = result % 128;
                        }
                        result %= 2;
                        result = (anonStateB + 104) - 1;
                        anonStateA = result % 128;
                        result %= 2;
                    }
                });
                // Counter step after queuing: requestIndex becomes toFailureIndex + 99, modulo
                // 128.
                int masked = toFailureIndex;
                int temp = masked & 0x63;
                int merged = (masked ^ 0x63) | temp;
                temp = (temp & merged) + (merged | temp);
                requestIndex = temp % 128;
                temp = temp % 2;
            } catch (NetworkException e) {
                // A NetworkException raised while building or queuing the call goes to the same
                // handler.onFailure, so callers see a single failure path.
                handler.onFailure(fromThrowable(e));
            }
            // Final counter step: toFailureIndex becomes requestIndex + 43, and an even value
            // returns normally.
            int result = (requestIndex + 44) - 1;
            toFailureIndex = result % 128;
            if (result % 2 == 0) {
                return;
            }
            throw null;
        }

        /**
         * Builder keeps its own requestIndex, which hides ApiCall.requestIndex, so the two
         * counters advance separately.
         */
        public static class Builder {
            private static int sequenceNumber;
            private static int requestIndex = 1;
            /**
             * Mixed into every output character in unscramble.
             */
            private static long xorKey = 3669469598829742825L;

            @Override
            public String toString() {
                int masked = sequenceNumber;
                int temp = masked & 0x53;
                temp = (((masked ^ 0x53) | temp) << 1) - ((masked | 0x53) & (~temp));
                requestIndex = temp % 128;
                if (temp % 2 != 0) {
                    String decoded = unscramble("")
                            .intern();
                    temp = requestIndex;
                    masked = ((temp | 0x2F) << 1) - (temp ^ 0x2F);
                    sequenceNumber = masked % 128;
                    boolean check = (masked % 2 == 0);
                    if (check) {
                        return decoded;
                    }
                    throw null;
                }
                unscramble("")
                        .intern();
                throw null;
            }

            /**
             * result equals Builder.requestIndex + 27. From the initial 1 it is 28, which is
             * stored in sequenceNumber, and the even value returns the new ApiCall.
             */
            public ApiCall build() {
                ApiCall apiCall = new ApiCall();
                int masked = requestIndex;
                int temp = masked & 0x1B;
                int combined = (masked | 0x1B) & ~temp;
                int doubled = -(-(temp << 1));
                int result = ((combined | doubled) << 1) - (combined ^ doubled);
                sequenceNumber = result % 128;
                boolean check = (result % 2 != 0);
                if (check) {
                    throw null;
                } else {
                    return apiCall;
                }
            }

            /**
             * The first character acts as the key. Each later character at index i is XORed with i
             * times that key character and with xorKey, then narrowed to a char, so the output is
             * one character shorter than the input.
             */
            private static String unscramble(String input) {
                Object source = input;
                int shiftAmount = sequenceNumber;
                int next = shiftAmount + 21;
                requestIndex = next % 128;
                next = next % 2;
                if (input != null) {
                    shiftAmount += 59;
                    requestIndex = shiftAmount % 128;
                    if (shiftAmount % 2 != 0) {
                        source = input.toCharArray();
                    } else {
                        source = input.toCharArray();
                        int zero = 14 / 0;
                    }
                }
                char[] chars = (char[]) source;
                char leading = chars[0];
                char[] transformed = new char[chars.length - 1];
                for (int i = 1; i < chars.length; i++) {
                    char reduced = (char) (int) (chars[i] ^ i * leading ^ xorKey);
                    transformed[i - 1] = reduced;
                }
                return new String(transformed);
            }
        }
    }

    /**
     * Receives the outcome of enqueueCall: onSuccess carries no data, while onFailure carries the
     * Failure built from the exception or the response.
     */
    interface CallbackHandler {


        void onSuccess();

        void onFailure(Failure error);


    }
}
