package app.payment;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.broadcast.EventCause;
import com.cysafen.cbp.generic.common.model.CardData;
import com.cysafen.cbp.wallet.common.model.CvmType;
import com.cysafen.cbp.wallet.common.model.PinMode;

import java.util.HashMap;
import java.util.Map;

@Marker
public class SessionStore extends BaseHandler {

    /**
     * Every update takes a sum modulo 128, so these static counters stay within 0..127.
     */
    private static int opCounter = 0;
    private static int stateSeed = 1;
    // counters shared by every response callback created in processRequest
    private static int callbackSeed = 1;
    private static int callbackState = 0;
    /**
     * Holds the latest request per account key; storing a second request under the same key
     * replaces the first.
     */
    public static Map<String, Request> pendingRequests;
    public SessionStore() {
        // The map is static but replaced by every constructor call, so a new SessionStore drops
        // requests kept by an earlier one.
        pendingRequests = new HashMap<>();
    }

    public static Map<String, Request> getPendingRequests() {
        int c = stateSeed + 9;
        opCounter = c % 128;
        if (c % 2 != 0) {
            throw null;
        }
        return pendingRequests;
    }

    private void processRequest(final StringDecoder event) {
        int q = stateSeed + 73;
        opCounter = q % 128;
        String key = event.getKey();
        // The request is recorded before the card lookup, so it stays pending even when the lookup
        // throws and the request is dropped.
        pendingRequests.put(key, event.getCardRequest());
        try {
            CardInfo2 cardInfo = getCardInfo(key);
            PinMode mode = PinMode.getCurrent();
            boolean active = cardInfo.hasActiveCard();
            if (q % 2 != 0) {
                throw new ArithmeticException("/ by zero");
            }
            if (!active) {
                int r = opCounter + 125;
                stateSeed = r % 128;
            }
            // Only an inactive card with an internal PIN goes to the mobile PIN check; an inactive
            // card with an external PIN is still sent.
            if (!active && mode.equals(PinMode.CARD_PIN_INTERNAL)) {
                // inactive card with an internal PIN: ask for the mobile PIN instead of sending
                int r = opCounter + 97;
                stateSeed = r % 128;
                ServiceLocator.getCvmManager().broadcast(key, EventCause.INITIATING, CvmType.MOBILE_PIN);
                r = stateSeed + 79;
                opCounter = r % 128;
            } else {
                // The request goes out with an empty extra-parameter map; the result arrives in
                // one of the callbacks below.
                ServiceLocator.getRequestSender().processCards(key, cardInfo.getCards(), event.getCardRequest(), new HashMap(), new ResultCallback2() {
                    @Override
                    public void onFailure(Failure failure, String msg) {
                        // Failures are broadcast on the default bus, not on the per-key bus.
                        EventBus2.getOrCreateDefaultBus().post(
                                new EventMessage(CardData.CARD_ERROR, CardData.CARD_CHECK, CardData.CARD_DONE, failure)
                        );
                        int s = callbackSeed + 113;
                        callbackState = s % 128;
                    }

                    @Override
                    public void onMessage(String payload) {
                        int s = callbackState + 5;
                        callbackSeed = s % 128;
                        SessionStore.dispatchRequest(SessionStore.this, payload, event);
                        if (s % 2 == 0) {
                            throw null;
                        }
                    }
                });
                int r = stateSeed + 43;
                opCounter = r % 128;
            }
            int u = opCounter + 123;
            stateSeed = u % 128;
        } catch (ApiParseException e) {
            // the request is dropped when the card lookup or the call fails
        }
        int v = stateSeed + 85;
        opCounter = v % 128;
    }

    /**
     * Static so the anonymous callback can reply through its owning SessionStore instance.
     */
    public static void dispatchRequest(SessionStore self, String cardId, BaseFlag request) {
        int g = stateSeed + 79;
        opCounter = g % 128;
        boolean odd = g % 2 != 0;
        self.collectCardsOf(cardId, request);
        if (odd) {
            throw null;
        }
        int w = stateSeed + 125;
        opCounter = w % 128;
        if (w % 2 != 0) {
            throw new ArithmeticException("/ by zero");
        }
    }

    @Route(priority = 8, cardModes = {PinMode.CARD_PIN_EXTERNAL, PinMode.CARD_PIN_INTERNAL})
    public void onPinEntry(StringDecoder event) {
        int c = stateSeed + 13;
        opCounter = c % 128;
        // The account external id replaces the event key before any lookup; a missing parameter
        // leaves the key null, and a non-String value makes the cast throw.
        String accountExternalId = (String) event.getParams().get(ParamKey.ACCOUNT_EXTERNAL_ID);
        event.setKey(accountExternalId);

        // A known card forwards the event to its own bus; a card found only through hasCardOf is
        // processed here; anything else is ignored.
        if (containsCard(event.getKey())) {
            int d = opCounter + 5;
            stateSeed = d % 128;
            pendingRequests.put(accountExternalId, event.getCardRequest());
            EventBus2.getBus(event.getKey()).post(event);
            d = opCounter + 57;
            stateSeed = d % 128;
        } else if (hasCardOf(event.getKey())) {
            int d = stateSeed + 83;
            opCounter = d % 128;
            processRequest(event);
            d = opCounter + 21;
            stateSeed = d % 128;
        }
        int h = opCounter + 101;
        stateSeed = h % 128;
        if (h % 2 == 0) {
            throw null;
        }
    }

    @Route(priority = 8, cardModes = {PinMode.CARD_PIN_EXTERNAL, PinMode.CARD_PIN_INTERNAL})
    public void onCardEvent(RefreshCvmsTask task) {
        int n = stateSeed + 105;
        opCounter = n % 128;
        ResultHolder<Failure> holder = ServiceLocator.getFailureResult();
        holder.put(StatusProvider.current());
        boolean present = holder.isPresent();
        if (n % 2 != 0) {
            throw null;
        }

        // The checks run in order: no stored failure result, then the feature flag, then an
        // unknown card. Only a task that passes all three is forwarded to its card's bus.
        if (!present) {
            EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.CARD_NOT_FOUND, holder.getValue()));
            int p = opCounter + 97;
            stateSeed = p % 128;
        } else if (FeatureFlags2.isActive()) {
            EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.CARD_NOT_FOUND));
            int p = opCounter + 115;
            stateSeed = p % 128;
        } else if (!containsCard(task.getReference())) {
            EventBus2.getOrCreateDefaultBus().post(
                    new EventMessage(CardData.CARD_NOT_FOUND, Failure.CARD_NOT_FOUND)
            );
            int r = opCounter + 109;
            stateSeed = r % 128;
        } else {
            int t = stateSeed + 17;
            opCounter = t % 128;
            task.setReference(task.getReference());
            EventBus2.getBus(task.getReference()).post(task);
            t = stateSeed + 33;
            opCounter = t % 128;
        }
        int v = stateSeed + 103;
        opCounter = v % 128;
        if (v % 2 != 0) {
            throw null;
        }
    }

    @Route(priority = 11, group = 0, cardModes = {PinMode.CARD_PIN_EXTERNAL, PinMode.CARD_PIN_INTERNAL})
    public void onSessionComplete(BaseFlag event) {
        // Both events go to the default bus, so any listener there refreshes after a session ends.
        EventBus2.getOrCreateDefaultBus().post(OperationResult.fromIdDefault(8));
        EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.CARD_LIST));
        int x = stateSeed + 121;
        opCounter = x % 128;
    }
}
