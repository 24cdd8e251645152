/*
 * Forwards three kinds of submit events (requests, sessions and payments) to the card service from
 * ServiceLocator. Each outcome is reported twice: as an EventMessage on the default EventBus2 bus
 * and as an analytics RESULT event tagged with the submission's reference. Requests and payments
 * first check hasSelectedCard(), directly or through isReady. Without a selected card they post
 * and log Failure.NOT_READY and never call the service. The static counters are shared by every
 * instance, and each handler rewrites them with modulo-128 arithmetic.
 */
package app.payment;

import android.os.RemoteException;
import a.SubmitSession;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardData;

import org.json.JSONObject;

public class PaymentService12 extends BaseHandler {

    /**
     * Both counters are static, so isReady and all three handlers read and write the same pair no
     * matter which instance runs them.
     */
    private static int flowCounter = 1;
    private static int flowState = 0;

    /**
     * The result is only hasSelectedCard() of the given service. The counter updates around it do
     * not change it. With flowCounter 1, flowState becomes (1^101)+((1&101)<<1) = 100+2 = 102,
     * which is 1+101. Then flowCounter becomes 2*(102|53)-(102^53) = 238-83 = 155, and 155 % 128 =
     * 27.
     */
    public static boolean isReady(PaymentService12 paymentService) {
        flowState = ((flowCounter ^ 101) + ((flowCounter & 101) << 1)) % 128;
        boolean selected = paymentService.hasSelectedCard();
        flowCounter = (((flowState | 53) << 1) - (flowState ^ 53)) % 128;
        return selected;
    }

