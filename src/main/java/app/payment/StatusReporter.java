package app.payment;

import com.cysafen.cbp.wallet.common.model.MpaStatus;

/**
 * Answers the request for the wallet's MPA status ({@link PaymentSession4}) with the status it was
 * last set to, null when none was.
 */
public class StatusReporter {

    @EventHandler(scheme = CardOperation.VTS)
    public MpaStatus reportStatus(PaymentSession4 request) {
        return ServiceLocator.getMpaStatusStore().getStatus();
    }
}
