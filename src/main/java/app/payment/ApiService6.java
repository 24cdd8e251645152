/*
 * Declares a Retrofit endpoint that posts a body to a URL chosen per call, with a header map, and
 * a nested ServiceCaller that drives it asynchronously. execute configures the inherited client,
 * obtains the service from ApiClientProvider, and builds the URL, headers and encrypted body from
 * the payload through inherited helpers. It then enqueues the call. The Retrofit callback routes
 * the outcome to the ResponseListener: a successful response goes through extractJson to
 * onSuccess, a rejected one through mapFailure, and a transport error through mapError. Static
 * counters shared across instances are stepped mod 128, and their parity picks between branches.
 * ServiceCallerFactory creates ServiceCaller instances and keeps its own counters and a decode
 * helper.
 */
package app.payment;

import app.payment.RemoteApi2.ApiClient;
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

import util.IntMath;

public interface ApiService6 {

    @POST
    Call<ResponseBody> submit(@Url String token, @HeaderMap Map<String, String> headers, @Body RequestBody body);

    /**
     * Issues the submit call and turns its outcome into ResponseListener callbacks, using
     * inherited ApiClient helpers for request building and response mapping.
     */
    class ServiceCaller extends ApiClient {
        // Parity counters that are stepped on every call.
        private static int sequence = 0;
        private static int pendingSlot = 1;

