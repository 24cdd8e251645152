package app.payment;

/**
 * A card or profile asked for is not in the store. Unchecked: the lookups that raise it declare
 * nothing.
 */
public class CardLookupException extends RuntimeException {
}
