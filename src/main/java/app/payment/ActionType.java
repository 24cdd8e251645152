package app.payment;

/**
 * What a card request asks of the wallet: notify of a card's state, process a message, re-personalize
 * the card, or ask the status or the capability.
 */
public enum ActionType {
    DEFAULT,
    NOTIFY,
    PROCESS,
    REPERSO,
    STATUS,
    CAPABILITY;

    /** The action of the given name; DEFAULT for a name no action has. */
    public static ActionType fromName(String name) {
        for (ActionType type : values()) {
            if (type.name().equals(name)) {
                return type;
            }
        }
        return DEFAULT;
    }
}
