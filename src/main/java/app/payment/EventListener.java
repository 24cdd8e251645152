package app.payment;

/**
 * What CardSyncHandler.processRequest tells of a card it synced: the stored card and its id, or the
 * failure text with the card's key and id.
 */
public interface EventListener {

    void onCardSynced(CardRecord6 card, String cardId);

    void notifyError(String message, String cardKey, String cardId);
}