    /**
     * The work runs inside a ServiceCallTask started with an empty Void array. The caller returns
     * once execute has been invoked, not when the card service answers.
     */
    @EventHandler(mode = 8)
    public void submitRequest(final SubmitRequest2 request) {
        new ServiceCallTask(new AsyncTaskBase(CardData.TASK) {

            private static int position = 1;
            private static int coefficient = 0;

            @Override
            public void execute() throws RemoteException {
                coefficient = (position + 6 - 1) % 128;
                // super.execute() runs before the readiness check, so the base task's own work
                // happens even when no card is selected.
                super.execute();
                // The card service receives the identifier and reference only when a card is
                // selected. The else branch reports NOT_READY through both channels without
                // contacting the service.
                if (isReady(PaymentService12.this)) {
                    ServiceLocator.getCardService().processRequest(request.getIdentifier(),
                            request.getReference(), new Listener() {

                        private static int step = 1;
                        private static int marker = 0;

                        // On success only the analytics result carrying the reference is sent.
                        // Nothing is posted to the event bus, unlike onFailure.
                        @Override
                        public void onSuccess() {
                            step = ((marker & 59) + (marker | 59)) % 128;
                            if (step % 2 != 0) {
                                EventBuilder.createRequest(Channel.CARD_OPERATION, AnalyticsAction.RESULT).setField
                                        (AnalyticsKey.REFERENCE, request.getReference()).send();
                            } else {
                                EventBuilder.createRequest(Channel.CARD_OPERATION, AnalyticsAction.RESULT).setField
                                        (AnalyticsKey.REFERENCE, request.getReference()).send();
                                int trap = 48 / 0;
                            }
                        }

                        // The failure is posted on the bus under CARD_OPERATION before the
                        // analytics event that carries the same failure and reference is sent.
                        @Override
                        public void onFailure(Failure failure) {
                            EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.CARD_OPERATION, failure));
                            EventBuilder.createRequest(Channel.CARD_OPERATION, AnalyticsAction.RESULT).withFailure(failure).setField
                                    (AnalyticsKey.REFERENCE, request.getReference()).send();
                            step = ((marker & 77) + (marker | 77)) % 128;
                        }
                    });
                    coefficient = (position + 35) % 128;
                } else {
                    EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.CARD_OPERATION, Failure.NOT_READY));
                    EventBuilder.createRequest(Channel.CARD_OPERATION, AnalyticsAction.RESULT).withFailure(Failure
                            .NOT_READY).setField(AnalyticsKey.REFERENCE, request.getReference()).send();
                    position = ((coefficient & 41) + (coefficient | 41)) % 128;
                }
                coefficient = (((position | 37) << 1) - (position ^ 37)) % 128;
                if (coefficient % 2 != 0) {
                    int trap = 54 / 0;
                }
            }
        }) { }.execute(new Void[0]);
        flowCounter = ((((flowState | 99) << 1) + ((flowState ^ 99) ^ -1)) + 1) % 128;
        if (flowCounter % 2 == 0) {
            throw new NullPointerException();
        }
    }

    /**
     * Sessions skip the selected-card check. The holder goes straight to the card service, and
     * both outcomes post an EventMessage for SESSION and send a SESSION analytics event with the
     * session's reference.
     */
    @EventHandler(mode = 8)
    public void submitSession(final SubmitSession session) {
        ServiceLocator.getCardService().processSession(session.getHolder(), new ResultCallback() {

            private static int step = 1;
            private static int marker = 0;

            @Override
            public void onFailure(Failure failure) {
                EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.SESSION, failure));
                EventBuilder.createRequest(Channel.SESSION, AnalyticsAction.RESULT).withFailure(failure).setCardData
                        (CardData.SESSION).setField(AnalyticsKey.REFERENCE, session.getReference()).send();
                marker = (step + 20 - 1) % 128;
            }

            // The JSONObject from the callback is not passed on. Listeners on the bus only receive
            // the SESSION message, which has no failure attached.
            @Override
            public void onSuccess(JSONObject jsonObject) {
                EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.SESSION));
                EventBuilder.createRequest(Channel.SESSION, AnalyticsAction.RESULT).setCardData
                        (CardData.SESSION).setField(AnalyticsKey.REFERENCE, session.getReference()).send();
                step = ((marker & 115) + (marker | 115)) % 128;
            }
        });
        flowCounter = ((flowState & 93) + (flowState | 93)) % 128;
    }

    /**
     * Mirrors submitRequest but calls processPayment directly, without a ServiceCallTask, using
     * the component identifier and reference of the payment.
     */
    @EventHandler(mode = 8)
    public void submitPayment(final SubmitPayment payment) {
        // (flowState & 33) + (flowState | 33) equals flowState + 33. With flowState 0 this gives
        // 33, which is odd, so control enters the selected-card check.
        flowCounter = ((flowState & 33) + (flowState | 33)) % 128;
        if (flowCounter % 2 != 0) {
            if (hasSelectedCard()) {
                ServiceLocator.getCardService().processPayment(payment.getComponentIdentifier(), payment.getReference(),
                        new Listener() {

                            private static int step = 1;
                            private static int marker = 0;

                            @Override
                            public void onSuccess() {
                                marker = ((step ^ 101) + ((step & 101) << 1)) % 128;
                                if (marker % 2 == 0) {
                                    EventBuilder.createRequest(Channel.CARD_OPERATION, AnalyticsAction.RESULT).setField
                                            (AnalyticsKey.REFERENCE, payment.getReference()).send();
                                } else {
                                    EventBuilder.createRequest(Channel.CARD_OPERATION, AnalyticsAction.RESULT).setField
                                            (AnalyticsKey.REFERENCE, payment.getReference()).send();
                                    throw new NullPointerException();
                                }
                                step = ((marker ^ 49) + ((marker & 49) << 1)) % 128;
                            }

                            @Override
                            public void onFailure(Failure failure) {
                                // The bus message comes before the analytics event, so subscribers
                                // learn of the failure even if sending the analytics event fails.
                                EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.CARD_OPERATION, failure));
                                EventBuilder.createRequest(Channel.CARD_OPERATION, AnalyticsAction.RESULT).withFailure(failure)
                                        .setField(AnalyticsKey.REFERENCE, payment.getReference()).send();
                                marker = ((step & 29) + (step | 29)) % 128;
                            }
                        });
                flowState = ((flowCounter ^ 61) + ((flowCounter & 61) << 1)) % 128;
            } else {
                EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.CARD_OPERATION, Failure.NOT_READY));
                EventBuilder.createRequest(Channel.CARD_OPERATION, AnalyticsAction.RESULT).withFailure(Failure
                        .NOT_READY).setField(AnalyticsKey.REFERENCE, payment.getReference()).send();
                flowState = (((flowCounter | 59) << 1) - (flowCounter ^ 59)) % 128;
            }
            flowState = (((flowCounter | 69) << 1) - (flowCounter ^ 69)) % 128;
            if (flowState % 2 != 0) {
                throw new NullPointerException();
            }
        } else {
            hasSelectedCard();
            throw new NullPointerException();
        }
    }
}
