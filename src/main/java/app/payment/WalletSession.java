package app.payment;

/**
 * The card the wallet has selected for payment ({@link WalletManager#getSelectedCard}), as a card
 * record asks whether it is the current one.
 */
public final class WalletSession {

    private WalletSession() {
    }

    public static boolean isActive() {
        return WalletManager.getInstance().hasSelectedCard();
    }

    /** The selected card's id (its holder name), or null when none is selected. */
    public static String getCurrentId() {
        CardRecord6 card = WalletManager.getInstance().getSelectedCard();
        return card == null ? null : card.getHolderName();
    }
}
