package app.payment;

/**
 * The command a wallet request or a remote operation carries (named by the server in the
 * operation's data, or set by the request that sends it).
 */
public enum CommandType {
    REQUEST,
    PENDING_DETAILS,
    UPDATE,
    PROCESS,
    SUBMIT,
    REFRESH,
    SYNC,
    REPERSO,
    ENROLL_CARD,
    REFRESH_CVMS,
    DEFAULT;

    public String getName() {
        return name();
    }

    /** The command of the given name; IllegalArgumentException for a name no command has. */
    public static CommandType fromName(String name) {
        return valueOf(name);
    }

    public static CommandType fromString(String name) {
        return fromName(name);
    }
}
