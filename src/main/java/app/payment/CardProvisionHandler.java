package app.payment;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardData;
import com.cysafen.cbp.usecase.enrollment.add.card.model.AddCardAttribute;
import com.cysafen.cbp.usecase.enrollment.add.card.model.AddCardInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The add-card handler of a card given by its reference alone (CardEnrollmentHelper.addCard puts
 * it under CARD_TYPE): sends the reference with the current session, as CardEnrollment2 does for
 * the three-attribute info.
 */
public class CardProvisionHandler implements AddCardListener {
    private AddCardInfo cardInfo;

    @Override
    public boolean tryAddCard(AddCardInfo cardInfo) {
        this.cardInfo = cardInfo;
        return cardInfo.size() == 1
                && !ObjectUtils.containsNull(cardInfo.getAttribute(AddCardAttribute.CARD_TYPE));
    }

    @Override
    public void onDismiss() {
        if (ObjectUtils.containsNull(cardInfo)) {
            EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.ADD_CARD, Failure.MISSING_CARD_INFO));
            return;
        }

        try {
            StringPair2 requestData = new StringPair2(cardInfo.getAttribute(AddCardAttribute.CARD_TYPE),
                    ServiceLocator.getInstance().getCurrentSession());
            PaymentApi5.PaymentTask.createFactory().newPaymentTask().enqueue(new JsonResponder() {
                @Override
                public void sendData(JSONObject json) {
                }

                @Override
                public void reportError(Failure error) {
                    EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.ADD_CARD, error));
                }
            }, CardOperation.VTS, requestData.toJson());
        } catch (JSONException e) {
            EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.ADD_CARD, Failure.INVALID_REQUEST));
        }
    }
}
