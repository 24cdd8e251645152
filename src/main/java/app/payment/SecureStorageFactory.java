package app.payment;

/** Makes the one SecureStorage of the SDK. */
public final class SecureStorageFactory {

    private static SecureStorage instance;

    private SecureStorageFactory() {
    }

    public static synchronized SecureStorage getInstance() {
        if (instance == null) {
            instance = new SecureStorage();
        }
        return instance;
    }
}
