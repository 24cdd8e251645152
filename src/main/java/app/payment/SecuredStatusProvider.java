/*
 * Reports payment status as MpaStatus.SECURED, while isSupported answers from the parity of the
 * shared static counters. Both methods update flag and stateMultiplied, so the answer depends on
 * earlier calls.
 */
package app.payment;

import com.cysafen.cbp.wallet.common.model.MpaStatus;

/**
 * <code>SecuredStatusProvider</code> is a {@link PaymentStatusProvider} implementation. It provides a status about
 * MPA's payment secured support.
 */
public class SecuredStatusProvider extends PaymentStatusProvider {

    private static int stateMultiplied;
    public static final int SECURED_LEVEL = 3;
    private static int flag = 1;

    @Override
    public boolean isSupported() {
        int current = flag;
        stateMultiplied = (current + 7) % 128;
        int next = current + 29;
        stateMultiplied = next % 128;
        // At the first call flag is 1, so next is 30, which is even, and the method returns false;
        // an odd sum throws NullPointerException instead.
        if (next % 2 == 0) {
            return false;
        }
        throw new NullPointerException();
    }

    @Override
    public MpaStatus getMpaStatus() {
        flag = (stateMultiplied + 95) % 128;
        // The status is the same on every call; only the counters change.
        MpaStatus status = MpaStatus.SECURED;
        stateMultiplied = (flag + 73) % 128;
        return status;
    }
}
