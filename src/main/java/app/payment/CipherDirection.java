package app.payment;

/**
 * The direction a payload travels in. Its string form is the hexadecimal IV that payloads of this
 * direction are sealed with: the SDK's zero IV, as {@link CipherProvider} uses when none is given.
 */
public enum CipherDirection {
    ENCRYPT("00000000000000000000000000000000"),
    DECRYPT("00000000000000000000000000000000");

    private final String iv;

    CipherDirection(String iv) {
        this.iv = iv;
    }

    @Override
    public String toString() {
        return iv;
    }
}
