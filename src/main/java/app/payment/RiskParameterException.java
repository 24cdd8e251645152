package app.payment;

import com.cysafen.cbp.generic.broadcast.RiskParameterError;

/** A transaction breaks one of the card's risk parameters (which one: {@link #getError}). */
public class RiskParameterException extends Exception {

    private final RiskParameterError error;

    public RiskParameterException(RiskParameterError error) {
        super(error.name());
        this.error = error;
    }

    public RiskParameterError getError() {
        return error;
    }
}
