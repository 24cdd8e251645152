package app.payment;

/** Keeps the wallet's credentials (ServiceLocator.getCredentialsManager()). */
public class CredentialsManager {

    private static CredentialsManager instance;

    public static synchronized CredentialsManager getInstance() {
        if (instance == null) {
            instance = new CredentialsManager();
        }
        return instance;
    }
}
