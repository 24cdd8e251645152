/*
 * A value type whose equals, hashCode and canEqual each rewrite the static flowState and
 * flowCounter modulo 128 and let their parity choose the exit. equals and hashCode compare and
 * hash no fields. complete() sets a flag, and getDetail returns whatever getSessionId() gives.
 */
package app.payment;

public class SessionKey extends AbstractValue {
    private static int flowState = 1;
    private static int flowCounter;

    @Override
    public boolean equals(Object that) {
        int state = flowState;
        int common = state & 0x15;
        int either = state | 0x15;
        // The AND plus the OR is the sum, so mixed is flowState + 21.
        int mixed = (common & either) + (common | either);
        flowCounter = mixed % 128;
        int parity = mixed % 2;
        boolean fallback = true;
        // The same reference is equal without further checks.
        if ((that == this ? 10 : 26) != 26) {
            state += 45;
            flowCounter = state % 128;
            int stepParity = state % 2;
            return true;
        }
        int kind = !(that instanceof SessionKey) ? 17 : 7;
        boolean mismatch = false;
        if (kind != 17) {
            // Another SessionKey whose canEqual accepts this object counts as equal, with no field
            // compared.
            if ((!((SessionKey) that).canEqual(this) ? 96 : 77) != 96) {
                int current = flowCounter;
                int shared = current & 0x6f;
                int merged = -(-(current ^ 0x6f | shared));
                int next = (shared ^ merged) + ((merged & shared) << 1);
                flowState = next % 128;
                int nextParity = next % 2;
                return true;
            }
            int current = flowCounter;
            int next = (current & 0x31) + (current | 0x31);
            flowState = next % 128;
            boolean result = (next % 2 == 0 ? 0 : 1) != 1 ? true : mismatch;
            int last = ((current ^ 0x5b | current & 0x5b) << 1) - (~current & 0x5b | current & ~0x5b);
            flowState = last % 128;
            int lastParity = last % 2;
            return result;
        }
        // sum is flowState + 104, and ~sum + 2 * sum is sum - 1. The parity of that result picks
        // the value returned for a non-SessionKey.
        int sum = (state & 0x68) + (state | 0x68);
        int next = ~sum + ((sum & ~0) << 1);
        flowCounter = next % 128;
        return (next % 2 != 0 ? 55 : 99) != 55 ? false : fallback;
    }

    @Override
    public int hashCode() {
        int state = flowState;
        int common = state & 0x17;
        int mixed = common + (state ^ 0x17 | common);
        flowCounter = mixed % 128;
        int parity = mixed % 2;
        int sum = state + 49 - 1;
        // (sum | -1) is -1, so next is sum - 1, which is flowState + 47. An even value returns the
        // constant hash 1.
        int next = ((sum | 0xffffffff) << 1) - ~sum;
        flowCounter = next % 128;
        if ((next % 2 != 0 ? 1 : 0) != 1) {
            return 1;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public boolean canEqual(Object other) {
        int state = flowState;
        // mixed is flowState + 9. When it is even, the result is a plain instanceof check.
        int mixed = (state & 9) + (state | 9);
        flowCounter = mixed % 128;
        if ((mixed % 2 != 0 ? 10 : 91) == 91) {
            return other instanceof SessionKey;
        }
        boolean matches = other instanceof SessionKey;
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    // Whether the message was handed on to the messaging service (MessagingBinder).
    private boolean completed;

    /** The incoming message's card request this bus message carries. */
    public CardRequest getDetail() {
        return getSessionId();
    }

    /**
     * MessagingBinder calls this after handing the session listener off.
     */
    public void complete() {
        completed = true;
    }
}
