package app.payment;

/**
 * The state of the contactless exchange that PaymentController resets once it has answered:
 * the command under way is dropped and the card whose transaction data were taken becomes the one
 * given. The chosen card stays, since the bus is told of it by name right after.
 */
public class StateStore {

    private static StateStore instance;

    public static synchronized StateStore getInstance() {
        if (instance == null) {
            instance = new StateStore();
        }
        return instance;
    }

    public void reset(CardRecord6 activeCard) {
        SecureConfig.setData(null);
        SecureConfig.applyConfig(activeCard);
    }
}
