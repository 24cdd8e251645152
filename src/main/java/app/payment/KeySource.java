package app.payment;

/**
 * Where the transport RSA public key is read from: the key properties in the application assets
 * (either asset) or, for any other name, the bundled certificate.
 */
public enum KeySource {
    ASSET_KEY,
    ASSET_KEY_ALTERNATE,
    CERTIFICATE;

    public static KeySource fromName(String name) {
        for (KeySource source : values()) {
            if (source.name().equalsIgnoreCase(name)) {
                return source;
            }
        }
        return CERTIFICATE;
    }
}
