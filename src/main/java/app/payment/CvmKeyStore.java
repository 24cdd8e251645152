package app.payment;

import com.snappydb.SnappydbException;

/**
 * The keys CvmManager2 protects CVM data with (the secret the SDK's stores seal with), and the
 * data it last wrapped, kept in a database of its own.
 */
public class CvmKeyStore extends EncryptedDbStore {

    private static final String STORED_DATA = "storedData";

    private static CvmKeyStore instance;

    public static synchronized CvmKeyStore getInstance() {
        if (instance == null) {
            instance = new CvmKeyStore();
        }
        return instance;
    }

    @Override
    public byte[] getSecret() {
        return ServiceLocator.getKeyStore().getSecret();
    }

    /** The data kept last; null where none is kept. */
    public synchronized byte[] getStoredData() throws SnappydbException {
        if (!existsPrefixed(STORED_DATA)) {
            return null;
        }
        return (byte[]) getPrefixedStrict(STORED_DATA, new SnappydbException(STORED_DATA), false);
    }

    public synchronized void storeData(byte[] data) {
        putWithPrefix(STORED_DATA, data);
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
