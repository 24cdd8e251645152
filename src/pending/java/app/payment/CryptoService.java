package app.payment;

public interface CryptoService {
    CardRequest3 createRequest(byte[] encodedKey,
                               byte[] salt,
                               byte[] cipherKey) throws TextException;

    @Deprecated
    CipherParams createParamsLegacy(CardRequest3 request,
                                    byte[] cipherKey);

    CipherParams createParams(CardRequest3 request,
                              CipherSpec spec,
                              byte[] cipherKey);

    CipherParams deriveParams(byte[] keyId,
                              byte[] encodedId,
                              byte[] cipherKey);

    boolean verify(byte[] cipher,
                   byte[] cipherKey,
                   byte[] cipherError,
                   byte[] error);

    <T extends Exception> byte[] finishWithError(CardRequest3 cipher,
                                                 CipherSpec spec,
                                                 CipherParams cipherError,
                                                 T error);

    byte[] finish(CardRequest3 request,
                  CipherSpec cipherError,
                  CipherParams cipherKey);

    @Deprecated
    byte[] finishLegacy(CardRequest3 request,
                        CipherParams cipher);

    <T extends Exception> byte[] finishWithError(byte[] cipherKey,
                                                 byte[] cipherError,
                                                 CipherParams cipher,
                                                 T error);

    byte[] finish(byte[] data,
                  byte[] cipherError,
                  CipherParams cipherKey);

    byte[] encrypt(byte[] cipherKey,
                   byte[] cipher,
                   byte[] error);
}
