package app.payment;

/**
 * A key store could not be opened, read or written, or has no entry of the name asked for.
 */
public class VerificationException extends RuntimeException {

    public VerificationException(String message) {
        super(message);
    }

    public VerificationException(String message, Throwable cause) {
        super(message, cause);
    }
}
