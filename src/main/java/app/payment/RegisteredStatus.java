/*
 * A PaymentStatusProvider reporting MpaStatus.REGISTERED, which OperationResult factories turn
 * into a result code through getValue.
 */
package app.payment;

import com.cysafen.cbp.wallet.common.model.MpaStatus;

public class RegisteredStatus extends PaymentStatusProvider {
    private static int flowCounter = 1;
    private static int flowState = 0;
    public static final int DEFAULT_LIMIT = 8;

    @Override
    public MpaStatus getMpaStatus() {
        MpaStatus mpaStatus;
        int i = flowState + 70 - 1;
        flowCounter = i % 128;
        if (i % 2 != 0) {
            mpaStatus = MpaStatus.REGISTERED;
        } else {
            mpaStatus = MpaStatus.REGISTERED;
            int i1 = 43 / 0;
        }
        return mpaStatus;
    }
}
