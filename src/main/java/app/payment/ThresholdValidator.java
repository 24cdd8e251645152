/*
 * Enforces a risk limit: when the limit state's amount is strictly greater than its threshold, it
 * throws RiskParameterException with LVP_AMOUNT_THRESHOLD_ERROR; an amount equal to the threshold
 * passes.
 */
package app.payment;

import com.cysafen.cbp.generic.broadcast.RiskParameterError;

public class ThresholdValidator extends LimitCheckBase<ThresholdCheck> {

    // Branch-selection state
    private static int branchCounter;
    private static int branchSeed = 1;

    @Override
    public void enforceLimit() {
        try {
            int step = branchSeed + 47;
            branchCounter = step % 128;
            int parity = step % 2;
            // Validate transaction amount against the configured threshold
            if (getLimitState().getAmount() > getLimitState().getThreshold()) {
                // For example, amount 500 with threshold 400 throws here, while 400 with 400
                // continues.
                throw new RiskParameterException(RiskParameterError.LVP_AMOUNT_THRESHOLD_ERROR);
            }
            int next = branchSeed + 91;
            branchCounter = next % 128;
            if ((next % 2 != 0 ? 6 : 50) != 6) {
                return;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        } catch (Throwable undeclared) {
            // Everything caught, including the RiskParameterException above, is rethrown
            // unchanged, so callers see the original exception type.
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
