package app.payment;

import java.util.HashMap;
import java.util.Map;

/**
 * A scheme's card event PaymentEventHandler2.onPaymentEvent takes: its cause (an event cause's
 * name), its values by key (the card's id, or the error message) and the card data sent with it.
 */
public class CardEventMessage extends AbstractValue {
    private final String cause;
    private final String data;
    private final Map<ParamKey, Object> params = new HashMap<>();

    public CardEventMessage(String cause, String data) {
        this.cause = cause;
        this.data = data;
    }

    public String getCause() {
        return cause;
    }

    public Map<ParamKey, Object> getParams() {
        return params;
    }

    public String getData() {
        return data;
    }
}
