package app.payment;

/** Derives the SDK's keys (ServiceLocator.getKeyDerivation()). */
public class KeyDerivation {

    private static KeyDerivation instance;

    public static synchronized KeyDerivation getInstance() {
        if (instance == null) {
            instance = new KeyDerivation();
        }
        return instance;
    }
}
