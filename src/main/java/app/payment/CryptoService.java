/*
 * Declares the operations the payment code uses to turn byte-array key material into CipherKeys
 * and CipherParams, and to turn those back into byte arrays, plus one boolean check and one
 * digest. Every method takes raw byte arrays or these holder types. Nothing here fixes how an
 * implementation computes its results.
 */
package app.payment;

public interface CryptoService {
    /**
     * Only this method declares a checked exception, so every caller must catch or propagate
     * TextException; the other methods declare none.
     */
    CipherKeys encryptPair(byte[] encodedKey,
                               byte[] salt,
                               byte[] cipherKey) throws TextException;

    /**
     * Marked deprecated, like legacyVerify, so the compiler warns at each call site.
     */
    @Deprecated
    CipherParams legacyDerive(CipherKeys request,
                                    byte[] cipherKey);

    CipherParams decryptPair(CipherKeys request,
                              CipherDirection spec,
                              byte[] cipherKey);

    CipherParams signPair(byte[] keyId,
                              byte[] encodedId,
                              byte[] cipherKey);

    boolean verifySignature(byte[] cipher,
                   byte[] cipherKey,
                   byte[] cipherError,
                   byte[] error);

    <T extends Exception> byte[] verifyOrThrow(CipherKeys cipher,
                                                 CipherDirection spec,
                                                 CipherParams cipherError,
                                                 T error);

    byte[] openOrThrow(CipherKeys request,
                  CipherDirection cipherError,
                  CipherParams cipherKey);

    @Deprecated
    byte[] legacyVerify(CipherKeys request,
                        CipherParams cipher);

    <T extends Exception> byte[] verifyAndOpenOrThrow(byte[] cipherKey,
                                                 byte[] cipherError,
                                                 CipherParams cipher,
                                                 T error);

    byte[] verifyAndOpen(byte[] data,
                  byte[] cipherError,
                  CipherParams cipherKey);

    byte[] digestConcatenated(byte[] cipherKey,
                   byte[] cipher,
                   byte[] error);
}
