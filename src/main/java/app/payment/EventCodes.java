package app.payment;

/**
 * Raised where no handler serves the payment scheme a card or request names (SchemeRegistry).
 * Unchecked: the lookups that raise it declare nothing, their callers catch it.
 */
public class EventCodes extends RuntimeException {
}
