package app.payment;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyStore;

import javax.crypto.KeyGenerator;
import javax.crypto.Mac;

/**
 * The SDK's secure storage (ServiceLocator.getSecureStorage(), made by SecureStorageFactory): an
 * HMAC key in the Android key store that named keys are derived from (BiometricCvmHandler binds
 * the wallet session to one of them).
 */
public class SecureStorage {

    private static final String PROVIDER = "AndroidKeyStore";
    private static final String ALIAS = "sdk_secure_storage";
    private static final String MAC = "HmacSHA256";

    /** The Android key store can be used. */
    public boolean isReady() {
        try {
            keyStore();
            return true;
        } catch (GeneralSecurityException | java.io.IOException | RuntimeException e) {
            return false;
        }
    }

    /** The key store already holds the storage key. */
    public boolean hasKey() {
        try {
            return keyStore().containsAlias(ALIAS);
        } catch (GeneralSecurityException | java.io.IOException | RuntimeException e) {
            return false;
        }
    }

    /** The key of the given name, derived from the storage key (made the first time); null where the key store fails. */
    public byte[] deriveKey(String name) {
        try {
            Mac mac = Mac.getInstance(MAC);
            mac.init(storageKey());
            return mac.doFinal(name.getBytes(StandardCharsets.UTF_8));
        } catch (GeneralSecurityException | java.io.IOException | RuntimeException e) {
            return null;
        }
    }

    private Key storageKey() throws GeneralSecurityException, java.io.IOException {
        KeyStore keyStore = keyStore();
        if (!keyStore.containsAlias(ALIAS)) {
            KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_HMAC_SHA256, PROVIDER);
            generator.init(new KeyGenParameterSpec.Builder(ALIAS, KeyProperties.PURPOSE_SIGN).build());
            return generator.generateKey();
        }
        return keyStore.getKey(ALIAS, null);
    }

    private static KeyStore keyStore() throws GeneralSecurityException, java.io.IOException {
        KeyStore keyStore = KeyStore.getInstance(PROVIDER);
        keyStore.load(null);
        return keyStore;
    }
}
