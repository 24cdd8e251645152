package app.payment;

public interface CryptoOperations {
    byte[] exportKey(CardRequest3 request, CipherParams params);

    byte[] decodeWithKey(byte[] data, String key);

    byte[] decryptWithAlias(CardRequest3 request, CipherParams params, String alias);

    byte[] generateKey(CardRequest3 request, CipherParams params);

    byte[] encryptWithAlias(CardRequest3 request, CipherParams params, String alias);

    byte[] importKey(CardRequest3 request, CipherParams params);

    byte[] signWithAlias(CardRequest3 request, CipherParams params, String alias);

    byte[] hashWithSalt(byte[] data, String salt);
}
