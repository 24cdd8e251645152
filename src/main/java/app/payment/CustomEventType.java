package app.payment;

/**
 * Raised when the card's answer to a command cannot be built; PaymentController answers the
 * terminal with a status word instead.
 */
public class CustomEventType extends RuntimeException {

    public CustomEventType() {
    }

    public CustomEventType(String message) {
        super(message);
    }
}
