package app.payment;

/**
 * Raised where a card or message that a request names cannot be found or read. Unchecked: the
 * lookups that raise it declare nothing, their callers catch it.
 */
public class MessageException extends RuntimeException {
}
