package app.payment;

import java.util.HashMap;
import java.util.Map;

/**
 * The bus message telling of a card whose state changed or could not be read (PaymentEventHandler,
 * TransactionEventHandler): the card's summary (its id, scheme and whether it is active) and, from
 * BaseFlag, the card it was made for and the result object.
 */
public class CardUpdate extends BaseFlag {

    private final CardRecord4 card;

    public CardUpdate(CardRecord6 request) {
        super(request);
        this.card = new CardRecord4(request);
    }

    public CardRecord4 getCard() {
        return card;
    }

    // A card update of the wallet (WalletEventHandler.updateCard): the card's data as JSON text and
    // its values by key (the card's alias under CARD_ID).
    private String payload;
    private final Map<ParamKey, Object> params = new HashMap<>();

    public String getPayload() {
        return payload;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public Map<ParamKey, Object> getParams() {
        return params;
    }
}