        /**
         * Returns as soon as the call is queued; the listener hears the outcome later from the
         * Retrofit callback. The payload supplies the headers and the body, while the URL comes
         * from formatException(CardData.TOKEN_KEY).
         */
        public void execute(String token, CardRequest cardRequest, final ResponseListener callback, JSONObject payload) {
            // The inherited client is configured with the token and card request before any part
            // of the request is built.
            super.configure(token, cardRequest);
            int enabled = 1;
            sent: {
                try {
                    if (false) {
                        throw (NetworkException) null;
                    }
                    ApiService6 api = ApiClientProvider.getInstance().requireService(ApiService6.class);
                    Call<ResponseBody> call = api.submit(formatException(CardData.TOKEN_KEY), extractComponentIdentifiers(payload), encryptPayload(payload));
                    // enqueue runs the request off the calling thread, and Retrofit invokes
                    // exactly one of the two callback methods.
                    call.enqueue(new Callback<ResponseBody>() {
                        // These counters are static, so every callback instance created by any
                        // execute call shares them.
                        private static int callbackSequence = 0;
                        private static int callbackPending = 1;

                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            // start is callbackSequence + 113. With callbackSequence at 0 this
                            // gives 113, so callbackPending becomes 113 and parity is 1, which
                            // selects the response check below.
                            int start = callbackSequence + 114 - 1;
                            callbackPending = start % 128;
                            int parity = start % 2;
                            finished: {
                                ApiClient.ApiException failure;
                                guarded: {
                                    checked: {
                                        rejected: {
                                            try {
                                                if (false) {
                                                    throw (ApiClient.ApiException) null;
                                                }
                                                if ((parity == 0 ? 0 : 1) != 0) {
                                                    // The ternary yields 68 for a successful response,
                                                    // so success breaks out of checked into the delivery
                                                    // code. Any other status is mapped to a Failure and
                                                    // sent to onFailure.
                                                    if ((response.isSuccessful() ? 68 : 57) != 57) {
                                                        break checked;
                                                    }
                                                    callback.onFailure(ServiceCaller.mapFailure(ServiceCaller.this, response));
                                                    break rejected;
                                                }
                                                response.isSuccessful();
                                            } catch (ApiClient.ApiException e) {
                                                // A mapping error is kept in failure and leaves
                                                // guarded, where it is reported to the listener
                                                // instead.
                                                failure = e;
                                                break guarded;
                                            }
                                            try {
                                                throw null;
                                            } catch (Throwable e) {
                                                throw e;
                                            }
                                        }
                                        // After a rejected response the bit expression equals
                                        // callbackSequence + 0x65 (101), and the method ends
                                        // through the finished block's bookkeeping.
                                        int current = callbackSequence;
                                        int common = current & 0x65;
                                        int either = current | 0x65;
                                        int sum = (common ^ either) + ((either & common) << 1);
                                        callbackPending = sum % 128;
                                        int sumParity = sum % 2;
                                        break finished;
                                    }
                                    // On the success path the bit expression reduces to
                                    // callbackPending + 1. With callbackPending 113 this gives
                                    // 114, whose even parity picks the single onSuccess delivery.
                                    int current = callbackPending;
                                    int common = current & 1;
                                    int distinct = (current | 1) & ~common;
                                    int carry = -(-(common << 1));
                                    int sum = ((distinct | carry) << 1) - (distinct ^ carry);
                                    callbackSequence = sum % 128;
                                    int sumParity = sum % 2;
                                    delivered: {
                                        try {
                                            if (false) {
                                                throw (ApiClient.ApiException) null;
                                            }
                                            // Even sumParity yields 37, which sends the parsed
                                            // JSON to onSuccess and leaves the delivered block.
                                            if ((sumParity != 0 ? 51 : 37) != 51) {
                                                callback.onSuccess(ServiceCaller.extractJson(ServiceCaller.this, response));
                                                break delivered;
                                            }
                                            callback.onSuccess(ServiceCaller.extractJson(ServiceCaller.this, response));
                                        } catch (ApiClient.ApiException e) {
                                            // extractJson can throw ApiClient.ApiException while
                                            // parsing; the listener then gets onFailure rather
                                            // than onSuccess.
                                            failure = e;
                                            break guarded;
                                        }
                                        try {
                                            try {
                                                if (false) {
                                                    throw (ApiClient.ApiException) null;
                                                }
                                                int crash = 90 / 0;
                                            } catch (ApiClient.ApiException e) {
                                                failure = e;
                                                break guarded;
                                            }
                                        } catch (Throwable e) {
                                            throw e;
                                        }
                                    }
                                    int after = callbackSequence;
                                    // next equals callbackSequence + 0x13 (19), so callbackPending
                                    // advances by 19 mod 128.
                                    int next = (after ^ 0x13) - ~((after & 0x13) << 1) - 1;
                                    callbackPending = next % 128;
                                    int nextParity = next % 2;
                                    break finished;
                                }
                                // This is reached only through a break out of guarded, which
                                // always comes after failure was assigned from a caught
                                // ApiClient.ApiException.
                                callback.onFailure(failure.getFailure());
                                // callbackPending becomes callbackSequence + 61, reduced mod 128.
                                int next = callbackSequence + 62 - 1;
                                callbackPending = next % 128;
                                int nextParity = next % 2;
                                return;
                            }
                            // Common exit: the expression reduces to callbackPending + 0x4b (75),
                            // which is stored in callbackSequence. callbackPending then becomes
                            // that value plus 61.
                            int current = callbackPending;
                            int common = current & 0x4b;
                            int either = -(-(current ^ 0x4b | common));
                            int sum = (common ^ either) + ((either & common) << 1);
                            callbackSequence = sum % 128;
                            int sumParity = sum % 2;
                            int next = callbackSequence + 62 - 1;
                            callbackPending = next % 128;
                            int nextParity = next % 2;
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable error) {
                            // Retrofit calls this when no HTTP response was obtained, and mapError
                            // turns the Throwable into a Failure. The parity of the
                            // IntMath.combine result picks the branch.
                            int current = callbackPending;
                            int combined = IntMath.combine(current ^ 6, (current & 6) << 1, 0, -1);
                            callbackSequence = combined % 128;
                            // An even combined value yields 28 and takes the plain mapError
                            // delivery.
                            if ((combined % 2 != 0 ? 19 : 28) != 19) {
                                callback.onFailure(ServiceCaller.mapError(ServiceCaller.this, error));
                            } else {
                                callback.onFailure(ServiceCaller.mapError(ServiceCaller.this, error));
                                try {
                                    int crash = 96 / 0;
                                } catch (Throwable e) {
                                    throw e;
                                }
                            }
                            int after = callbackSequence;
                            // sum equals callbackSequence + 0x5f (95), stored mod 128 in
                            // callbackPending.
                            int sum = (after ^ 0x5f) + ((after & 0x5f) << 1);
                            callbackPending = sum % 128;
                            int parity = sum % 2;
                        }
                    });
                } catch (NetworkException e) {
                    // A NetworkException raised while obtaining the service, building the
                    // arguments or queueing the call is reported through fromThrowable. break sent
                    // skips the counter step that follows a successful enqueue.
                    callback.onFailure(fromThrowable(e));
                    break sent;
                }
                // This runs only after the call was queued; mixed reduces to sequence + 0x11 (17).
                int current = sequence;
                int xored = current ^ 0x11;
                int mixed = ((current & 0x11 | xored) << 1) - xored;
                pendingSlot = mixed % 128;
                int parity = mixed % 2;
            }
            // This runs on both paths. mixed works out to sequence + 0x25 (37), so with sequence
            // at 0 pendingSlot becomes 37 and the odd value skips the block below.
            int current = sequence;
            int common = current & 0x25;
            int mixed = ((current | 0x25) & ~common) - ~-(-(common << 1)) - 1;
            pendingSlot = mixed % 128;
            if ((mixed % 2 != 0 ? 0 : enabled) != 0) {
                try {
                    int crash = 97 / 0;
                    return;
                } catch (Throwable e) {
                    throw e;
                }
            }
        }

