package app.payment;

/**
 * The state of the contactless exchange under way: the bytes of the command being answered
 * ({@link #setData}, by ContactlessEntryPoint), the card chosen for it ({@link #setPendingConfig},
 * when the card is selected) and the card whose transaction data have been taken
 * ({@link #applyConfig}). Cards are named on the bus by their holder name ({@link #resolveName}).
 */
public final class SecureConfig {

    private static volatile byte[] data;
    private static volatile CardRecord6 pendingConfig;
    private static volatile CardRecord6 activeConfig;

    private SecureConfig() {
    }

    public static byte[] getData() {
        return data;
    }

    public static void setData(byte[] command) {
        data = command;
    }

    public static CardRecord6 getPendingConfig() {
        return pendingConfig;
    }

    public static void setPendingConfig(CardRecord6 card) {
        pendingConfig = card;
    }

    /** The card of the transaction under way; null until {@link #applyConfig} is called. */
    public static CardRecord6 getActiveConfig() {
        return activeConfig;
    }

    public static void applyConfig(CardRecord6 card) {
        activeConfig = card;
    }

    /** The name the chosen card goes by on the bus. */
    public static String resolveName() {
        return pendingConfig.getHolderName();
    }

    /** The token reference of the chosen card. */
    public static String decryptName() {
        return pendingConfig.getTokenRef();
    }
}
