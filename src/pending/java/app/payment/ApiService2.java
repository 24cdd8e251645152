package app.payment;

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

public interface ApiService2 {

    @POST
    Call<ResponseBody> postRequest(@Url String url, @HeaderMap Map<String, String> headers, @Body RequestBody body);

    class ApiRequest extends BaseApiCall {

        public static JSONObject parseBody(ApiRequest request, Response response) {
            return request.parseResponse(response);
        }

        public static Failure parseFailure(ApiRequest request, Response response) {
            return request.handleResponse(response);
        }

        public static Failure mapError(ApiRequest request, Throwable error) {
            return request.fromThrowable(error);
        }

        public static StringDecoder createDecoder() {
            return new StringDecoder();
        }

        public static class StringDecoder {

            private static long DECODE_KEY = -6482870450150554142L;

            // The first four characters form the key block; the rest is XOR-decoded against it.
            private static String decodeString(String src) {
                char[] data = (src != null) ? src.toCharArray() : null;
                data = BitPermutation.permute(DECODE_KEY, data);
                for (int i = 4; i < data.length; i++) {
                    data[i] = (char) (data[i] ^ data[i % 4] ^ (i - 4) * DECODE_KEY);
                }
                return new String(data, 4, data.length - 4);
            }

            @Override
            public String toString() {
                return decodeString("").intern();
            }

            public ApiRequest createRequest() {
                return new ApiRequest();
            }
        }

        public void execute(final String uuid,
                            final String callId,
                            final Request params,
                            final ResponseCallback2 callback,
                            final JSONObject requestObj) {

            super.configureWithToken(uuid, callId, params);

            try {
                Callback<ResponseBody> implCb = new Callback<ResponseBody>() {

                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            if (response.isSuccessful()) {
                                callback.onSuccess(parseBody(ApiRequest.this, response), getSessionToken());
                            } else {
                                callback.onError(parseFailure(ApiRequest.this, response), getSessionToken());
                            }
                        } catch (ApiException e) {
                            callback.onError(e.getFailure(), getSessionToken());
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        callback.onError(mapError(ApiRequest.this, t), getSessionToken());
                    }
                };

                String url = formatException(CardData.ENDPOINT);
                Call<ResponseBody> retroCall = ApiClientProvider.getInstance().requireService(ApiService2.class)
                        .postRequest(url, extractComponentIdentifiers(requestObj), encryptPayload(requestObj));
                retroCall.enqueue(implCb);

            } catch (NetworkException e) {
                callback.onError(fromThrowable(e), getSessionToken());
            }
        }
    }
}
