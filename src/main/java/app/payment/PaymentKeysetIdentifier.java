package app.payment;

import java.io.Serializable;

/**
 * Names the payment key set a transaction was made with, as a transaction record writes it to JSON.
 */
public final class PaymentKeysetIdentifier implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String value;

    public PaymentKeysetIdentifier(String value) {
        this.value = value;
    }

    public String value() {
        return value;
    }
}
