/*
 * Sends card payloads as JSON by HTTP POST through Retrofit, and reports the outcome to a
 * ResultCallback4. sendRequest looks up the service from ApiClientProvider, builds the path and
 * headers, and enqueues the call asynchronously. Its anonymous Callback turns a transport error
 * into a Failure through toFailure. It passes a non-successful HTTP response through
 * responseFailure and sends a successful body parsed by extractJson to onSuccess. The static
 * helpers only wrap the inherited BaseApiCall methods, and they also advance the handler's shared
 * sequenceA and sequenceB counters.
 */
package app.payment;

import com.cysafen.cbp.generic.common.model.CardData;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

import app.util.BitOps2;

import com.cysafen.cbp.application.Failure;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public interface CardService {

    @POST
    Call<ResponseBody> send(
        @Url String url,
        @HeaderMap Map<String, String> headerMap,
        @Body JSONObject payload
    );

    class CardServiceHandler extends BaseApiCall {

        private static int sequenceA;
        private static int sequenceB = 1;

        /**
         * Returns a fresh StringDecoder; the counter update decides whether it returns or reaches
         * the throw.
         */
        public static StringDecoder makeschemeisAlphaNum() {
            StringDecoder decoder = new StringDecoder();
            int result = BitOps2.compute(sequenceB, 49, 1, 1);
            sequenceA = result % 128;
            if ((result % 2 != 0 ? 1 : 0) != 1) {
                return decoder;
            }
            throw null;
        }

        public static JSONObject extractJson(
            CardServiceHandler instance,
            Response response
        ) throws BaseApiCall.ApiException {
            int currentA = sequenceB;
            int step1 = (currentA & 0x7D) + (currentA | 0x7D);
            sequenceA = step1 % 128;
            int step1Mod = step1 % 2;
            // Delegates to the inherited parseResponse, which may throw BaseApiCall.ApiException;
            // the caller catches it in onResponse.
            JSONObject result = instance.parseResponse(response);
            int currentB = sequenceA;
            // (a | 3) << 1 minus (a ^ 3) equals a + 3, so this simply adds 3 to sequenceA.
            int step2 = ((currentB | 3) << 1) - ((~currentB & 3) | (currentB & ~3));
            sequenceB = step2 % 128;
            int step2Mod = step2 % 2;
            return result;
        }

        public static Failure toFailure(
            CardServiceHandler instance,
            Throwable t
        ) {
            int currentB = sequenceA;
            int step1 = (currentB & 0x1E) + (currentB | 0x1E);
            // ~x + (x << 1) equals x - 1, so sequenceB receives sequenceA + 30 - 1.
            int step1Inv = ~step1 + ((step1 & ~0) << 1);
            sequenceB = step1Inv % 128;
            int step1Mod = step1Inv % 2;
            // Converts a transport or parsing Throwable into the application's Failure type
            // through the inherited fromThrowable.
            Failure failure = instance.fromThrowable(t);
            int currentC = sequenceB;
            int step2 = ((currentC | 0x5F) << 1) - ((~currentC & 0x5F) | (currentC & ~0x5F));
            sequenceA = step2 % 128;
            if ((step2 % 2 != 0 ? 18 : 96) != 96) {
                throw null;
            }
            return failure;
        }

        public static Failure responseFailure(
            CardServiceHandler instance,
            Response response
        ) {
            int currentB = sequenceA;
            int step1 = ((currentB | 0x6B) << 1) - ~-((~currentB & 0x6B) | (currentB & ~0x6B)) - 1;
            sequenceB = step1 % 128;
            int step1Mod = step1 % 2;
            // Builds a Failure from a non-successful HTTP response through the inherited
            // handleResponse.
            Failure failure = instance.handleResponse(response);
            int currentC = sequenceA;
            int step2 = (currentC & 0x37) + (currentC | 0x37);
            sequenceB = step2 % 128;
            if ((step2 % 2 == 0 ? 38 : 99) != 38) {
                return failure;
            }
            int trap = 10 / 0;
            return failure;
        }

        public void sendRequest(
            final ResultCallback4 callback,
            final JSONObject payload
        ) throws JSONException {
            try {
                // The service is requested from the shared ApiClientProvider instance; a
                // NetworkException raised during setup is caught below and reported before any
                // call is sent.
                CardService service = ApiClientProvider.getInstance().requireService(CardService.class);
                String path = formatException(CardData.KEY_PATH);
                // Headers are derived from the payload itself, so the payload must already contain
                // the component identifiers.
                Map<String, String> headers = extractComponentIdentifiers(payload);
                Call<ResponseBody> call = service.send(path, headers, payload);
                // enqueue returns at once; the outcome arrives later on one of the two callback
                // methods, and each path calls exactly one of onSuccess or onFailure.
                call.enqueue(new Callback<ResponseBody>() {

                    // These shadow the handler's counters. This class only reads sequenceA, which
                    // stays 1, so every branch decision below gives the same result on every call.
                    private static int sequenceA = 1;
                    private static int sequenceB;

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        int currentB = sequenceA;
                        int temp = (currentB | 0x4B) & ~(currentB & 0x4B);
                        int shifted = (currentB & 0x4B) << 1;
                        // With sequenceA 1 the terms are 74 and 2, and the result is 148 - 72 =
                        // 76.
                        int step1 = ((temp | shifted) << 1) - (temp ^ shifted);
                        sequenceB = step1 % 128;
                        int step1Mod = step1 % 2;
                        callback.onFailure(toFailure(CardServiceHandler.this, t));
                        int currentA = sequenceA;
                        int step2 = (currentA ^ 0x1C) + ((currentA & 0x1C) << 1);
                        // 1 ^ 0x1C gives 29, and 29 - 1 = 28 is even, so the throw is never
                        // reached.
                        int step2Final = ~step2 + ((step2 & ~0) << 1);
                        sequenceB = step2Final % 128;
                        if ((step2Final % 2 != 0 ? 5 : 32) != 32) {
                            throw null;
                        }
                    }

                    @Override
                    public void onResponse(
                        Call<ResponseBody> call,
                        Response<ResponseBody> response
                    ) {
                        int currentB = sequenceA;
                        int step1 = (currentB & 0x15) + (currentB | 0x15);
                        sequenceB = step1 % 128;
                        int step1Mod = step1 % 2;
                        try {
                            // Any status outside 200-299 is reported as a failure, and the body is
                            // not parsed.
                            if ((response.isSuccessful() ? 0 : 1) == 1) {
                                callback.onFailure(responseFailure(CardServiceHandler.this, response));
                                int currentA = sequenceA;
                                int step2 = (currentA ^ 0x57) + ((currentA & 0x57) << 1);
                                sequenceB = step2 % 128;
                                int step2Mod = step2 % 2;
                            } else {
                                int currentD = sequenceA;
                                int step3 = (currentD & 0x1B) + (currentD | 0x1B);
                                sequenceB = step3 % 128;
                                int step3Mod = step3 % 2;
                                // With sequenceA fixed at 1, step3 is 28 and even, so only the
                                // first onSuccess branch runs.
                                if ((step3Mod != 0 ? 0 : 1) == 1) {
                                    callback.onSuccess(extractJson(CardServiceHandler.this, response));
                                } else {
                                    callback.onSuccess(extractJson(CardServiceHandler.this, response));
                                    throw null;
                                }
                            }
                            int currentE = sequenceA;
                            int step4 = (currentE & 0x23) + (currentE | 0x23);
                            sequenceB = step4 % 128;
                            int step4Mod = step4 % 2;
                        } catch (ApiException e) {
                            // A body that fails to parse in extractJson is reported as the Failure
                            // carried by the exception rather than as a success.
                            callback.onFailure(e.getFailure());
                        }
                        int currentF = sequenceA;
                        // 1 ^ 0x43 is 66, plus 2 gives 68, which is even, so the method returns
                        // normally.
                        int step5 = (currentF ^ 0x43) + ((currentF & 0x43) << 1);
                        sequenceB = step5 % 128;
                        if (!((step5 % 2 == 0 ? 1 : 0) != 0)) {
                            throw null;
                        }
                    }
                });
            } catch (NetworkException e) {
                // Reported on the caller's thread, before any HTTP call exists, and then the
                // method returns.
                callback.onFailure(fromThrowable(e));
                int base = sequenceB + 6 - 1;
                sequenceA = base % 128;
                int result = base % 2;
                return;
            }
            int currentA = sequenceB;
            int step6 = (currentA & 0x3D) + (currentA | 0x3D);
            sequenceA = step6 % 128;
            int step6Mod = step6 % 2;
            // This overwrites the sequenceA value stored just above.
            int base2 = sequenceB + 6 - 1;
            sequenceA = base2 % 128;
            int result2 = base2 % 2;
        }

        public static class StringDecoder {

            private static int stateA = 1;
            /**
             * With directPath true, decode always takes the first branch, and these two flags only
             * matter if directPath is changed.
             */
            private static boolean reversedPath = true;
            private static boolean directPath = true;
            /**
             * Subtracted from every table char that decode produces.
             */
            private static int shiftKey = 45;
            private static int stateB;
            private static char[] alphabet = {};

            public CardServiceHandler newHandler() {
                CardServiceHandler handler = new CardServiceHandler();
                int currentB = stateA;
                int step1 = (currentB & 0x1D) + (currentB | 0x1D);
                stateB = step1 % 128;
                int step1Mod = step1 % 2;
                return handler;
            }

            // Maps the reversed input through the character table, reading bytes, chars or ints depending on the flags.
            private static String decode(
                int[] decodeTable,
                int offset,
                String encodedData,
                String encodedKey
            ) {
                try {
                    Object keySource = encodedKey;
                    Object dataSource = encodedData;
                    int nextState = stateA + 67;
                    stateB = nextState % 128;
                    int parity = nextState % 2;
                    if (encodedKey != null) {
                        keySource = encodedKey.toCharArray();
                        int keyState = stateB + 59;
                        stateA = keyState % 128;
                        int keyParity = keyState % 2;
                    }
                    char[] key = (char[]) keySource;
                    int index = 0;
                    if ((encodedData != null ? 1 : 0) != 0) {
                        int dataState = stateB + 113;
                        stateA = dataState % 128;
                        int dataParity = dataState % 2;
                        dataSource = encodedData.getBytes("ISO-8859-1");
                    }
                    byte[] data = (byte[]) dataSource;
                    char[] table = alphabet;
                    int shift = shiftKey;
                    if (directPath) {
                        int length = data.length;
                        char[] chars = new char[length];
                        for (; index < length; index++) {
                            // Walks the data bytes from last to first; each byte plus offset
                            // indexes alphabet, and 45 is subtracted from the char found there.
                            chars[index] = (char) (table[data[length - 1 - index] + offset] - shift);
                        }
                        return new String(chars);
                    }
                    // Same mapping over the key chars, but offset is subtracted from each index
                    // instead of added.
                    if ((reversedPath ? 90 : 44) != 44) {
                        int pathState = stateA + 101;
                        stateB = pathState % 128;
                        int pathParity = pathState % 2;
                        int length = key.length;
                        char[] chars = new char[length];
                        for (int i = 0; (i < length ? 0 : 58) != 58; i++) {
                            chars[i] = (char) (table[key[length - 1 - i] - offset] - shift);
                        }
                        return new String(chars);
                    }
                    // Last branch: reverses decodeTable itself through the same table lookup.
                    int length = decodeTable.length;
                    char[] chars = new char[length];
                    for (; (index < length ? 46 : 96) == 46; index++) {
                        int loopState = stateA + 91;
                        stateB = loopState % 128;
                        int loopParity = loopState % 2;
                        chars[index] = (char) (table[decodeTable[length - 1 - index] - offset] - shift);
                    }
                    return new String(chars);
                } catch (Throwable throwable) {
                    throw rethrow(throwable);
                }
            }

            @Override
            public String toString() {
                // From stateA 1 this is 92, which is even, so the offset passed to decode is 127.
                // Afterwards stateA becomes 99, which is odd, and the text is returned.
                int nextState = stateA + 92 - 1;
                stateB = nextState % 128;
                String text = decode(null, (nextState % 2 != 0 ? 1 : 0) != 1 ? 127 : 58,
                        "",
                        null).intern();
                int current = stateB;
                int step = (current & 7) + (current | 7);
                stateA = step % 128;
                if ((step % 2 == 0 ? 83 : 18) == 18) {
                    return text;
                }
                throw null;
            }

            /**
             * Same erasure-based rethrow as in CardComponent2, kept local because that one is
             * private.
             */
            private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
                throw (T) throwable;
            }
        }
    }
}
