package app.payment;

/** The SDK's secure storage (ServiceLocator.getSecureStorage(), made by SecureStorageFactory). */
public class SecureStorage {
}
