package app.payment;

/** Makes the one CardState2 of the SDK. */
public final class CardStateFactory {

    private static CardState2 instance;

    private CardStateFactory() {
    }

    public static synchronized CardState2 getInstance() {
        if (instance == null) {
            instance = new CardState2();
        }
        return instance;
    }
}
