/*
 * Runs a readiness check for one card and reports the outcome through an analytics request that is
 * built once in the constructor. reportFailure and execute both send that same prepared request
 * object. execute reads the application context and checks connectivity and fingerprint support.
 * It then either sends the request as it is, or hands off to reportFailure, which also posts the
 * card data on the default event bus.
 */
package app.payment;

import android.content.Context;
import android.os.RemoteException;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardData;

public abstract class AsyncTaskBase {
    private static int sequence = 1;
    private CardData cardData;
    private EventBuilder.RequestBuilder serviceContext;
    private static int lastState = 0;

    /**
     * The request is tagged with the ASYNC_TASK channel and the DEFAULT action, and takes the
     * settings' default value at construction time. It is prepared here so that later calls only
     * attach a failure or send.
     */
    public AsyncTaskBase(CardData cardData) {
        this.cardData = cardData;
        this.serviceContext = EventBuilder.createRequest(Channel.ASYNC_TASK, AnalyticsAction.DEFAULT).setValue(ServiceLocator.getSettings().getDefaultValue()).prepareRequest();
    }

    public void reportFailure() {
        // The card data is posted before the request is sent, so bus subscribers still get the
        // event even if the send then throws.
        EventBus2.getOrCreateDefaultBus().post(new EventMessage(this.cardData));
        // Marking the request with Failure.UNKNOWN gives every failure path from execute the same
        // failure type.
        this.serviceContext.withFailure(Failure.UNKNOWN).send();
        int state = sequence;
        int sum = (state & 100) + (state | 100);
        int adjusted = ~sum + ((sum & ~0) << 1);
        lastState = adjusted % 128;
    }

    public void execute() throws RemoteException {
        int next = lastState + 3;
        sequence = next % 128;
        if ((next % 2 == 0 ? 1 : 0) == 0) {
            Context requireContext = AppContext.requireContext();
            // the request is only sent when none of the three checks holds
            checks:
            {
                // The code only goes on to the isConnected check when checkConnectivity returns
                // false and fingerprint support is missing. If either of those two holds, control
                // falls through to reportFailure.
                if (!ConnectivityCheck.checkConnectivity(requireContext) && !FingerprintSupport.isSupported(requireContext)) {
                    int shifted = sequence + 32;
                    int adjusted = ~shifted + ((shifted & ~0) << 1);
                    lastState = adjusted % 128;
                    boolean online = ConnectivityBase.isConnected(requireContext);
                    if (adjusted % 2 != 0) {
                        int zero = 5 / 0;
                    }
                    // Being online here leaves the labelled block and ends in reportFailure. Being
                    // offline sends the request with no failure set and returns.
                    if (online) {
                        break checks;
                    }
                    this.serviceContext.send();
                    int after = lastState + 95 - 1;
                    int result = ((after | 0xffffffff) << 1) - ~after;
                    sequence = result % 128;
                    if (result % 2 == 0) {
                        int zero = 72 / 0;
                    }
                    return;
                }
            }
            reportFailure();
            int after = lastState + 86 - 1;
            sequence = after % 128;
            if (after % 2 == 0) {
                int zero = 83 / 0;
            }
            return;
        }
        ConnectivityCheck.checkConnectivity(AppContext.requireContext());
        throw null;
    }
}
