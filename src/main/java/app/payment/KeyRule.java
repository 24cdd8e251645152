package app.payment;

import com.cysafen.cbp.generic.broadcast.RiskParameterError;

import java.util.Arrays;

import lombok.SneakyThrows;

/** The terminal's data must name the card's own application. */
public class KeyRule extends LimitCheckBase<KeyCheck> {
    @Override
    @SneakyThrows
    public void enforceLimit() {
        if (!Arrays.equals(getLimitState().getCardKey(), getLimitState().getTerminalKey())) {
            throw new RiskParameterException(RiskParameterError.UNKNOWN);
        }
    }
}
