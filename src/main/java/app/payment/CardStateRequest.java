package app.payment;

import com.cysafen.cbp.generic.common.model.ComponentIdentifier;

/**
 * The card state request CardManager2 sends for a pending component: the card number and expiry
 * date, and the component's id under its identifier's key.
 */
public class CardStateRequest extends BaseRequest2 {
    public CardStateRequest(String cardNumber, String expiryDate, ComponentIdentifier identifier, String dcId) {
        super(cardNumber, expiryDate, identifier.getValue(), dcId);
    }
}
