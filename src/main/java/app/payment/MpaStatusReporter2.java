/*
 * Reports a wallet status change through the status service, recording an analytics event with the
 * status on success and, on failure, posting the failure with default card data to the event bus
 * before recording the analytics event with the failure attached.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardData;
import com.cysafen.cbp.wallet.common.model.MpaStatus;
import com.cysafen.cbp.wallet.common.model.PermissionType;

import java.util.Map;

@Marker
public class MpaStatusReporter2 {
    private static final String TAG = null;

    private void reportStatus(final MpaStatus newStatus, final Map<String, String> params) {

        // Report event
        try {
            // Any exception thrown while looking up the services or sending is swallowed by the
            // catch below, so a reporting problem never reaches the caller.
            ServiceLocator.getStatusService().sendStatus(ServiceLocator.getSessionProvider().getWalletId(), new RequestContext() {
                @Override
                public void execute() {
                    EventBuilder.createRequest(Channel.MPA_STATUS, AnalyticsAction.RESPONSE).setValue(TAG).setField(AnalyticsKey.MPA_STATUS, newStatus).execute();
                }

                @Override
                public void reportFailure(Failure failure) {
                    // The counter is initialised before the default bus is obtained and the
                    // failure message posted.
                    EventBus2.initCounter();
                    EventBus2.getOrCreateDefaultBus().post(new EventMessage(new CardData[]{CardData.DEFAULT}, failure));
                    EventBuilder.createRequest(Channel.MPA_STATUS, AnalyticsAction.RESPONSE).setValue(TAG).setField(AnalyticsKey.MPA_STATUS, newStatus).withFailure(failure).execute();
                }
            }, newStatus);
        } catch (Exception e) {
            // Errors while reporting are ignored
        }
    }

    @Permission(level = 11,
        permissions = {PermissionType.WALLET_PIN_INTERNAL, PermissionType.UNLOCK_DEVICE})
    public void onStatusUpdate(final MpaStatusHolder holder) {
        // Update and failure callbacks take the same path; only their Permission annotations
        // differ.
        reportStatus(holder.getStatus(), holder.getResponseFields());
    }

    @Permission(level = 8)
    public void onStatusFailure(MpaStatusHolder holder) {
        reportStatus(holder.getStatus(), holder.getResponseFields());
    }
}
