package app.payment;

/**
 * Encrypts and decrypts whole byte arrays with the key it was made with.
 */
public interface BinaryCipher {

    byte[] encrypt(byte[] data);

    byte[] decrypt(byte[] data);
}
