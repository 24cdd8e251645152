package app.payment;

/**
 * The two keys a payload is sealed with: the cipher key and the MAC key.
 */
public class CipherKeys {

    private final byte[] cipherKey;
    private final byte[] macKey;

    public CipherKeys(byte[] cipherKey, byte[] macKey) {
        this.cipherKey = cipherKey;
        this.macKey = macKey;
    }

    public byte[] getCipherKey() {
        return cipherKey;
    }

    public byte[] getMacKey() {
        return macKey;
    }
}
