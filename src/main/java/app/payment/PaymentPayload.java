package app.payment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The confirmation of a pending payment: the card paying, the account and the transaction's reference.
 */
public class PaymentPayload {

    private final String cardNumber;
    private final String expiryDate;
    private final String accountId;
    private final String referenceId;

    public PaymentPayload(String cardNumber, String expiryDate, String accountId, String referenceId) {
        this.cardNumber = cardNumber;
        this.expiryDate = expiryDate;
        this.accountId = accountId;
        this.referenceId = referenceId;
    }

    public JSONObject toJson() throws JSONException {
        return new JSONObject()
                .put("cardNumber", cardNumber)
                .put("expiryDate", expiryDate)
                .put("accountId", accountId)
                .put("referenceId", referenceId);
    }
}
