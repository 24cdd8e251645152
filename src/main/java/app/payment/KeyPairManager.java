package app.payment;

import android.util.Base64;

import java.security.KeyStore;
import java.security.cert.Certificate;

/**
 * The device's RSA key pairs in the Android key store (made by KeystoreCipher): a pair is made
 * under an alias, and its public key is given Base64-encoded (X.509) for registration.
 */
public class KeyPairManager {

    private static final String KEY_STORE = "AndroidKeyStore";

    private static KeyPairManager instance;

    public static synchronized KeyPairManager getInstance() {
        if (instance == null) {
            instance = new KeyPairManager();
        }
        return instance;
    }

    /** Makes the key pair of the alias; gives its public key (null where it cannot be made). */
    public byte[] createKey(String alias) {
        return KeystoreCipher.getInstance().generateKey(alias);
    }

    /** The stored salt and IV (the secure store's record) that payloads are sealed with. */
    public KeyBundle getKeyBundle() throws ClassTaggedException {
        try {
            return ServiceLocator.getSecureStore().loadRecord();
        } catch (StorageException e) {
            throw new ClassTaggedException();
        }
    }

    /** The public key of the alias, Base64-encoded; null where the key store has no such pair. */
    public String getKey(String alias) {
        try {
            KeyStore keyStore = KeyStore.getInstance(KEY_STORE);
            keyStore.load(null);
            Certificate certificate = keyStore.getCertificate(alias);
            if (certificate == null) {
                return null;
            }
            return Base64.encodeToString(certificate.getPublicKey().getEncoded(), Base64.DEFAULT);
        } catch (Exception e) {
            return null;
        }
    }
}
