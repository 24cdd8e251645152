package app.payment;

/**
 * The state of the CVM session's key ({@code CvmSession}): INIT after a reset, then the state the
 * card crypto engine answers with (one byte, the state's code); ERROR when it answers anything else.
 * Only IDLE and LOCKED let a request through ({@code StateExclusion}). PRIMARY and SECONDARY: the
 * engine matched the first or the second of the two keys it was given (UnlockHandler).
 */
public enum KeyState {
    INIT,
    IDLE,
    LOCKED,
    ERROR,
    PRIMARY,
    SECONDARY;

    /** The state whose code (its position here) is the given byte, or ERROR. */
    public static KeyState fromCode(byte code) {
        KeyState[] states = values();
        return code >= 0 && code < states.length ? states[code] : ERROR;
    }
}
