package app.payment;

import com.cysafen.cbp.generic.broadcast.RiskParameterError;

import lombok.SneakyThrows;

/** A low value payment's amount must lie in the card's range. */
public class RangeRule extends LimitCheckBase<RangeCheck> {
    @Override
    @SneakyThrows
    public void enforceLimit() {
        RangeCheck range = getLimitState();
        if (range.getAmount() < range.getMinAmount() || range.getAmount() > range.getMaxAmount()) {
            throw new RiskParameterException(RiskParameterError.LVP_AMOUNT_THRESHOLD_ERROR);
        }
    }
}
