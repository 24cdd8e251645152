package app.payment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The request for a pending transaction's details: the card, the wallet and the card's alias.
 */
public class PendingDetailsPayload {

    private final String cardNumber;
    private final String expiryDate;
    private final String walletId;
    private final String alias;

    public PendingDetailsPayload(String cardNumber, String expiryDate, String walletId, String alias) {
        this.cardNumber = cardNumber;
        this.expiryDate = expiryDate;
        this.walletId = walletId;
        this.alias = alias;
    }

    public JSONObject toJson() throws JSONException {
        return new JSONObject()
                .put("cardNumber", cardNumber)
                .put("expiryDate", expiryDate)
                .put("walletId", walletId)
                .put("alias", alias);
    }
}
