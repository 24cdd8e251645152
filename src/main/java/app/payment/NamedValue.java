package app.payment;

import java.util.HashMap;
import java.util.Map;

/**
 * A bus message for one card: the card's id, the payload to send for it and its values by key;
 * CardEventHandler names it after the reference among its values and hands it on to that bus.
 */
public class NamedValue extends AbstractValue {
    private String name;
    private String cardId;
    private String payload;
    private final Map<ParamKey, Object> values = new HashMap<>();

    public NamedValue(String cardId, String payload) {
        this.cardId = cardId;
        this.payload = payload;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCardId() {
        return cardId;
    }

    public String getPayload() {
        return payload;
    }

    public Map<ParamKey, Object> getValues() {
        return values;
    }
}
