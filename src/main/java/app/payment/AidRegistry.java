package app.payment;

/** The payment application ids (AIDs) the SDK answers to (ServiceLocator.getAidRegistry()). */
public class AidRegistry {

    private static AidRegistry instance;

    public static synchronized AidRegistry getInstance() {
        if (instance == null) {
            instance = new AidRegistry();
        }
        return instance;
    }
}
