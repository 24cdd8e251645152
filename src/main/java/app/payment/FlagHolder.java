/*
 * Defines equality for a flag-holding type that compares no fields. equals accepts the same
 * instance, or another FlagHolder whose matchesType confirms this one, and hashCode returns a
 * constant. Each of these methods also advances two shared static counters kept between 0 and 127.
 * Several branches return or throw depending on the counters' parity, so outcomes depend on
 * earlier calls.
 */
package app.payment;

public class FlagHolder extends BaseFlag {

    private static int state5 = 1;
    
    private static int lastState3;

    public FlagHolder() {
    }

    @Override
    public boolean equals(Object o) {
        // The state counters only drive parity guards around the actual comparison.
        int start = lastState3;
        int step = start + 9;
        int next = step % 128;
        state5 = next;

        if (!(o == this)) {

            if (!(o instanceof FlagHolder)) {
                lastState3 = (next + 53) % 128;
                return false;
            }

            final FlagHolder other = (FlagHolder) o;

            if (!other.matchesType(FlagHolder.this)) {
                int check = state5 + 0x63;
                lastState3 = check % 128;
                boolean result = check % 2 != 0;
                int guard = lastState3 + 0x21;
                state5 = guard % 128;
                if (guard % 2 != 0) {
                    return result;
                }
                throw new NullPointerException();
            }

            state5 = (lastState3 + 0x33) % 128;
            return true;

        } else {

            // The same-instance result follows parity: start 0 gives 45, which is odd, so true;
            // start 1 gives 46, so false.
            int check = start + 0x2D;
            state5 = check % 128;
            boolean result = check % 2 != 0;

            state5 = (start + 3) % 128;

            return result;
        }
    }

    @Override
    public int hashCode() {

        state5 = (lastState3 + 0x65) % 128;

        return 1;
    }
    
    public boolean matchesType(Object other) {

        int check = lastState3 + 0x39;
        int next = check % 128;
        state5 = next;

        // Throws unless lastState3 + 57 is odd; for example, 0 gives 57 and the method returns.
        if (check % 2 != 0) {
            boolean result = other instanceof FlagHolder;
            lastState3 = (next + 81) % 128;
            return result;
        }
        throw new NullPointerException();
    }

    public FlagHolder(boolean flag) {
        // A boolean is boxed here and a Boolean is never a FlagHolder, so the false result is
        // discarded. Only the counter update or the exception has an effect.
        matchesType(flag);
    }
}
