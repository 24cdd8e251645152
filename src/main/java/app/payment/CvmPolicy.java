/*
 * Reports payment status for a CVM policy: a fixed 59000 ms timeout, an MPA status of
 * REGISTERED_WO_CVM, and availability that depends on WalletStatus.isEnabled(). Every method first
 * steps one of two static counters from the other, modulo 128. The parity of the sum then decides
 * whether the method returns a value or throws. The counters are shared by all instances, so the
 * outcome of a call depends on which calls came before it.
 */
package app.payment;

import com.cysafen.cbp.wallet.common.model.MpaStatus;
import com.cysafen.cbp.wallet.common.model.WalletStatus;

public class CvmPolicy extends PaymentStatusProvider {

    /**
     * The two counters are shared by every instance. Each method writes one from the other plus a
     * fixed offset.
     */
    private static int opIndex = 0;
    private static int opCounter = 1;
    private static final int TIMEOUT = 59000;
    public static final int LIMIT = 11;

    @Override
    public boolean isSupported() {
        // With opIndex at its initial 0 the sum is 43, so this returns false and leaves opCounter
        // at 43.
        opCounter = (opIndex + 43) % 128;
        return (opIndex + 43) % 2 == 0;
    }

    @Override
    public boolean isAvailable() {
        boolean result = false;

        // Trace from the initial opCounter of 1: 76 is even, so there is no throw. A disabled
        // wallet gives 52, which is even, so result is true. Then 52 + 55 = 107 is odd, so true is
        // returned.
        opIndex = (opCounter + 75) % 128;
        if ((opCounter + 75) % 2 != 0) {
            WalletStatus.isEnabled();
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        // result becomes true only when the wallet is not enabled and the parity test also passes.
        // An enabled wallet leaves it false.
        if (!WalletStatus.isEnabled()) {
            opIndex = (opCounter + 51) % 128;
            if ((opCounter + 51) % 2 == 0) {
                result = true;
            }
        } else {
            opIndex = (opCounter + 37) % 128;
        }

        opCounter = (opIndex + 55) % 128;
        if ((opIndex + 55) % 2 != 0) {
            return result;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public MpaStatus getMpaStatus() {
        opIndex = (opCounter + 41) % 128;
        MpaStatus status = MpaStatus.REGISTERED_WO_CVM;

        opIndex = (opCounter + 7) % 128;
        if ((opCounter + 7) % 2 == 0) {
            return status;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Returns the TIMEOUT constant only when opIndex + 59 is odd. The even case divides by zero
     * and throws ArithmeticException.
     */
    @Override
    public long getTimeoutMillis() {
        opCounter = (opIndex + 59) % 128;
        if ((opIndex + 59) % 2 == 0) {
            try {
                int i = 51 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        return TIMEOUT;
    }
}
