/*
 * Reports MpaStatus.SUSPENDED on every call to getMpaStatus and defines the status code 4.
 */
package app.payment;

import com.cysafen.cbp.wallet.common.model.MpaStatus;

/**
 * Reports the suspended status.
 */
public class StatusProvider2 extends PaymentStatusProvider {
    public static final int STATUS_CODE = 4;

    @Override
    public MpaStatus getMpaStatus() {
        return MpaStatus.SUSPENDED;
    }
}
