package app.payment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tells the server of a queued card event (PaymentEventNotifier): the wallet, the card the
 * queued request names, the tag of the message that queued it and the event's code, sent through
 * the SDK's generic call (RemoteApi2.ApiClient). A body that cannot be built fails as ApiException.
 */
public class EventSender {

    private static EventSender instance;

    public static synchronized EventSender getInstance() {
        if (instance == null) {
            instance = new EventSender();
        }
        return instance;
    }

    public void sendEvent(String walletId, Request delegate, String tag, int code) throws ApiException {
        JSONObject body;
        try {
            body = new JSONObject()
                    .put("walletId", walletId)
                    .put("cardId", delegate != null ? delegate.getHolderName() : null)
                    .put("tag", tag)
                    .put("code", code);
        } catch (JSONException e) {
            throw new ApiException();
        }
        RemoteApi2.ApiClient.createClientFactory().createClient().execute(new BaseFailureReporter() {
        }, body);
    }
}
