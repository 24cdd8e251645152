package app.payment;

import java.util.Arrays;

/**
 * The deprecated sealing the authenticated cipher falls back to: Triple DES under the cipher key
 * and the retail MAC under the MAC key.
 */
public class LegacyCipher {

    private final MacSigner signer = KeyMaterialFactory.create();

    public CipherParams legacyDerive(CipherKeys keys, byte[] salt) {
        byte[] cipherText = new DesEdeCipher().encryptWithKey(keys.getCipherKey(), salt);
        return new CipherParams(cipherText, signer.computeMac(MacSigner.MODE_SECONDARY, keys.getMacKey(), cipherText));
    }

    public byte[] legacyVerify(CipherKeys keys, CipherParams params) {
        byte[] mac = signer.computeMac(MacSigner.MODE_SECONDARY, keys.getMacKey(), params.getCipherText());
        if (!Arrays.equals(mac, params.getMac())) {
            throw new SecurityException();
        }
        return new DesEdeCipher().transform(keys.getCipherKey(), params.getCipherText());
    }
}
