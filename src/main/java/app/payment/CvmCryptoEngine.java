package app.payment;

import java.nio.charset.StandardCharsets;

/**
 * CvmManager2's cipher: CVM data sealed and opened with the SDK's data cipher
 * (ServiceLocator.getCipherService()) under a key, with the caller's name for it as the tag.
 */
public class CvmCryptoEngine {

    private static CvmCryptoEngine instance;

    public static synchronized CvmCryptoEngine getInstance() {
        if (instance == null) {
            instance = new CvmCryptoEngine();
        }
        return instance;
    }

    /** The data sealed under the name alone. */
    public byte[] wrap(String key, byte[] data) {
        byte[] name = key.getBytes(StandardCharsets.UTF_8);
        return ServiceLocator.getCipherService().encrypt(name, data, name);
    }

    public byte[] encrypt(String key, byte[] data, byte[] secret) throws ClassTaggedException {
        try {
            return ServiceLocator.getCipherService().encrypt(secret, data, key.getBytes(StandardCharsets.UTF_8));
        } catch (SecurityException e) {
            throw new ClassTaggedException();
        }
    }

    public byte[] decrypt(String key, byte[] data, byte[] secret) throws ClassTaggedException {
        try {
            return ServiceLocator.getCipherService().decrypt(secret, data, key.getBytes(StandardCharsets.UTF_8));
        } catch (SecurityException e) {
            throw new ClassTaggedException();
        }
    }
}
