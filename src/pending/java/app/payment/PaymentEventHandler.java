package app.payment;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardData;
import com.cysafen.cbp.wallet.common.model.Stage;

@Marker
public class PaymentEventHandler extends PaymentController {    private static int handlerSlot;    private static int handlerCursor = 1;

    @HandlesEvents(
            events = 9,
            stages = {Stage.CARD_PIN_EXTERNAL, Stage.CARD_PIN_INTERNAL, Stage.WALLET_PIN_INTERNAL}
    )
    public void onPinFailure(FingerprintCvmSession message) {
        String targetRef = message.getReference();
        EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.CVM, Failure.OPERATION_REFUSED, new Object[]{targetRef}));
        message.handleFailure(Failure.OPERATION_REFUSED);
        int handlerSlot = PaymentEventHandler.handlerSlot + 29;
        PaymentEventHandler.handlerCursor = handlerSlot % 128;
        int i = handlerSlot % 2;
    }


    @HandlesEvents(events = {7, 8, 10})
    public void onReadError(CardUpdate message) {
        String targetRef = message.getCard().getCardId();
        EventBus2.getOrCreateDefaultBus().post(new DataHolder(targetRef));

        EventBus2.post(targetRef);

        EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.combine(CardData.CVM, CardData.CARD_STATE, CardData.ACTIVATION), Failure.CARD_STATE_ERROR, new Object[]{targetRef}));

        EventBuilder.createRequest(Channel.CARD_ACTIVATION, AnalyticsAction.RECOVERY).withFailure(Failure.CARD_STATE_ERROR).setText(AnalyticsKey.CARD_ID, targetRef).send();

        EventBus2.getOrCreateDefaultBus().post(new ActivationTask(targetRef, false, RequestMode.AUTOMATIC));
        int handlerSlot = PaymentEventHandler.handlerSlot + 53;
        PaymentEventHandler.handlerCursor = handlerSlot % 128;
        if (handlerSlot % 2 == 0) {
            try {
                throw null;
            } catch (Throwable err) {
                throw err;
            }
        }

    }

    @HandlesEvents(
            events = 9,
            stages = {Stage.CARD_PIN_EXTERNAL, Stage.CARD_PIN_INTERNAL, Stage.WALLET_PIN_INTERNAL}
    )
    public void onCardFailure(final MobilePinCvm message) {
        String targetRef = message.getReference();

        EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.CVM, Failure.OPERATION_REFUSED, new Object[]{targetRef}));

        message.handleFailure(Failure.OPERATION_REFUSED);
        int handlerSlot = PaymentEventHandler.handlerSlot + 57;
        PaymentEventHandler.handlerCursor = handlerSlot % 128;
        if (handlerSlot % 2 == 0) {
            try {
                int i = 67 / 0;
            } catch (Throwable err) {
                throw err;
            }
        }

    }



    @HandlesEvents(
            events = 9,
            stages = {Stage.CARD_PIN_EXTERNAL, Stage.CARD_PIN_INTERNAL, Stage.WALLET_PIN_INTERNAL}
    )
    public void onBiometricFailure(final FingerprintCvm message) {
        String targetRef = message.getReference();

        EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.CVM, Failure.OPERATION_REFUSED, new Object[]{targetRef}));
        message.handleFailure(Failure.OPERATION_REFUSED);
        int handlerSlot = PaymentEventHandler.handlerCursor + 85;
        PaymentEventHandler.handlerSlot = handlerSlot % 128;
        int i = handlerSlot % 2;
    }


    @HandlesEvents(events = 6)
    public void onStatusChanged(CardUpdate cardUpted) {
        String targetRef = cardUpted.getCard().getCardId();

        boolean managed = ServiceLocator.getCardRegistry().isManaged(cardUpted.getCard().getType());

        EventBus2.getOrCreateDefaultBus().post(new DataHolder(targetRef));

        // A managed card that is not enabled only clears the current card context
        if (managed) {
            int handlerCursor = PaymentEventHandler.handlerCursor + 97;
            PaymentEventHandler.handlerSlot = handlerCursor % 128;
            if (!cardUpted.getCard().isActive()) {
                ServiceLocator.getCardContext().setActiveCardId(null);
                int handlerCursor2 = PaymentEventHandler.handlerCursor + 119;
                PaymentEventHandler.handlerSlot = handlerCursor2 % 128;
                return;
            }
        }

        EventBus2.post(targetRef);

        EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.combine(CardData.CVM, CardData.CARD_STATE, CardData.ACTIVATION), Failure.CARD_STATE_ERROR, new Object[]{targetRef}));

        EventBuilder.createRequest(Channel.CARD_ACTIVATION, AnalyticsAction.RECOVERY).withFailure(Failure.CARD_STATE_ERROR).setText(AnalyticsKey.CARD_ID, targetRef).send();

        EventBus2.getBus(targetRef).post(new ActivationTask(targetRef, false, RequestMode.AUTOMATIC));
        int handlerSlot = PaymentEventHandler.handlerSlot + 3;
        PaymentEventHandler.handlerCursor = handlerSlot % 128;
        int handlerCursor = PaymentEventHandler.handlerCursor + 119;
        PaymentEventHandler.handlerSlot = handlerCursor % 128;
    }


    @HandlesEvents(events = {5, 7, 8, 10})
    public void onCallbackFailure(CallbackRequest callbackError) {
        EventBus2.getOrCreateDefaultBus().post(new EventMessage(callbackError.getCard(), Failure.OPERATION_REFUSED, new Object[]{callbackError.getReference()}));
        EventBuilder.createRequest(Channel.CALLBACK_REQUEST, AnalyticsAction.CHECK).withFailure(Failure.OPERATION_REFUSED).setCardData(callbackError.getCard()).send();
        int handlerCursor = PaymentEventHandler.handlerCursor + 25;
        PaymentEventHandler.handlerSlot = handlerCursor % 128;
        if (handlerCursor % 2 != 0) {
            throw null;
        }
    }

}
