package app.payment;

/**
 * The kind a stored key item ({@link RemoteItem}) is kept under, which the verifications name when
 * they ask for one (and hand back to their listener); its value is the form the records keep.
 */
public enum ParsedResult {
    DEFAULT("default"),
    DEFAULT_TYPE("default_type"),
    PRIMARY("primary"),
    EMPTY("empty"),
    PIN("pin"),
    KIND("kind"),
    BIOMETRIC("biometric"),
    FINGERPRINT("fingerprint");

    private final String value;

    ParsedResult(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /** The kind of the given value; DEFAULT for a value that is none of them. */
    public static ParsedResult fromValue(String value) {
        for (ParsedResult item : values()) {
            if (item.value.equalsIgnoreCase(value)) {
                return item;
            }
        }
        return DEFAULT;
    }
}
