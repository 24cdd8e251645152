package app.payment;

/**
 * Asks a card's bus to activate the card ({@link CardHandler#activateCard}); the card's next state
 * is the settings the wallet keeps for it.
 */
public class TokenValue2 {
    private final String cardId;

    public TokenValue2(String cardId) {
        this.cardId = cardId;
    }

    public String getCardId() {
        return cardId;
    }

    public CardSettings getNextState() {
        return WalletManager.getInstance().getService(cardId);
    }
}
