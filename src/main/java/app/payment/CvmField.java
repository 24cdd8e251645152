package app.payment;

/**
 * Which CVM value an IdentityBundle carries. It is written to JSON as its name and read back with
 * valueOf.
 */
public enum CvmField {
    FIRST,
    SECOND,
    IDENTITY,
    CREDENTIALS;

    public String getValue() {
        return name();
    }
}
