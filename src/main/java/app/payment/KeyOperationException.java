package app.payment;

/**
 * Raised where the key that a biometric verification unlocks cannot be had (the crypto object is
 * not made): the verification is then reported unavailable. Unchecked: what raises it declares
 * nothing, its callers catch it.
 */
public class KeyOperationException extends RuntimeException {
}
