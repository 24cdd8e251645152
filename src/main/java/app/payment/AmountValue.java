package app.payment;

import java.math.BigDecimal;

/**
 * A payment's amount as PaymentRecord2 carries it: read from the text its JSON holds, written back
 * as its decimal value.
 */
public final class AmountValue {

    private final BigDecimal value;

    public AmountValue(BigDecimal value) {
        this.value = value;
    }

    /** The amount the text gives; null when there is none. */
    public static AmountValue parse(String text) {
        return text == null ? null : new AmountValue(new BigDecimal(text));
    }

    public BigDecimal getValue() {
        return value;
    }
}
