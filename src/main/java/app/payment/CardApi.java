/*
 * Declares a Retrofit POST endpoint whose URL, headers and body are all supplied per call, plus a
 * nested RequestTask that drives one such call. RequestTask.execute first runs the inherited
 * ApiClient setup with the operation, secret and model, then sets its token to the session key. It
 * then builds the call from ApiClientProvider's service for this interface, taking headers and
 * body from the given JSON. The outcome reaches the ResponseCallback asynchronously, as onSuccess
 * or onFailure, each with the session token and the task's token. A Builder makes tasks whose
 * token is its label.
 */
package app.payment;

import com.cysafen.cbp.generic.common.model.CardData;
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


import java.util.Map;

import org.json.JSONObject;

public interface CardApi {
    @POST
    Call<ResponseBody> post(@Url String operation,
                                @HeaderMap Map<String, String> headers,
                                @Body RequestBody body);

    /**
     * build() passes the builder's label in as this token, and execute later overwrites it with
     * the session key.
     */
    class RequestTask extends ApiClient {
        private String token;

        public RequestTask(String token) {
            this.token = token;
        }

        public static class Builder {
            private String label;

            public Builder setLabel(String label) {
                this.label = label;
                return this;
            }

            public RequestTask build() {
                return new RequestTask(label);
            }

            /**
             * Its low 16 bits are XORed into every character that decryptString produces.
             */
            private static long decodeKey = 1827533764943216874L;

            @Override
            public String toString() {
                // The label sits between two strings produced by decryptString, so the output
                // depends on decodeKey.
                return decryptString("").intern() + label + decryptString("");
            }

            // The first character is the key; every following character is XORed with its position times the key and decodeKey
            private static String decryptString(String input) {
                char[] chars = input != null ? input.toCharArray() : null;
                char key = chars[0];
                // The first character serves only as the key, so the result is one character
                // shorter than the input.
                char[] decrypted = new char[chars.length - 1];
                for (int i = 1; i < chars.length; i++) {
                    // Multiplication binds tighter than XOR, so this is chars[i] ^ (i * key) ^
                    // decodeKey computed as a long, and the cast keeps only its low 16 bits.
                    decrypted[i - 1] = (char) (chars[i] ^ i * key ^ decodeKey);
                }
                return new String(decrypted);
            }
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public String getToken() {
            return token;
        }

        public void execute(String operation,
                            String sharedSecret,
                            String sessionKey,
                            CardRequest model,
                            app.payment.ResponseCallback callback,
                            JSONObject response) {
            // The inherited setup runs first, and then the token is replaced, so getToken() in
            // every callback below reports the session key.
            super.configureWithToken(operation, sharedSecret, model);
            token = sessionKey;
            try {
                // The URL comes from formatException(CardData.CARD_API), and the headers and body
                // are both derived from the response argument.
                Call<ResponseBody> request = ApiClientProvider.getInstance()
                        .requireService(CardApi.class)
                        .post(formatException(CardData.CARD_API), extractComponentIdentifiers(response), encryptPayload(response));
                // enqueue returns at once, and the callback methods run later when the call
                // completes.
                request.enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> result) {
                        try {
                            if (!result.isSuccessful()) {
                                callback.onFailure(handleResponse(result), getSessionToken(), getToken());
                            } else {
                                callback.onSuccess(parseResponse(result), getSessionToken(), getToken());
                            }
                        } catch (ApiException e) {
                            callback.onFailure(handleResponse(result), getSessionToken(), getToken());
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // This covers transport errors with no HTTP reply, which are converted
                        // with fromThrowable.
                        callback.onFailure(fromThrowable(t), getSessionToken(), getToken());
                    }
                });

            } catch (NetworkException e) {
                callback.onFailure(fromThrowable(e), getSessionToken(), getToken());
            }

        }
    }
}
