/*
 * Holds three approval flags for a payment (HCE, alternative CVM and offline) behind getters and
 * setters, and each accessor also advances the static counters stateCode and sequence. Because the
 * counters are shared by the class, a call on one instance changes what later calls on every
 * instance do. For four of the six accessors, whether the call throws depends on a counter's
 * parity at that moment, not on the flag values.
 */
package app.payment;

public class ApprovalFlags {

    private static final long serialVersionUID = 1613494175183352898L;

    // Counters updated on every call; some parities raise exceptions.
    private static int stateCode = 0;
    private static int sequence = 1;

    protected boolean hceApproved;

    protected boolean alternativeCvmApproved;

    protected boolean offlineApproved;

    public ApprovalFlags(boolean hceApprouved, boolean alternativeCvmApproved, boolean offlineApproved) {
        this.hceApproved = hceApprouved;
        this.alternativeCvmApproved = alternativeCvmApproved;
        this.offlineApproved = offlineApproved;
    }

    /**
     * With sequence at its starting 1, tempA is 56 and tempB is 12, both even, so the flag is
     * returned. An even sequence makes tempA odd, so it throws before tempB is reached.
     */
    public boolean isAlternativeCvmApproved() {
        int state = sequence;
        int tempA = state + 55;
        stateCode = tempA % 128;
        boolean val = alternativeCvmApproved;
        if (tempA % 2 != 0) {
            throw new ArithmeticException("/ by zero");
        }
        int tempB = state + 11;
        stateCode = tempB % 128;
        if (tempB % 2 != 0) {
            throw new ArithmeticException("/ by zero");
        }
        return val;
    }

    /**
     * Returns only when stateCode is even. The starting 0 gives tempA 17, so it returns and leaves
     * sequence at 17.
     */
    public boolean isHceApproved() {
        int tempA = stateCode + 17;
        sequence = tempA % 128;
        boolean val = hceApproved;
        if (tempA % 2 == 0) {
            throw new ArithmeticException("/ by zero");
        }
        return val;
    }

    /**
     * Never throws. From stateCode 0 it sets sequence to 103 and then stateCode to 144 % 128 = 16.
     */
    public void setHceApproved(boolean hceApprouved) {
        int current = (stateCode + 103) % 128;
        sequence = current;
        hceApproved = hceApprouved;
        stateCode = (current + 41) % 128;
    }

    /**
     * The flag is stored before the parity check, so the new value stays set even when the call
     * throws. From sequence 1, tempA is 80 and the call returns.
     */
    public void setOfflineApproved(boolean offlineApproved) {
        int state = sequence;
        stateCode = (state + 85) % 128;
        this.offlineApproved = offlineApproved;
        int tempA = state + 79;
        stateCode = tempA % 128;
        if (tempA % 2 != 0) {
            throw new NullPointerException();
        }
    }

    /**
     * Never throws and only rewrites stateCode, which is derived from sequence.
     */
    public boolean isOfflineApproved() {
        int state = sequence;
        stateCode = (state + 89) % 128;
        boolean val = offlineApproved;
        stateCode = (state + 67) % 128;
        return val;
    }

    /**
     * The flag is stored before either check. Both checks pass only when stateCode is even; from 0
     * they give 65 and 53, both odd.
     */
    public void setAlternativeCvmApproved(boolean alternativeCvmApproved) {
        int state = stateCode;
        int tempA = state + 65;
        sequence = tempA % 128;
        this.alternativeCvmApproved = alternativeCvmApproved;
        if (tempA % 2 == 0) {
            throw new ArithmeticException("/ by zero");
        }
        int tempB = state + 53;
        sequence = tempB % 128;
        if (tempB % 2 == 0) {
            throw new NullPointerException();
        }
    }

    /**
     * All three flags keep Java's default of false.
     */
    public ApprovalFlags() {}
}