        /**
         * Delegates to the inherited handleResponse for the Failure. Around it, pendingSlot
         * becomes sequence + 65 and then sequence becomes pendingSlot + 95, both mod 128. From
         * sequence 0, pendingSlot is 65 and sequence ends at 32.
         */
        public static Failure mapFailure(ServiceCaller service, Response response) {
            int current = sequence;
            int doubled = (current | 0x41) << 1;
            int negated = -(~current & 0x41 | current & ~0x41);
            int sum = (doubled ^ negated) + ((negated & doubled) << 1);
            pendingSlot = sum % 128;
            int parity = sum % 2;
            Failure failure = service.handleResponse(response);
            int slot = pendingSlot;
            int common = slot & 0x5f;
            int next = ((slot ^ 0x5f | common) << 1) - ~-((slot | 0x5f) & ~common) - 1;
            sequence = next % 128;
            int nextParity = next % 2;
            return failure;
        }

        /**
         * Parses the response through the inherited parseResponse and lets its exception propagate
         * to the caller. Afterwards pendingSlot is overwritten with sequence + 5 mod 128,
         * replacing the value derived from IntMath.combine.
         */
        public static JSONObject extractJson(ServiceCaller service, Response response) throws BaseApiCall.ApiException {
            int current = sequence;
            int combined = IntMath.combine(current ^ 0x1e, (current & 0x1e) << 1, 0, -1);
            pendingSlot = combined % 128;
            int parity = combined % 2;
            JSONObject result = service.parseResponse(response);
            int after = sequence;
            int xored = after ^ 5;
            int doubled = (after & 5 | xored) << 1;
            int negated = -xored;
            int sum = (doubled & negated) + (doubled | negated);
            pendingSlot = sum % 128;
            int sumParity = sum % 2;
            return result;
        }

