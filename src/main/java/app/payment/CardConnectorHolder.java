package app.payment;

/** Makes the one CardConnector of the SDK. */
public final class CardConnectorHolder {

    private static CardConnector instance;

    private CardConnectorHolder() {
    }

    public static synchronized CardConnector getInstance() {
        if (instance == null) {
            instance = new CardConnector();
        }
        return instance;
    }
}
