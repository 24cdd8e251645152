package app.payment;

/**
 * A sealed payload: its cipher text and the MAC (tag) over it.
 */
public class CipherParams {

    private final byte[] cipherText;
    private final byte[] mac;

    public CipherParams(byte[] cipherText, byte[] mac) {
        this.cipherText = cipherText;
        this.mac = mac;
    }

    public byte[] getCipherText() {
        return cipherText;
    }

    public byte[] getMac() {
        return mac;
    }
}
