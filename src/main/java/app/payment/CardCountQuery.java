package app.payment;

/**
 * Asks the bus how many entries the store holds for a card ({@link CommandHandler#countEntries}):
 * the card's count of credentials.
 */
public class CardCountQuery {
    private final String cardKey;

    public CardCountQuery(String cardKey) {
        this.cardKey = cardKey;
    }

    public String getCardKey() {
        return cardKey;
    }
}
