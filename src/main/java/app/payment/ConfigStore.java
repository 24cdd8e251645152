package app.payment;

/**
 * The CVM state of the card in use, beside its credential ({@link CardState#store}): whether the
 * CVM is verified yet ({@code ready}) and whether a CVM is under way ({@code active}). CvmVerifier
 * sets both when it loads a card's credential.
 */
public final class ConfigStore {

    private static boolean ready;
    private static boolean active;

    private ConfigStore() {
    }

    public static void setReady(boolean isReady) {
        ready = isReady;
    }

    public static void setActive(boolean isActive) {
        active = isActive;
    }
}
