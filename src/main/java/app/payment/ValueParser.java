package app.payment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a card's details sent as JSON text (RemoteGateway.registerCard) into the card's
 * {@link PaymentCard.Details}.
 */
public final class ValueParser {

    private ValueParser() {
    }

    public static PaymentCard.Details parse(String json) throws JSONException {
        return (PaymentCard.Details) new PaymentCard.Details().wrap(new JSONObject(json));
    }
}
