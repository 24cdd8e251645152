package app.payment;

/** Manages the wallet PIN (ServiceLocator.getPinManager()). */
public class PinManager {

    private static PinManager instance;

    public static synchronized PinManager getInstance() {
        if (instance == null) {
            instance = new PinManager();
        }
        return instance;
    }
}
