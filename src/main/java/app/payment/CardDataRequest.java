package app.payment;

import com.cysafen.cbp.generic.common.model.CardData;

import java.util.HashMap;
import java.util.Map;

/** A bus message asking for a card's data: the card request and its values (alias, token) by key. */
public class CardDataRequest extends AbstractValue {
    private final CardRequest request;
    private final Map<CardData, Object> params = new HashMap<>();

    public CardDataRequest(CardRequest request) {
        this.request = request;
    }

    public CardRequest getRequest() {
        return request;
    }

    public Map<CardData, Object> getParams() {
        return params;
    }
}
