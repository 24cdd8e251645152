package app.payment;

/**
 * The bus request TransactionHandler.serialize answers with the device's bytes: it names the
 * card's bus, whose id the analytics event records.
 */
public class Payload {

    private final MessageBus cardRef;

    public Payload(MessageBus cardRef) {
        this.cardRef = cardRef;
    }

    public MessageBus getCardRef() {
        return cardRef;
    }
}
