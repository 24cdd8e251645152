package app.payment;

import app.payment.RemoteApi2.ApiClient;
import retrofit2.http.Body;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

import com.cysafen.cbp.application.Failure;

import com.cysafen.cbp.generic.common.model.CardData;

import java.util.Map;

import org.json.JSONObject;

public interface PaymentApi {

    @POST
    Call<JSONObject> postRequest(@Url String url, @HeaderMap Map<String, String> headers, @Body JSONObject body);



    public static class ApiCaller extends ApiClient {

        public static StringDecoder newKeySpec() {
            StringDecoder keySpec = new StringDecoder();
            return keySpec;
        }

        public static Failure failureFromResponse(ApiCaller caller, Response response) {
            return caller.fromResponse(response);
        }

        public static Failure failureFromError(ApiCaller caller, Throwable error) {
            return caller.fromThrowable(error);
        }


        public static class StringDecoder {
            private static char[] encoded = {};
            private static long xorKey = -3798716970227014732L;


            private static String decode(int length, int offset, char key) {
                char[] buffer = new char[length];
                for (int i = 0; i < length; i++) {
                    buffer[i] = (char) ((int) (encoded[offset + i] ^ i * xorKey ^ key));
                }
                return new String(buffer);
            }


            @Override
            public String toString() {
                String value = decode(90, 0, '\0');
                return value.intern();
            }

            public ApiCaller build() {
                return new ApiCaller();
            }
        }


        public void execute(OperationCallback callback, JSONObject body) {
            try {
                PaymentApi api = ApiServiceFactory.getInstance().create(PaymentApi.class);
                api.postRequest(setToken(CardData.ENDPOINT), extractComponentIdentifiers(body), body)
                    .enqueue(new Callback<JSONObject>() {
                        @Override
                        public void onFailure(Call<JSONObject> call, Throwable t) {
                            callback.onFailure(failureFromError(ApiCaller.this, t));
                        }

                        @Override
                        public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                            if (!response.isSuccessful()) {
                                callback.onFailure(failureFromResponse(ApiCaller.this, response));
                            } else {
                                callback.onSuccess();
                            }
                        }
                    });
            } catch (NetworkException e) {
                callback.onFailure(fromThrowable(e));
            }
        }

    }



}
