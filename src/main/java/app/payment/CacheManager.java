package app.payment;

import androidx.biometric.BiometricPrompt;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;

import javax.crypto.Cipher;

/**
 * The fingerprint key's crypto object: the keystore cipher handed to the biometric or fingerprint
 * prompt is kept once the prompt asks for it, and the SDK's data is then decrypted with it
 * ({@code ByteCipher}) and encrypted with the key's public half. {@code clear} forgets it (the key
 * was invalidated or the CVMs changed).
 */
public class CacheManager {

    private static CacheManager instance;

    private Cipher cipher;

    private CacheManager() {}

    public static synchronized CacheManager getInstance() {
        if (instance == null) {
            instance = new CacheManager();
        }
        return instance;
    }

    /** True while a cipher given to the prompt is kept. */
    public static synchronized boolean isActive() {
        return instance != null && instance.cipher != null;
    }

    private Cipher openCipher() throws InvalidKeyException {
        Cipher keyCipher = KeystoreCipher.getInstance().getCipher();
        if (keyCipher == null) {
            throw new InvalidKeyException();
        }
        cipher = keyCipher;
        return keyCipher;
    }

    /** The crypto object for the biometric prompt. */
    public BiometricPrompt.CryptoObject getCryptoObject() throws InvalidKeyException {
        return new BiometricPrompt.CryptoObject(openCipher());
    }

    /** The crypto object for the fingerprint prompt, or null when the key gives no cipher. */
    public FingerprintManagerCompat.CryptoObject createCryptoRequest() {
        try {
            return new FingerprintManagerCompat.CryptoObject(openCipher());
        } catch (InvalidKeyException e) {
            return null;
        }
    }

    public byte[] decrypt(byte[] data) throws GeneralSecurityException {
        return cipher.doFinal(data);
    }

    public byte[] encrypt(byte[] data) throws GeneralSecurityException {
        return KeystoreCipher.getInstance().getEncryptCipher().doFinal(data);
    }

    public void clear() {
        cipher = null;
    }
}
