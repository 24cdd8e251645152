package app.payment;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardData;
import com.cysafen.cbp.wallet.common.model.PinType;

import java.util.HashMap;

/**
 * Handle card and pin requests
 */
@Marker
public class CardPinHandler {

    // State stepped on every call; some parities end in an exception
    private static int counterA = 1;
    private static int counterB;

    @EventHandler(versions = {1, 5,
                               6}, pinTypes = {PinType.CARD_PIN_EXTERNAL, PinType.CARD_PIN_INTERNAL})
    public void onCardRequest(StringDecoder card) {
        counterA = (counterB + 105) % 128;
        String tag = card.getKey();
        // The flag set here is cleared only by the pool callbacks below; the fall-through error
        // path leaves it set.
        ServiceLocator.getDataService().putBoolean(card.getKey(), true);
        Request request = (Request) SessionStore.getPendingRequests().get(tag);

        // Leaving via break skips the generic error send below.
        handled:
        {
            if (!ObjectUtils.containsNull(request)) {
                counterB = (counterA + 97) % 128;
                // A request without card number or expiry date is treated like a missing one and
                // falls through.
                if (!ObjectUtils.containsNull(request.getCardNumber(), request.getExpiryDate())) {
                    SessionStore.getPendingRequests().put(tag, request);
                    ServiceLocator.getCommandPoolService().handleCard(tag, request, new HashMap<>(), new FailureListener2() {

                        // These shadow the outer counters; counterA here is never reassigned, so
                        // it stays 1.
                        private static int counterA = 1;
                        private static int counterB;

                        @Override
                        public void onFailure(Failure failure, String reference) {
                            ServiceLocator.getDataService().putBoolean(reference, false);
                            EventBus2.getOrCreateDefaultBus()
                                     .post(new EventMessage(CardData.combine(CardData.ERROR_TYPE, CardData.ERROR_SOURCE,
                                                                             CardData.ERROR_DETAIL), reference, failure));
                            EventBuilder.createRequest(Channel.CARD_PIN, AnalyticsAction.REQUEST).withFailure(failure).setReference(reference).dispatch();
                            int i = counterA;
                            // The expression equals i + 115, so with i = 1 counterB becomes 116.
                            counterB = (((i ^ 115) | (115 & ~i)) + ((i & 115) << 1)) % 128;
                        }

                        @Override
                        public void onMessage(String message) {
                            ServiceLocator.getDataService().putBoolean(message, false);
                            EventBus2.getBus(message).post(new ResponseSink(message));
                            EventBuilder.createRequest(Channel.CARD_PIN, AnalyticsAction.REQUEST).setReference(message).withFlag(EventFlag.FLAG_A).withFlag(EventFlag.FLAG_B).dispatch();
                            int i = counterA;
                            // The expression equals i + 37; with i = 1 counterB is 38, even, so
                            // the throw is not reached.
                            counterB = ((i & 37) + (i | 37)) % 128;
                            if (counterB % 2 != 0) {
                                throw new NullPointerException();
                            }
                        }
                    });
                    counterB = (counterA + 41) % 128;
                    break handled;
                }
            }
            EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.combine(CardData.ERROR_TYPE, CardData.ERROR_SOURCE), Failure.UNKNOWN));
            counterB = (counterA + 123) % 128;
        }
        counterA = (counterB + 119) % 128;
    }

    @EventHandler(versions = {1, 5,
                               6}, pinTypes = {PinType.CARD_PIN_EXTERNAL, PinType.CARD_PIN_INTERNAL})
    public void onPinRequest(RefreshCvmsTask event) {
        counterB = (counterA + 93) % 128;
        String reference = event.getReference();
        ResultHolder result = ServiceLocator.<Failure>getFailureResult().resolve(StatusProvider.current());

        if (!result.isSuccess()) {
            EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.ERROR_PAYLOAD, reference, result.getError()));
            counterA = (counterB + 105) % 128;
        }
        else if (FeatureFlags2.isActive()) {
            EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.ERROR_PAYLOAD));
            counterB = (counterA + 77) % 128;
        }
        else {
            EventBus2.getOrCreateDefaultBus().post(new RepersoCommand(reference, CommandType.SYNC, new PaymentCallback4() {

                // Only counterA is written here, so counterB stays 0.
                private static int counterA = 1;
                private static int counterB;

                @Override
                @CallbackMarker2
                public void onSuccess() {
                    EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.ERROR_PAYLOAD));
                    int i = counterB;
                    // The expression equals i + 31; with i = 0 counterA is 31, odd, so no throw.
                    counterA = (((i ^ 31) + ((i & 31) << 1)) % 128);
                    if (counterA % 2 == 0) {
                        throw new ArithmeticException("/ by zero");
                    }
                }

                @Override
                @CallbackMarker
                public void onFailure(Failure failure) {
                    EventBus2.getOrCreateDefaultBus()
                             .post(new EventMessage(CardData.combine(CardData.ERROR_PAYLOAD, CardData.ERROR_SOURCE,
                                                                     CardData.ERROR_DETAIL), failure, new Object[]{reference}));
                    int i = counterB;
                    counterA = ((i & 63) + (i | 63)) % 128;
                }
            }));
            counterB = (counterA + 49) % 128;
        }
        // Every branch adds an even total to counterA (72, 56 or 28 mod 128), so this throws
        // exactly when counterA was even on entry.
        counterA = (counterB + 107) % 128;
        if (counterA % 2 == 0) {
            throw new ArithmeticException("/ by zero");
        }

    }

}
