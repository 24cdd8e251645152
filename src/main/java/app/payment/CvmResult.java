package app.payment;

/**
 * Which key the keystore cipher (KeystoreCipher) last reached, and why not; sent along as one byte
 * (getModeBytes).
 */
public enum CvmResult {
    DEFAULT((byte) 0),
    ACTIVE((byte) 1),
    LOCKED((byte) 2),
    DEVICE_LOCKED((byte) 3),
    PRIMARY((byte) 4),
    FALLBACK((byte) 5);

    private final byte value;

    CvmResult(byte value) {
        this.value = value;
    }

    public byte getValue() {
        return value;
    }
}
