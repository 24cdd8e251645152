package app.payment;

import java.util.Map;

/**
 * A card event for the wallet (WalletEventHandler.handleCardEvent): its cause (an event cause's
 * name), the key of the card the holder acted on, and its values by key (the ids of the cards
 * concerned under {@link ParamKey#CARD_IDS}).
 */
public class CardEventInput extends AbstractValue {
    private final String cause;
    private final String payload;

    public CardEventInput(String cause, String payload) {
        this.cause = cause;
        this.payload = payload;
    }

    public String getCause() {
        return cause;
    }

    public String getPayload() {
        return payload;
    }

    public Map<ParamKey, Object> getParams() {
        return getValues();
    }
}
