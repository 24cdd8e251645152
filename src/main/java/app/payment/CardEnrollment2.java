/*
 * Checks that a card-add request carries exactly three non-null attributes and keeps that request.
 * When dismissed, it sends those attributes with the current session as a VTS payment task.
 * Failures are reported only through the default event bus, as EventMessages tagged with
 * CardData.SOURCE: missing card info, a request that cannot be turned into JSON, or an error the
 * task reports back. tryAddCard must run before onDismiss, because onDismiss reads the card info
 * that tryAddCard stores.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardData;
import com.cysafen.cbp.usecase.enrollment.add.card.model.AddCardAttribute;
import com.cysafen.cbp.usecase.enrollment.add.card.model.AddCardInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class CardEnrollment2 implements AddCardListener {
    private AddCardInfo cardInfo;

    @Override
    public boolean tryAddCard(AddCardInfo cardInfo) {
        // The info is stored even when the checks below fail, so a later onDismiss still sends it
        // as long as it contains no null.
        this.cardInfo = cardInfo;
        return cardInfo.size() == 3
                && !ObjectUtils.containsNull(cardInfo.getAttribute(AddCardAttribute.FIRST_ATTRIBUTE))
                && !ObjectUtils.containsNull(cardInfo.getAttribute(AddCardAttribute.SECOND_ATTRIBUTE))
                && !ObjectUtils.containsNull(cardInfo.getAttribute(AddCardAttribute.THIRD_ATTRIBUTE));
    }

    @Override
    public void onDismiss() {
        if(ObjectUtils.containsNull(cardInfo)) {
            EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.SOURCE, Failure.MISSING_CARD_INFO));
            //不需要执行下面的代码
            return;
        }

        try {
            FourValueRecord requestData = new FourValueRecord(cardInfo.getAttribute(AddCardAttribute.FIRST_ATTRIBUTE), ServiceLocator.getInstance().getCurrentSession(), cardInfo.getAttribute(AddCardAttribute.SECOND_ATTRIBUTE), cardInfo.getAttribute(AddCardAttribute.THIRD_ATTRIBUTE));
            app.payment.PaymentApi5.PaymentTask.createFactory().newPaymentTask().enqueue(new JsonResponder() {
                // A successful response is ignored, so nothing is posted on the bus when
                // enrollment succeeds.
                @Override
                public void sendData(JSONObject json) {
                }

                @Override
                public void reportError(Failure error) {
                    EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.SOURCE, error));
                }
            }, CardOperation.VTS, requestData.toJson());
        } catch(JSONException e) {
            // A failure in toJson is reported as INVALID_REQUEST before any task is enqueued.
            EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.SOURCE, Failure.INVALID_REQUEST));
        }
    }
}
