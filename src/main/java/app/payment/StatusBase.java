/*
 * Checks a response held as bytes and records a BuValue status. isValid clears the status,
 * inspects the header bytes and payload through session, and returns true only when no status was
 * set. getStatus and getResult hand back that status, so isValid must run before them. One shared
 * instance is reused, and getFirstCode and getSecondCode supply the expected values, which
 * subclasses override. The static stateIndex/stateSeed pair, kept in 0..127, picks between each
 * getter's two constants.
 */
package app.payment;

public class StatusBase extends ByteBuffered {
    private static int stateIndex = 0;
    private static int stateSeed = 1;
    public static final int CODE = 33;
    private static final int LIMIT = 35;
    private static final int ZERO = 0;
    private static final int ZERO_TWO = 0;

    private static StatusBase instance;
    private BuValue status;

    /**
     * The instance is created once and shared, and each call overwrites its data; status stays as
     * the last isValid left it until isValid runs again.
     */
    public static StatusBase getInstance(byte[] bytes) {
        stateIndex = (stateSeed + 101) % 128;
        int flag = stateIndex % 2;

        if (instance == null) {
            instance = new StatusBase();
            stateSeed = (stateIndex + 67) % 128;
            int unusedFlag = stateSeed % 2;
        }

        instance.setData(bytes);
        return instance;
    }

    /**
     * Both parity checks use odd offsets, so whenever this returns the value is CODE, 33. For
     * example, seed 1 gives 86 and 54, both even.
     */
    public int getFirstCode() {
        int seed = stateSeed;
        stateIndex = (seed + 85) % 128;
        int code = (stateIndex % 2 != 0) ? 67 : CODE;
        stateIndex = (seed + 53) % 128;
        if (stateIndex % 2 == 0) {
            return code;
        }
        // deliberately throws NullPointerException on this path
        throw null;
    }

    /**
     * Both offsets are odd, so any return is LIMIT, 35. For example, seed 0 gives 11 and 49, both
     * odd.
     */
    public int getSecondCode() {
        int seed = stateIndex;
        stateSeed = (seed + 11) % 128;
        int code = (stateSeed % 2 != 0) ? LIMIT : 61;
        stateSeed = (seed + 49) % 128;
        if (stateSeed % 2 != 0) {
            return code;
        }
        // deliberately throws NullPointerException on this path
        throw null;
    }

    @Override
    public boolean isValid() {
        status = null;
        // Only a header byte of -128 reaches the detailed checks; any other header sets DONE, so
        // isValid returns false.
        boolean match = session.readByte0(data) == -128;

        if (match) {
            // A non-zero result from readByte2Or4 or readByte3Alt sets FAILED.
            boolean shouldContinue = session.readByte2Or4(data) == ZERO_TWO;

            if (shouldContinue) {
                stateSeed = (stateIndex + 105) % 128;

                if (session.readByte3Alt(data) == 0) {
                    // With the base codes, readByte3 and the payload length must both equal 35.
                    // Each comparison calls getSecondCode again, which moves the shared counters.
                    boolean codeMatch = session.readByte3(data) == getSecondCode()
                            && session.extractPayload(data).length == getSecondCode();

                    // On a match, RETRY is set only when payload byte 1 differs from getFirstCode,
                    // so a byte equal to 33 leaves status null and isValid returns true.
                    if (codeMatch) {
                        if (session.extractPayload(data).length == getSecondCode()
                                && session.extractPayload(data)[1] != getFirstCode()) {
                            status = BuValue.RETRY;
                            stateSeed = (stateIndex + 41) % 128;
                        }
                    } else {
                        status = BuValue.RETRY;
                    }
                } else {
                    status = BuValue.FAILED;
                }
            } else {
                status = BuValue.FAILED;
            }
        } else {
            stateSeed = (stateIndex + 49) % 128;
            if (stateSeed % 2 == 0) {
                status = BuValue.DONE;
                // deliberately throws NullPointerException on this path
                throw null;
            }
            status = BuValue.DONE;
        }

        boolean passed = status == null;
        stateSeed = (stateIndex + 23) % 128;
        return passed;
    }

    @Override
    public Object getResult() {
        stateSeed = (stateIndex + 7) % 128;
        boolean path = stateSeed % 2 != 0;

        if (path) {
            BuValue val = getStatus();
            stateSeed = (stateIndex + 43) % 128;
            return val;
        }
        getStatus();
        // deliberately throws NullPointerException on this path
        throw null;
    }

    /**
     * Returns the status left by the last isValid: null when it passed, otherwise DONE, FAILED or
     * RETRY.
     */
    public BuValue getStatus() {
        int seed = stateSeed;
        stateIndex = (seed + 107) % 128;
        boolean invert = stateIndex % 2 != 0;
        if (!invert) {
            BuValue result = status;
            stateIndex = (seed + 113) % 128;
            return result;
        }
        // deliberately throws NullPointerException on this path
        throw null;
    }
}
