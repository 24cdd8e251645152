package app.payment;

import java.security.GeneralSecurityException;

/**
 * A PIN cipher was given no key or a key of the wrong algorithm or size, or the JCE cipher failed.
 */
public class CipherException extends RuntimeException {

    public CipherException(String message) {
        super(message);
    }

    public CipherException(GeneralSecurityException cause) {
        super(cause);
    }
}
