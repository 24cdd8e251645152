package app.payment;

/**
 * The SDK's data cipher ({@link ByteCipher}, the one {@code ServiceLocator.getCipherService()}
 * gives): a digest of the data, and encryption and decryption under a key, a context and a tag.
 */
public interface CipherService {
    byte[] digest(byte[] data);

    byte[] decrypt(byte[] key, byte[] context, byte[] tag);

    byte[] encrypt(byte[] key, byte[] context, byte[] tag);
}
