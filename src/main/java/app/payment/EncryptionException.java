package app.payment;

/** Raised where the card store's cipher cannot wrap a card's key and data. */
public class EncryptionException extends Exception {
}
