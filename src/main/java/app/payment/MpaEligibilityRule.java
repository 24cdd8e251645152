/*
 * Reports fixed MPA answers: isSupported gives false, isAvailable gives true and getMpaStatus
 * gives ELIGIBLE when its parity check passes, while each call advances the static counters
 * stepState and lastStep modulo 128.
 */
package app.payment;

import com.cysafen.cbp.wallet.common.model.MpaStatus;

/**
 * Status provider that reports the MPA as eligible.
 */
public class MpaEligibilityRule extends PaymentStatusProvider {
    @Override
    public boolean isSupported() {
        // Reduces to stepState = (lastStep + 83) % 128, then lastStep = (stepState + 103) % 128;
        // the result ignores both.
        int step = lastStep + 83;
        int state = step % 128;
        stepState = state;
        int parity = step % 2;
        int masked = state & 103;
        int next = masked - ~(state ^ 103 | masked) - 1;
        lastStep = next % 128;
        int nextParity = next % 2;
        return false;
    }

    /**
     * Returns the MPA status.
     *
     * @return the {@link MpaStatus}
     */
    @Override
    public MpaStatus getMpaStatus() {
        int state = stepState;
        // (a & b) + (a | b) equals a + b, so next is stepState + 67; the initial stepState of 1
        // gives 68, which is even, so ELIGIBLE is returned.
        int next = (state & 67) + (state | 67);
        lastStep = next % 128;
        if (next % 2 == 0) {
            return MpaStatus.ELIGIBLE;
        }
        MpaStatus status = MpaStatus.STOPPED;
        throw null;
    }

    @Override
    public boolean isAvailable() {
        int state = stepState;
        int masked = state & 29;
        int next = masked - ~-(-(state ^ 29 | masked)) - 1;
        int step = next % 128;
        lastStep = step;
        int parity = next % 2;
        int following = (step ^ 113) + ((step & 113) << 1);
        stepState = following % 128;
        int followingParity = following % 2;
        return true;
    }

    public static final int retryLimit = 10;
    private static int stepState = 1;
    private static int lastStep = 0;

}
