package app.payment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The request for the pending transactions of an order, under the session.
 */
public class PendingListPayload {

    private final String sessionId;
    private final String orderId;

    public PendingListPayload(String sessionId, String orderId) {
        this.sessionId = sessionId;
        this.orderId = orderId;
    }

    public JSONObject toJson() throws JSONException {
        return new JSONObject()
                .put("sessionId", sessionId)
                .put("orderId", orderId);
    }
}
