package app.payment;

import java.util.HashMap;
import java.util.Map;

/**
 * A bus message that the holder entered a PIN for a card request: the key (account) it is for,
 * the card request, and its values by key. (The classes of the same name nested in the API
 * clients are other classes.)
 */
public class StringDecoder extends BaseFlag {
    private final Map<ParamKey, Object> params = new HashMap<>();
    private String key;
    private CardRequest cardRequest;
    private String pin;
    private String deviceId;

    public StringDecoder() {
    }

    public StringDecoder(String key, CardRequest cardRequest) {
        this.key = key;
        this.cardRequest = cardRequest;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public CardRequest getCardRequest() {
        return cardRequest;
    }

    public Map<ParamKey, Object> getParams() {
        return params;
    }

    /** Whether the holder's PIN came with the message (else the holder is asked for it). */
    public boolean isPinProvided() {
        return pin != null;
    }

    public String getPin() {
        return pin;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
