package app.payment;

/**
 * Asks the default bus for the wallet's default card (CardService3.getDefaultCardId); CardService4
 * answers with the card's TokenKey2.
 */
public class DefaultCardRequest extends BaseResponder {
}
