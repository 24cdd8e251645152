/*
 * Declares one Retrofit POST endpoint whose URL, headers and body are all supplied per call, and
 * the client that drives it. ApiCall.execute configures itself from its arguments, builds the URL,
 * header map and body, and enqueues the call. The anonymous callback later routes a successful
 * body as JSON to handleJson, and a transport error, unsuccessful status or parse exception to
 * handleFailure. The static helpers buildFailure, bodyToJson and toFailure let that callback reach
 * the enclosing instance's conversions. ApiCallFactory creates ApiCall instances and holds a
 * string-decoding routine used by its toString.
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

public interface RemoteService2 {

    @POST
    Call<ResponseBody> post(
            @Url String endpoint,
            @HeaderMap Map<String, String> headers,
            @Body RequestBody requestBody
    );

    class ApiCall extends ApiClient {

        private static int phase = 1;
        private static int step = 0;

        /**
         * Builds ApiCall instances; its static fields feed only the decoding in decrypt.
         */
        public static class ApiCallFactory {
            private static int keyMask;
            private static char keyChar;
            private static long keyLong = 8279550475820577210L;
            private static int step;
            private static int phase = 1;

            // Decodes an obfuscated string constant.
            private static String decrypt(char c, int i, String s, String s1, String s2) {
                int i2 = phase + 55;
                step = i2 % 128;
                if (i2 % 2 != 0) {
                    throw null;
                }
                // All three strings must be non-null, because seed, keyChars and input are cloned
                // or read below without null checks.
                char[] seed = s2 != null ? s2.toCharArray() : null;
                char[] keyChars = null;
                if (s1 != null) {
                    int i3 = phase + 65;
                    step = i3 % 128;
                    if (i3 % 2 != 0) {
                        s1.toCharArray();
                        throw null;
                    }
                    keyChars = s1.toCharArray();
                }
                char[] input = null;
                if (s != null) {
                    int i4 = phase + 117;
                    step = i4 % 128;
                    input = s.toCharArray();
                    if (i4 % 2 != 0) {
                        int i5 = 10 / 0;
                    }
                }
                // key must have at least four chars, since key[(j + 3) % 4] is read, and state at
                // least three, since state[2] is written.
                char[] key = keyChars.clone();
                char[] state = seed.clone();
                // c changes only the first key char and i only the third state char, so the same
                // strings can start from different key and state values.
                key[0] = (char) (c ^ key[0]);
                state[2] += (char) i;
                int length = input.length;
                char[] out = new char[length];
                for (int j = 0; j < length; j++) {
                    // The return value is discarded, so any effect on the output comes only
                    // through the key and state arrays passed in, with j as the position.
                    KeyStream.advance(key, state, j);
                    // The XOR is a long because keyLong is a long; casting to int and then char
                    // keeps only the low 16 bits. The key char rotates with j: position 0 uses
                    // key[3], position 1 key[0], position 2 key[1], and so on.
                    out[j] = (char) (int) (input[j] ^ key[(j + 3) % 4] ^ keyLong ^ keyMask ^ keyChar);
                }
                return new String(out);
            }

            @Override
            public String toString() {
                // Returns the decoded value interned, so repeated calls give the same String
                // instance.
                int i = step + 3;
                phase = i % 128;
                if (i % 2 != 0) {
                    String intern = decrypt((char) 0, 1514042928, "", "", "").intern();
                    int i2 = phase;
                    int i3 = (i2 & 11) + (i2 | 11);
                    step = i3 % 128;
                    int i4 = i3 % 2;
                    return intern;
                }
                decrypt((char) 0, 1514042928, "", "", "").intern();
                throw null;
            }

            /**
             * Each call builds a fresh ApiCall, and the factory keeps no reference to it.
             */
            public ApiCall createCall() {
                ApiCall apiCall = new ApiCall();
                int i = phase;
                int i2 = ((i | 5) << 1) - (i ^ 5);
                step = i2 % 128;
                if (i2 % 2 != 0) {
                    int i3 = 89 / 0;
                }
                return apiCall;
            }
        }

        /**
         * Returns a new factory on each call; factories share only their static fields.
         */
        public static ApiCallFactory createFactory() {
            ApiCallFactory apiCallFactory = new ApiCallFactory();
            int i = step;
            int i2 = ((i | 121) << 1) - (i ^ 121);
            phase = i2 % 128;
            if (i2 % 2 == 0) {
                throw null;
            }
            return apiCallFactory;
        }

        /**
         * Takes the ApiCall explicitly so the anonymous callback can reach the enclosing
         * instance's fromThrowable through ApiCall.this.
         */
        public static Failure buildFailure(ApiCall apiCall, Throwable throwable) {
            int i = step;
            int i2 = (i ^ 113) + ((i & 113) << 1);
            phase = i2 % 128;
            int i3 = i2 % 2;
            Failure fromThrowable = apiCall.fromThrowable(throwable);
            int i4 = phase;
            int i5 = (i4 ^ 21) + ((i4 & 21) << 1);
            step = i5 % 128;
            if (i5 % 2 != 0) {
                int i6 = 22 / 0;
            }
            return fromThrowable;
        }

        /**
         * Does not return normally when parsing fails; it throws BaseApiCall.ApiException instead.
         */
        public static JSONObject bodyToJson(ApiCall apiCall, Response response2) throws BaseApiCall.ApiException {
            int i = phase;
            int i2 = (i ^ 75) + ((i & 75) << 1);
            step = i2 % 128;
            int i3 = i2 % 2;
            JSONObject parseResponse = apiCall.parseResponse(response2);
            int i4 = step;
            int i5 = (i4 ^ 67) + ((i4 & 67) << 1);
            phase = i5 % 128;
            if (i5 % 2 == 0) {
                int i6 = 62 / 0;
            }
            return parseResponse;
        }

        /**
         * Called only for responses Retrofit reports as unsuccessful, turning the error response
         * into a Failure.
         */
        public static Failure toFailure(ApiCall apiCall, Response response2) {
            int i = phase;
            int i2 = (i ^ 7) + ((i & 7) << 1);
            step = i2 % 128;
            int i3 = i2 % 2;
            Failure handleResponse = apiCall.handleResponse(response2);
            int i4 = phase;
            int i5 = ((i4 | 65) << 1) - (i4 ^ 65);
            step = i5 % 128;
            if (i5 % 2 != 0) {
                throw null;
            }
            return handleResponse;
        }

        /**
         * Results reach the caller only through responseHandler2, never through a return value,
         * and each handler call carries the token from getSessionToken().
         */
        public void execute(String deviceSecret, String encryptedInteractionData, CardOperation cardOperation, Request request, ResponseHandler2 responseHandler2, JSONObject challengeJson) {
            try {
                // Runs before the request is built, so encodeRequest, extractComponentIdentifiers
                // and encryptPayload work on an instance already configured with these arguments.
                super.configureWithRequest(deviceSecret, encryptedInteractionData, cardOperation, request);
                // The URL comes from encodeRequest with CardData.DEFAULT and the card operation;
                // headers and body both come from challengeJson. enqueue is asynchronous, so
                // execute returns before any response arrives, and the callback captures
                // responseHandler2 for later use.
                ApiClientProvider.getInstance().requireService(RemoteService2.class).post(encodeRequest(CardData.DEFAULT, cardOperation), extractComponentIdentifiers(challengeJson), encryptPayload(challengeJson)).enqueue(new Callback<ResponseBody>() {
                    private static int phase = 1;
                    private static int step;

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable th) {
                        int i = phase;
                        int i2 = (i ^ 69) + ((i & 69) << 1);
                        step = i2 % 128;
                        int i3 = i2 % 2;
                        responseHandler2.handleFailure(ApiCall.buildFailure(ApiCall.this, th), ApiCall.this.getSessionToken());
                        int i4 = step;
                        int i5 = (i4 ^ 33) + ((i4 & 33) << 1);
                        phase = i5 % 128;
                        if (i5 % 2 == 0) {
                            throw null;
                        }
                    }

                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response2) {
                        int i = step;
                        int i2 = (i ^ 81) + ((i & 81) << 1);
                        phase = i2 % 128;
                        int i3 = i2 % 2;
                        try {
                            // isSuccessful is true for 2xx status codes: a 200 goes to handleJson,
                            // while a 404 or 500 goes to handleFailure through toFailure.
                            if (response2.isSuccessful()) {
                                int i4 = phase;
                                int i5 = ((i4 | 89) << 1) - (i4 ^ 89);
                                step = i5 % 128;
                                responseHandler2.handleJson(ApiCall.bodyToJson(ApiCall.this, response2), ApiCall.this.getSessionToken());
                                if (i5 % 2 != 0) {
                                    throw null;
                                }
                                int i6 = step;
                                int i7 = ((i6 & 30) + (i6 | 30)) - 1;
                                phase = i7 % 128;
                                int i8 = i7 % 2;
                            } else {
                                responseHandler2.handleFailure(ApiCall.toFailure(ApiCall.this, response2), ApiCall.this.getSessionToken());
                                int i9 = phase;
                                int i10 = (i9 ^ 79) + ((i9 & 79) << 1);
                                step = i10 % 128;
                                int i11 = i10 % 2;
                            }
                            int i12 = phase + 41;
                            step = i12 % 128;
                            int i13 = i12 % 2;
                        } catch (ApiClient.ApiException e) {
                            responseHandler2.handleFailure(e.getFailure(), ApiCall.this.getSessionToken());
                        }
                        int i14 = phase;
                        int i15 = (i14 & 95) + (i14 | 95);
                        step = i15 % 128;
                        if (i15 % 2 != 0) {
                            throw null;
                        }
                    }
                });
                int i = phase;
                int i2 = (i & 81) + (i | 81);
                step = i2 % 128;
                int i3 = i2 % 2;
            } catch (Exception e) {
                // NetworkException keeps its specific failure through fromThrowable; every other
                // exception is reported as Failure.GENERIC_ERROR.
                if (e instanceof NetworkException) {
                    responseHandler2.handleFailure(fromThrowable(e), getSessionToken());
                    int i4 = phase;
                    int i5 = (i4 & 81) + (i4 | 81);
                    step = i5 % 128;
                    int i6 = i5 % 2;
                } else {
                    responseHandler2.handleFailure(Failure.GENERIC_ERROR, getSessionToken());
                }
                int i7 = step;
                int i8 = (i7 & 19) + (i7 | 19);
                phase = i8 % 128;
                int i9 = i8 % 2;
            }
            int i10 = phase + 73 - 1;
            int i11 = i10 - 1;
            step = i11 % 128;
            if (i11 % 2 != 0) {
                throw null;
            }
        }
    }
}
