package app.payment;

/**
 * The ISO 9564 PIN block formats the SDK's PIN ciphers build, by the control code they write.
 * The builder of the ciphers ({@code CvmMethodBuilder}) picks one by TEXT, KEY, REFLECTIVE or
 * TRIPLE_DES; DEFAULT and SECRET_KEY are the formats the ciphers encode with.
 */
public enum CipherMode {
    DEFAULT(0, "ISO 9564 format 0"),
    TEXT(1, "ISO 9564 format 1"),
    TRIPLE_DES(0, "ISO 9564 format 0"),
    REFLECTIVE(3, "ISO 9564 format 3"),
    KEY(4, "ISO 9564 format 4"),
    SECRET_KEY(4, "ISO 9564 format 4");

    private final int code;
    private final String label;

    CipherMode(int code, String label) {
        this.code = code;
        this.label = label;
    }

    public int getCode() {
        return code;
    }

    public String getName() {
        return label;
    }
}
