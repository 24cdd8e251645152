/*
 * Starts card and session requests. Each method checks the callback and service availability,
 * posts a request object on the bus for the account, and records an analytics START event. A null
 * callback skips the request and only sends a cancelled analytics event. When the service is
 * unavailable, the callback goes to the shared failure handler instead. Both methods also step two
 * static counters shared by all calls, and the counters' parity decides whether a call returns or
 * throws, so results depend on earlier calls.
 */
package app.payment;

import android.os.RemoteException;

import app.util.BitOps;

import com.cysafen.cbp.application.Callback;
import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.application.SessionHelper;

public class CardOperations extends SessionHelper {
    // Rolling counters; every call updates them and their parity selects the guarded paths.
    private static int lastResult = 1;
    private static int lastState  = 0;

    public static void submit(String accountId, String cardId, final Callback callback) throws RemoteException {
        // Worked number: with the starting lastResult of 1, next is 124, which is even, so the
        // call continues past this check.
        int next = lastResult + 0x7b;
        lastState = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        if (callback != null) {
            // When the service is unavailable, nothing is posted and no START event carrying the
            // reference is sent; the failure handler takes the callback.
            if (!SessionHelper.isAvailable()) {
                lastState = (lastResult + 0x7d) % 128;
                SessionHelper.handleFailure(Channel.CARD, callback);
                lastState = (lastResult + 0x3d) % 128;
            } else {
                try {
                    // The session bundles the decoder's card for this account with cardId and the
                    // callback, which receives the outcome.
                    EventBus2.getBus(accountId)
                            .post(new PaymentSession2(
                                    ServiceLocator.getDecoder().getCard(accountId),
                                    cardId, callback));
                    lastState = (lastResult + 105) % 128;
                } catch (MessageException | ApiParseException e) {
                    callback.onFailure(Failure.PARSE_ERROR);
                }
                EventBuilder.createRequest(Channel.CARD, AnalyticsAction.START)
                        .setReference(accountId)
                        .send();
                lastResult = (lastState + 0x75) % 128;
            }
        } else {
            EventBuilder.createRequest(Channel.CARD, AnalyticsAction.START)
                    .withFailure(Failure.CANCELLED)
                    .send();
            lastResult = (lastState + 93) % 128;
        }
        // Worked number: with lastState 4, last is 15, which is odd, so the call returns.
        int last = lastState + 0x0b;
        lastResult = last % 128;
        if (last % 2 != 0) {
            return;
        }
        throw null;
    }

    /**
     * Same flow as submit but on the session channel, carrying aid in both the posted request and
     * the analytics event; unlike submit, it has no parity check on entry.
     */
    public static void submitWithTerms(String account, String cardId, String aid, Callback callback) throws RemoteException {
        int r = lastResult;
        lastState = (r + 0x47) % 128;
        if (callback != null) {
            if (SessionHelper.isAvailable()) {
                try {
                    EventBus2.getBus(account)
                            .post(new CallbackRequest3(
                                    ServiceLocator.getDecoder().getCard(account),
                                    cardId, aid, callback));
                    lastState = (lastResult + 0x51) % 128;
                } catch (MessageException | ApiParseException e) {
                    callback.onFailure(Failure.PARSE_ERROR);
                }
                EventBuilder.createRequest(Channel.SESSION, AnalyticsAction.START)
                        .setReference(account)
                        .setField(AnalyticsKey.AID, aid)
                        .send();
                lastResult = (lastState + 0x3b) % 128;
            } else {
                lastResult = (lastState + 0x41) % 128;
                SessionHelper.handleFailure(Channel.SESSION, callback);
                lastState = (lastResult + 0x73) % 128;
            }
        } else {
            // Only the null-callback path passes the counter through BitOps.mix before sending the
            // cancelled event.
            int mixed = BitOps.mix(r ^ 0x20, (r & 0x20) << 1, 0, 1);
            lastState = mixed % 128;
            EventBuilder.createRequest(Channel.SESSION, AnalyticsAction.START)
                    .withFailure(Failure.CANCELLED)
                    .send();
            lastResult = (lastState + 0x55) % 128;
        }
        int next = lastResult + 0x47;
        lastState = next % 128;
        // Unlike submit, the exit check here returns on an even sum.
        if (next % 2 == 0) {
            return;
        }
        throw null;
    }
}
