package app.payment;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.wallet.common.model.MpaStatus;

/**
 * What follows when the server answers that the MPA is stopped (ReplenishmentHandler): the MPA's
 * status is kept as STOPPED and the stop is posted as an MPA_STOPPED result, as MpaController
 * posts it.
 */
public class MpaStoppedHandler {

    public void handle(Failure failure) {
        ServiceLocator.getStatusManager().setStatus(MpaStatus.STOPPED);
        EventBus2.getOrCreateDefaultBus().post(OperationResult.failedWithCode(MpaStatus.STOPPED.getValue(), Failure.MPA_STOPPED));
    }
}
