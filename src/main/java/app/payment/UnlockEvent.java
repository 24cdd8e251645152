package app.payment;

/**
 * Posted on a card's bus once the device unlock matched one of the card's two credentials
 * ({@link UnlockHandler}); carries the card.
 */
public class UnlockEvent extends BaseFlag {
    public UnlockEvent(CardRecord6 record) {
        super(record);
    }
}
