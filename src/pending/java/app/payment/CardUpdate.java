package app.payment;

/**
 * The bus message telling of a card whose state changed or could not be read (PaymentEventHandler,
 * TransactionEventHandler): the card's summary (its id, scheme and whether it is active) and, from
 * BaseFlag, the card it was made for and the result object.
 */
public class CardUpdate extends BaseFlag {

    private final CardRecord4 card;

    public CardUpdate(CardRecord6 request) {
        super(request);
        this.card = new CardRecord4(request);
    }

    public CardRecord4 getCard() {
        return card;
    }
}
