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

import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONObject;

public interface RemoteApi {

    @POST
    Call<ResponseBody> sendRequest(
            @Url String path,
            @HeaderMap Map<String, String> headers,
            @Body RequestBody payload
    );

    class ApiCall extends ApiClient {

        public static StringDecoder builder() {
            return new StringDecoder();
        }

        public void execute(String endpointId, final CardRequest config, final ResultCallback callback, final JSONObject params) {
            super.configure(endpointId, config);
            try {
                ApiClientProvider.getInstance()
                        .requireService(RemoteApi.class)
                        .sendRequest(formatException(com.cysafen.cbp.generic.common.model.CardData.ENDPOINT),
                                extractComponentIdentifiers(params), encryptPayload(params))
                        .enqueue(new Callback<ResponseBody>() {

                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                                try {
                                    if (!response.isSuccessful()) {
                                        callback.onFailure(failureFromResponse(ApiCall.this, response));
                                        return;
                                    }
                                    callback.onSuccess(bodyToJson(ApiCall.this, response));
                                } catch (ApiClient.ApiException ex) {
                                    callback.onFailure(ex.getFailure());
                                }
                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {
                                callback.onFailure(failureFromThrowable(ApiCall.this, t));
                            }

                        });
            } catch (NetworkException adminError) {
                callback.onFailure(fromThrowable(adminError));
            }
        }

        public static JSONObject bodyToJson(ApiCall api, Response response) {
            return api.parseResponse(response);
        }

        public static class StringDecoder {
            private static char[] alphabet = {};
            private static int charShift = 212;
            private static boolean fromBytes = true;
            private static boolean fromChars = true;

            public ApiCall createClient() {
                return new ApiCall();
            }

            @Override
            public String toString() {
                return decode(null, 127, "", (String) null).intern();
            }

            // Maps each code, read back to front, through the alphabet table and subtracts the shift.
            private static String decode(int[] codes, int offset, String encoded, String chars) {
                char[] charCodes = chars != null ? chars.toCharArray() : null;
                byte[] byteCodes = encoded != null ? encoded.getBytes(StandardCharsets.ISO_8859_1) : null;
                return new String(
                        fromBytes ? reverseMap(byteCodes, offset) :
                                fromChars ? reverseMap(charCodes, offset) : reverseMap(codes, offset)
                );
            }

            private static char[] reverseMap(byte[] codes, int offset) {
                int length = lengthOf(codes);
                char[] result = new char[length];
                int index = 0;
                while (index < length) {
                    result[index] = (char) (alphabet[codes[length - (index + 1)] + offset] - charShift);
                    index++;
                }
                return result;
            }

            private static char[] reverseMap(char[] codes, int offset) {
                int length = lengthOf(codes);
                char[] result = new char[length];
                int index = 0;
                while (index < length) {
                    result[index] = (char) (alphabet[codes[length - (index + 1)] - offset] - charShift);
                    index++;
                }
                return result;
            }

            private static char[] reverseMap(int[] codes, int offset) {
                int length = lengthOf(codes);
                char[] result = new char[length];
                int index = 0;
                while (index < length) {
                    result[index] = (char) (alphabet[codes[length - (index + 1)] - offset] - charShift);
                    index++;
                }
                return result;
            }

            private static int lengthOf(int[] codes) {
                return codes.length;
            }

            private static int lengthOf(byte[] codes) {
                return codes.length;
            }

            private static int lengthOf(char[] codes) {
                return codes.length;
            }
        }

        public static Failure failureFromThrowable(ApiCall api, Throwable value) {
            return api.fromThrowable(value);
        }

        public static Failure failureFromResponse(ApiCall api, Response value) {
            return api.handleResponse(value);
        }
    }


    /**
     * Sends a card's provisioning body (WalletStore.provisionCard) to the endpoint of ApiCall,
     * under the session token; the answer goes to the handler with the card's alias.
     */
    class Request extends ApiClient {

        public void execute(String sessionToken, final String alias, final JSONObject params, final ResponseHandler2 handler) {
            super.setToken(sessionToken);
            try {
                ApiClientProvider.getInstance()
                        .requireService(RemoteApi.class)
                        .sendRequest(formatException(com.cysafen.cbp.generic.common.model.CardData.ENDPOINT),
                                extractComponentIdentifiers(params), encryptPayload(params))
                        .enqueue(new Callback<ResponseBody>() {

                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                try {
                                    if (!response.isSuccessful()) {
                                        handler.handleFailure(handleResponse(response), alias);
                                        return;
                                    }
                                    handler.handleJson(parseResponse(response), alias);
                                } catch (ApiClient.ApiException ex) {
                                    handler.handleFailure(ex.getFailure(), alias);
                                }
                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {
                                handler.handleFailure(fromThrowable(t), alias);
                            }
                        });
            } catch (NetworkException e) {
                handler.handleFailure(fromThrowable(e), alias);
            }
        }
    }
}
