/*
 * Rejects one more operation when it would push the cumulative count past the allowed maximum, by
 * throwing RiskParameterException with the cumulative number threshold error.
 */
package app.payment;

import com.cysafen.cbp.generic.broadcast.RiskParameterError;
import lombok.SneakyThrows;

public class CumulativeLimitCheck extends LimitCheckBase<LimitState> {
    private static int guardCounter;
    private static int guardState = 1;

    @Override
    @SneakyThrows
    public void enforceLimit() {
        int next = guardState + 41;
        guardCounter = next % 128;
        if (next % 2 != 0) ; else;
        // The +1 counts the pending operation: with a maximum of 5, a count of 4 passes and a
        // count of 5 throws.
        if (getLimitState().getCount() + 1 > getLimitState().getMaxCount()) {
            throw new RiskParameterException(RiskParameterError.CUMULATIVE_LVP_NUMBER_THRESHOLD_ERROR);
        }
        int next2 = guardCounter + 107;
        guardState = next2 % 128;
        if (next2 % 2 == 0) {
            throw null;
        }
    }
}
