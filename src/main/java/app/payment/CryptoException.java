package app.payment;

/**
 * A key record or a cryptographic operation on it is invalid; the cause tells what failed.
 */
public class CryptoException extends Exception {

    public CryptoException(Throwable cause) {
        super(cause);
    }
}
