package app.payment;

/**
 * The SDK's key manager as CvmHelpers.getKeyManager hands it out: one shared instance.
 */
public class KeyManager {

    private static KeyManager instance;

    public static synchronized KeyManager getInstance() {
        if (instance == null) {
            instance = new KeyManager();
        }
        return instance;
    }
}
