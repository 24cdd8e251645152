package app.payment;

/**
 * Raised where the card store cannot give or keep a card. Unchecked: the store's methods declare
 * nothing, their callers catch it.
 */
public class CardStoreException extends RuntimeException {
}
