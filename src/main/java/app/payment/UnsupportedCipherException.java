package app.payment;

/**
 * The PIN block format does not support the operation asked for, or its input is not valid.
 */
public class UnsupportedCipherException extends Exception {

    public UnsupportedCipherException(String message) {
        super(message);
    }

    public UnsupportedCipherException(Throwable cause) {
        super(cause);
    }
}
