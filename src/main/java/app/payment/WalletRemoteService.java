package app.payment;

import com.cysafen.cbp.application.Failure;

import org.json.JSONObject;

/**
 * The wallet requests' server call (WalletEventHandler.sendRequest): the payload sent for the
 * session through the SDK's generic call (RemoteApi2.ApiClient), the listener told of the answer;
 * a successful answer is read as the payment manager reads the server's answers.
 */
public class WalletRemoteService {
    private static WalletRemoteService instance;

    public static synchronized WalletRemoteService getInstance() {
        if (instance == null) {
            instance = new WalletRemoteService();
        }
        return instance;
    }

    public void send(String sessionId, JSONObject payload, final CallbackListener listener) {
        RemoteApi2.ApiClient client = RemoteApi2.ApiClient.createClientFactory().createClient();
        client.setToken(sessionId);
        client.execute(new BaseFailureReporter() {
            @Override
            public void onSuccess(JSONObject response) {
                listener.onSuccess(response);
            }

            @Override
            public void onFailure(Failure error) {
                listener.onFailure(error);
            }
        }, payload);
    }

    public void handleResponse(JSONObject response) {
        PaymentManager.getInstance().handleResponse(response);
    }
}
