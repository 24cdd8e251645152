package app.payment;

/** A card to take out of the wallet (WalletEventHandler.removeCard): the card's alias. */
public class CardRemovalInput extends AbstractValue {
    private final String payload;

    public CardRemovalInput(String payload) {
        this.payload = payload;
    }

    public String getPayload() {
        return payload;
    }
}
