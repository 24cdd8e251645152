package app.payment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The body of a card's enrolment (WalletStore.enrollCard): the card's number and expiry date and
 * the alias it is kept under.
 */
public class CardJsonBuilder {

    private final String cardNumber;
    private final String expiryDate;
    private final String alias;

    public CardJsonBuilder(String cardNumber, String expiryDate, String alias) {
        this.cardNumber = cardNumber;
        this.expiryDate = expiryDate;
        this.alias = alias;
    }

    public JSONObject build() throws JSONException {
        return new JSONObject()
                .put("cardNumber", cardNumber)
                .put("expiryDate", expiryDate)
                .put("alias", alias);
    }
}
