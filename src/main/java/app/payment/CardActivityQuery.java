package app.payment;

/**
 * Asks the bus whether a card may be acted on ({@link CommandHandler#checkAccess}); the answer is
 * a Boolean.
 */
public class CardActivityQuery {
    private final String cardId;

    public CardActivityQuery(String cardId) {
        this.cardId = cardId;
    }

    public String getCardId() {
        return cardId;
    }
}
