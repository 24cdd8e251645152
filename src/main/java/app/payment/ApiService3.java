package app.payment;

import app.payment.RemoteApi2.ApiClient;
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

/**
 * The server call that tells of the MPA's new status (MpaController, once the MPA is stopped):
 * the session's body is posted to the MPA status path, the answer goes to a {@link SyncCallback}.
 */
public interface ApiService3 {
    @POST
    Call<JSONObject> postStatus(@Url String url, @HeaderMap Map<String, String> headers, @Body JSONObject body);

    class RequestSender extends ApiClient {

        public static class Builder {
            public RequestSender getSender() {
                return new RequestSender();
            }
        }

        public static Builder createBuilder() {
            return new Builder();
        }

        public void send(final SyncCallback callback, JSONObject payload) {
            try {
                ApiClientProvider.getInstance().requireService(ApiService3.class).postStatus(formatException(CardData.MPA_STATUS), extractComponentIdentifiers(payload), payload).enqueue(new Callback<JSONObject>() {
                    @Override
                    public void onFailure(Call<JSONObject> call, Throwable error) {
                        callback.onFailure(fromThrowable(error));
                    }

                    @Override
                    public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                        if (response.isSuccessful()) {
                            callback.onSuccess();
                        } else {
                            callback.onFailure(handleResponse(response));
                        }
                    }
                });
            } catch (Exception e) {
                callback.onFailure(fromThrowable(e));
            }
        }
    }
}
