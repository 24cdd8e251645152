package app.payment;

/** A bus message that a card was removed; its payload is the card's session model. */
public class CardRemovalEvent {
    private final Object payload;

    public CardRemovalEvent(Object payload) {
        this.payload = payload;
    }

    public Object getPayload() {
        return payload;
    }
}
