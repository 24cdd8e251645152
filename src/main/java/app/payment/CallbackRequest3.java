package app.payment;

import com.cysafen.cbp.application.Callback;

import com.cysafen.cbp.generic.common.model.CardData;

/**
 * The request CardOperations.submitWithTerms posts on the card's bus: the card, its id, the AID
 * the terms are accepted for, and the callback that hears the outcome.
 */
public class CallbackRequest3 extends BaseResponder {
    private final String cardId;
    private final String aid;

    public CallbackRequest3(CardRecord6 card, String cardId, String aid, Callback callback) {
        super(card);
        this.cardId = cardId;
        this.aid = aid;
        setService(callback);
        setCards(CardData.of(CardData.DEFAULT));
        setPaymentInfo(Channel.SESSION);
    }
}
