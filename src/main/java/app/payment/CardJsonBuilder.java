package app.payment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The body of a card's enrolment (WalletStore.enrollCard): the card's number and expiry date and
 * the alias it is kept under. Its refresh (refreshCard) adds the operation and the card's
 * authentication method (id and type, kept in CardDetails' cvv and expiry); its details
 * (fetchDetails) add the holder.
 */
public class CardJsonBuilder {

    private final String cardNumber;
    private final String expiryDate;
    private final String alias;
    private CardOperation operation;
    private String authenticationId;
    private String authenticationType;
    private String holder;

    public CardJsonBuilder(String cardNumber, String expiryDate, String alias) {
        this.cardNumber = cardNumber;
        this.expiryDate = expiryDate;
        this.alias = alias;
    }

    public CardJsonBuilder(String cardNumber, String expiryDate, String alias, CardOperation operation,
                           String authenticationId, String authenticationType) {
        this(cardNumber, expiryDate, alias);
        this.operation = operation;
        this.authenticationId = authenticationId;
        this.authenticationType = authenticationType;
    }

    public CardJsonBuilder(String cardNumber, String expiryDate, String alias, String holder) {
        this(cardNumber, expiryDate, alias);
        this.holder = holder;
    }

    public JSONObject build() throws JSONException {
        JSONObject json = new JSONObject()
                .put("cardNumber", cardNumber)
                .put("expiryDate", expiryDate)
                .put("alias", alias);
        if (operation != null) {
            json.put("operation", operation.name());
        }
        if (authenticationId != null) {
            json.put("authenticationId", authenticationId);
        }
        if (authenticationType != null) {
            json.put("authenticationType", authenticationType);
        }
        if (holder != null) {
            json.put("holder", holder);
        }
        return json;
    }
}
