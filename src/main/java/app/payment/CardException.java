package app.payment;

/**
 * Raised where a card's stored credential or enrollment data cannot be read. Unchecked: the
 * lookups that raise it declare nothing, their callers catch it.
 */
public class CardException extends RuntimeException {
}
