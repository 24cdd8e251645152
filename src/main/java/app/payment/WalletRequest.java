package app.payment;

import java.util.Map;

import org.json.JSONObject;

/**
 * A wallet request for the server (WalletEventHandler.sendRequest): its id, its values by key (the
 * reference of the card it is for), the reference taken from them, and the payload sent.
 */
public class WalletRequest extends AbstractValue {
    private final String requestId;
    private final JSONObject payload;
    private String reference;

    public WalletRequest(String requestId, JSONObject payload) {
        this.requestId = requestId;
        this.payload = payload;
    }

    public String getRequestId() {
        return requestId;
    }

    public JSONObject getPayload() {
        return payload;
    }

    public Map<ParamKey, Object> getParams() {
        return getValues();
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }
}
