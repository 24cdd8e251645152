package app.payment;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

/**
 * Text the SDK sealed with its keystore key (WalletProfile reads its label from the first card's
 * reference): hex text decrypted with the keystore's decrypt cipher, as UTF-8 text.
 */
public class CryptUtils {
    private static CryptUtils instance;

    public static synchronized CryptUtils getInstance() {
        if (instance == null) {
            instance = new CryptUtils();
        }
        return instance;
    }

    public String decryptString(String text) throws HexDecodeException, GeneralSecurityException {
        byte[] plain = KeystoreCipher.getInstance().getDecryptCipher().doFinal(HexCodec.fromHex(text));
        return new String(plain, StandardCharsets.UTF_8);
    }
}
