package app.payment;

/**
 * The kind of credential an IdentityBundle carries (the mobile PIN or the fingerprint). It is
 * written to JSON as its name and read back with valueOf.
 */
public enum Credentials3 {
    PIN,
    FINGERPRINT;

    public String getValue() {
        return name();
    }
}
