/*
 * Builds a responder for one reference and callback, preset to the default card type; the
 * no-argument constructor sets none of these.
 */
package app.payment;

import com.cysafen.cbp.application.Callback;
import com.cysafen.cbp.generic.common.model.CardData;

public class PaymentRequest3 extends BaseResponder {

    public PaymentRequest3() {
    }

    public PaymentRequest3(String reference, Callback callback) {
        setReference2(reference);
        setCards(CardData.of(CardData.TYPE_DEFAULT));
        setService(callback);
    }
}
