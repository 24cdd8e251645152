/*
 * Declares byte-array cryptographic operations: key generation, import and export driven by
 * CipherKeys and CipherParams, alias-based encryption, decryption and signing, plus key-based
 * decoding and salted hashing.
 */
package app.payment;

public interface CryptoOperations {
    byte[] exportKey(CipherKeys request, CipherParams params);

    byte[] decodeWithKey(byte[] data, String key);

    byte[] decryptWithAlias(CipherKeys request, CipherParams params, String alias);

    byte[] generateKey(CipherKeys request, CipherParams params);

    byte[] encryptWithAlias(CipherKeys request, CipherParams params, String alias);

    byte[] importKey(CipherKeys request, CipherParams params);

    byte[] signWithAlias(CipherKeys request, CipherParams params, String alias);

    byte[] hashWithSalt(byte[] data, String salt);
}
