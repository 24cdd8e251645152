package app.payment;

import com.snappydb.SnappydbException;

/**
 * The keys CvmManager2 protects CVM data with (the secret the SDK's stores seal with), and the
 * last data it wrapped.
 */
public class CvmKeyStore {

    private static CvmKeyStore instance;

    private byte[] storedData;

    public static synchronized CvmKeyStore getInstance() {
        if (instance == null) {
            instance = new CvmKeyStore();
        }
        return instance;
    }

    public synchronized byte[] getStoredData() throws SnappydbException {
        return storedData;
    }

    public synchronized void storeData(byte[] data) {
        storedData = data;
    }

    public byte[] getEncryptionKey() throws ClassTaggedException {
        return secret();
    }

    public byte[] getDecryptionKey() throws ClassTaggedException {
        return secret();
    }

    private byte[] secret() throws ClassTaggedException {
        byte[] secret = ServiceLocator.getKeyStore().getSecret();
        if (secret == null) {
            throw new ClassTaggedException();
        }
        return secret;
    }
}
