package app.payment;

/**
 * The value the integrity checks (SignatureChecker, SignatureVerifier2, DebugGuard,
 * EnvironmentCheck) set as they start, which a failure report carries as its debug key
 * (ElementBatchSubmitter).
 */
public final class SharedValue {
    private static volatile String value;

    private SharedValue() {
    }

    public static void setValue(String newValue) {
        value = newValue;
    }

    public static String getValue() {
        return value;
    }
}
