package app.payment;

/**
 * Told by PaymentEventHandler2 once a card's data came in again from the scheme: the card store
 * is told that the stored card changed outside it.
 */
public class CvmController {

    private static CvmController instance;

    public static synchronized CvmController getInstance() {
        if (instance == null) {
            instance = new CvmController();
        }
        return instance;
    }

    public void onCardUpdated(CardRecord6 card) {
        ServiceLocator.getCardStore().refresh(card.getHolderName());
    }
}
