package app.payment;

/** Whether a card is locked, as its kept record says (CvmManager refuses CVM changes on a locked card). */
public class CardLockRegistry {

    private static CardLockRegistry instance;

    public static synchronized CardLockRegistry getInstance() {
        if (instance == null) {
            instance = new CardLockRegistry();
        }
        return instance;
    }

    /** A card with no record kept is not locked. */
    public boolean isLocked(String cardId) {
        try {
            CardRecord6 record = ServiceLocator.getCardRepository().getKey(cardId);
            return record != null && record.isLocked();
        } catch (ApiParseException e) {
            return false;
        }
    }
}
