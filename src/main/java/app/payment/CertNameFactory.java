package app.payment;

import java.security.KeyStore;

/**
 * The key store types the SDK opens its key stores as: the platform's default type, or the
 * Bouncy Castle key store, which is opened with the Bouncy Castle provider.
 */
public enum CertNameFactory {
    DEFAULT_PRINCIPAL(KeyStore.getDefaultType()),
    BOUNCY_CASTLE("BKS");

    private final String type;

    CertNameFactory(String type) {
        this.type = type;
    }

    public String getName() {
        return type;
    }

    /** The key store type of the given name, or the default type for any other name. */
    public static CertNameFactory fromString(String name) {
        for (CertNameFactory factory : values()) {
            if (factory.type.equalsIgnoreCase(name)) {
                return factory;
            }
        }
        return DEFAULT_PRINCIPAL;
    }
}