        /**
         * Builds a new ServiceCallerFactory and returns it without any delay when sequence + 0x71
         * is odd, for example 113 when sequence is 0.
         */
        public static ServiceCallerFactory waitBeforeRetry() {
            ServiceCallerFactory factory = new ServiceCallerFactory();
            int current = sequence;
            int sum = (current & 0x71) + (current | 0x71);
            pendingSlot = sum % 128;
            if ((sum % 2 == 0 ? 49 : 12) == 12) {
                return factory;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        /**
         * Turns a Throwable into a Failure through the inherited fromThrowable. start is
         * pendingSlot + 123 and sum is pendingSlot + 103, so both have the same parity. With
         * pendingSlot 37, start is 160 (even) and sequence becomes 32; then sum is 140 and
         * sequence becomes 12 before the failure is returned.
         */
        public static Failure mapError(ServiceCaller service, Throwable error) {
            int start = pendingSlot + 124 - 1;
            sequence = start % 128;
            if ((start % 2 != 0 ? 1 : 0) != 1) {
                Failure failure = service.fromThrowable(error);
                int current = pendingSlot;
                int sum = (current & 0x67) + (current | 0x67);
                sequence = sum % 128;
                if ((sum % 2 != 0 ? 43 : 5) != 43) {
                    return failure;
                }
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            service.fromThrowable(error);
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        /**
         * Creates ServiceCaller instances and keeps its own static counters, separate from the
         * outer class's; decode reads sequence and writes cursor.
         */
        public static class ServiceCallerFactory {
            private static int sequence = 0;
            private static int cursor = 1;
            // Key for decode().
            private static int[] keyTable = new int[18];

            /**
             * next reduces to cursor + 49. From cursor 1 that is 50, which is even, so the
             * 90-character decode runs; an odd value keeps 31 characters of the same data. intern
             * makes equal results share one String instance.
             */
            @Override
            public String toString() {
                int current = cursor;
                int sum = (current ^ 0x32) + ((current & 0x32) << 1);
                int next = ((sum | 0xffffffff) << 1) - ~sum;
                sequence = next % 128;
                return ((next % 2 != 0 ? 10 : 83) != 83
                        ? decode(31, new int[]{-1092974493, 1274108916, -1691666544, 1383603889, -1360171641, 1085470240, -1591297590, 289300622, -847631044, -1029728945, 215505934, -273459440, 1586012305, -1318724815, -1092974493, 1274108916, -1691666544, 1383603889, -1360171641, 1085470240, -1591297590, 289300622, -847631044, -1029728945, 1135424962, 1534208288, 447684065, -1981901611, -316679974, 1557939177, -1651777454, 295432955, -58947093, -1447650541, 1826023699, -1934306755, -639793974, -2005539822, 1127164712, -1373367582, 251386927, 1980604053, 629814, 26011074, 206360278, 1534855853})
                        : decode(90, new int[]{-1092974493, 1274108916, -1691666544, 1383603889, -1360171641, 1085470240, -1591297590, 289300622, -847631044, -1029728945, 215505934, -273459440, 1586012305, -1318724815, -1092974493, 1274108916, -1691666544, 1383603889, -1360171641, 1085470240, -1591297590, 289300622, -847631044, -1029728945, 1135424962, 1534208288, 447684065, -1981901611, -316679974, 1557939177, -1651777454, 295432955, -58947093, -1447650541, 1826023699, -1934306755, -639793974, -2005539822, 1127164712, -1373367582, 251386927, 1980604053, 629814, 26011074, 206360278, 1534855853})).intern();
            }

            /**
             * Returns a new ServiceCaller when sequence + 0x5b (91) is odd, as it is from the
             * initial sequence of 0, and stores that sum mod 128 in cursor.
             */
            public ServiceCaller create() {
                ServiceCaller service = new ServiceCaller();
                int current = sequence;
                int common = current & 0x5b;
                int either = -(-(current | 0x5b));
                int sum = (common & either) + (either | common);
                cursor = sum % 128;
                if ((sum % 2 == 0 ? 46 : 66) == 66) {
                    return service;
                }
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }

            /**
             * data must hold an even number of ints, since each step reads a pair, and length must
             * not exceed twice data.length. The 46-int arrays passed in yield 92 chars, of which
             * the first length are kept.
             */
            private static String decode(int length, int[] data) {
                char[] chunk = new char[4];
                char[] resultChars = new char[data.length << 1];
                // Works on a copy of keyTable, so any change cryptBlock makes to the keys does not
                // reach the static table.
                int[] keys = keyTable.clone();
                // cursor becomes sequence + 65 mod 128 here and sequence + 99 mod 128 at the end;
                // neither value affects the output.
                int start = sequence + 65;
                cursor = start % 128;
                boolean startEven = start % 2 == 0;
                int i = 0;
                while (i < data.length) {
                    int val = data[i];
                    // Each int is split into its high and low 16 bits, so two ints fill the four
                    // chars of one 64-bit block. XteaCipher.cryptBlock then transforms chunk in
                    // place.
                    chunk[0] = (char)(val >> 16);
                    chunk[1] = (char) val;
                    val = data[i + 1];
                    chunk[2] = (char)(val >> 16);
                    chunk[3] = (char) val;
                    XteaCipher.cryptBlock(chunk, keys, false);
                    // Block i/2 lands at chars 2i to 2i+3; for example, ints 4 and 5 fill chars 8
                    // to 11.
                    int outIndex = i << 1;
                    resultChars[outIndex] = chunk[0];
                    resultChars[outIndex + 1] = chunk[1];
                    resultChars[outIndex + 2] = chunk[2];
                    resultChars[outIndex + 3] = chunk[3];
                    i += 2;
                }
                // Only the first length chars become the string; the rest of the last block is
                // dropped.
                String resultStr = new String(resultChars, 0, length);
                int end = sequence + 99;
                cursor = end % 128;
                boolean endEven = end % 2 == 0;
                return resultStr;
            }
        }
    }
}
