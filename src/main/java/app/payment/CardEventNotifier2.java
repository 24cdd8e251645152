package app.payment;

/** Tells listeners of card events (ServiceLocator.getCardEventNotifier()). */
public class CardEventNotifier2 {

    private static CardEventNotifier2 instance;

    public static synchronized CardEventNotifier2 getInstance() {
        if (instance == null) {
            instance = new CardEventNotifier2();
        }
        return instance;
    }
}
