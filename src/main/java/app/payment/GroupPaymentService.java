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

import com.cysafen.cbp.generic.common.model.CardData;

import java.util.Map;

import org.json.JSONObject;

/** The server call of a co-branding group's CVM (CvmProcessor.processCards): one body with a blob per card. */
public interface GroupPaymentService {

    @POST
    Call<ResponseBody> postGroup(
            @Url String relativeUrl,
            @HeaderMap Map<String, String> headers,
            @Body RequestBody requestBody);

    class GroupRequestTask extends ApiClient {

        public static Holder createHolder() {
            return new Holder();
        }

        public static class Holder {
            public GroupRequestTask getSender() {
                return new GroupRequestTask();
            }
        }

        /**
         * Sends the group's body for the device (its id) under the group id, to the CVM path the
         * single cards' requests use (PaymentService7); the callback hears of success or the failure.
         */
        public void sendRequest(String deviceId, String groupId, Request request, final ResultCallback2 callback, JSONObject payload) throws app.payment.ApiException {
            super.configureWithToken(deviceId, groupId, request);
            try {
                ApiClientProvider.getInstance().requireService(GroupPaymentService.class)
                        .postGroup(formatException(CardData.cardKey), extractComponentIdentifiers(payload), encryptPayload(payload))
                        .enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                if (response.isSuccessful()) {
                                    callback.onSuccess();
                                } else {
                                    callback.onFailure(handleResponse(response));
                                }
                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                                callback.onFailure(fromThrowable(throwable));
                            }
                        });
            } catch (NetworkException e) {
                callback.onFailure(fromThrowable(e));
            }
        }
    }
}
