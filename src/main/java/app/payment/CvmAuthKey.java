package app.payment;

import com.snappydb.SnappydbException;

/**
 * The device key the fingerprint CVM works with (KeystoreCipher's key, its certificate kept in
 * the secure storage): whether it is there, and making it where it is not (CvmManager2).
 */
public class CvmAuthKey {

    private static CvmAuthKey instance;

    public static synchronized CvmAuthKey getInstance() {
        if (instance == null) {
            instance = new CvmAuthKey();
        }
        return instance;
    }

    public boolean isReady() {
        try {
            return ServiceLocator.getInstance().getStoredKey() != null;
        } catch (SnappydbException | StorageException e) {
            return false;
        }
    }

    public void prepare() throws CryptoException {
        try {
            KeystoreCipher.getInstance().ensureKey();
        } catch (RuntimeException e) {
            throw new CryptoException(e);
        }
    }
}
