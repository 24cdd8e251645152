package app.payment;

/**
 * Raised where a card record cannot be loaded. Unchecked: the loads that raise it declare nothing,
 * their callers catch it.
 */
public class RecordLoadException extends RuntimeException {
}
