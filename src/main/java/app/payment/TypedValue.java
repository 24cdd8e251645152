/*
 * Gives this ProcessingResult subclass an equality under which a TypedValue equals itself and any
 * TypedValue whose isSameType accepts it. hashCode is fixed at 1 to agree with that. Each method
 * also steps two static counters, sequence and lastHash, shared by all instances and reduced mod
 * 128, and the parity of the mixed values picks branches.
 */
package app.payment;

import app.util.BitOps2;

public class TypedValue extends ProcessingResult {
    // Parity counters that are stepped on every call.
    private static int sequence = 1;
    private static int lastHash = 0;

    @Override
    public boolean equals(Object other) {
        int current = sequence;
        boolean result = true;
        // mixed reduces to sequence + 0x43 (67). From sequence 1 that is 68, which is even and
        // opens the comparison branch, so that branch runs only for odd sequence.
        int mixed = ((current ^ 0x43 | current & 0x43) << 1) - ~-(current & ~0x43 | ~current & 0x43) - 1;
        int reduced = mixed % 128;
        lastHash = reduced;
        if ((mixed % 2 != 0 ? 99 : 47) != 99) {
            // Identity skips the type checks and goes to the final step, which returns true there.
            // The final sum is reduced + 138, whose parity matches reduced, and reduced is even
            // here.
            if ((other == this ? 1 : 0) != 1) {
                if (!(other instanceof TypedValue)) {
                    // next is sequence + 111. Because this branch runs only for odd sequence, next
                    // is even and the answer is false.
                    int next = ((current | 0x6f) << 1) - (current ^ 0x6f);
                    int nextReduced = next % 128;
                    lastHash = nextReduced;
                    boolean answer = next % 2 == 0 ? false : result;
                    int sum = (nextReduced & 0x1f) + (nextReduced | 0x1f);
                    sequence = sum % 128;
                    int parity = sum % 2;
                    return answer;
                }
                // isSameType is called on other with this as the argument; when it accepts, the
                // two instances are equal.
                if ((!((TypedValue) other).isSameType(this) ? 95 : 34) != 95) {
                    int hash = lastHash;
                    int common = hash & 0x3b;
                    int distinct = (hash | 0x3b) & ~common;
                    int carry = common << 1;
                    // sum equals lastHash + 0x3b (59), stored mod 128 in sequence.
                    int sum = (distinct & carry) + (distinct | carry);
                    sequence = sum % 128;
                    int parity = sum % 2;
                    return true;
                }
                int seq = sequence;
                int combined = BitOps2.mix((seq | 0x4c) << 1, seq ^ 0x4c, 0, 1);
                lastHash = combined % 128;
                int parity = combined % 2;
                int doubled = (seq ^ 0x19 | seq & 0x19) << 1;
                int negated = -(~seq & 0x19 | seq & ~0x19);
                int sum = ((doubled | negated) << 1) - (negated ^ doubled);
                lastHash = sum % 128;
                int sumParity = sum % 2;
                return false;
            }
            int common = reduced & 0x2b;
            int next = common + (reduced ^ 0x2b | common);
            int nextReduced = next % 128;
            sequence = nextReduced;
            int parity = next % 2;
            int xored = nextReduced ^ 0x5f;
            int carry = (nextReduced & 0x5f) << 1;
            int sum = ((xored | carry) << 1) - (xored ^ carry);
            lastHash = sum % 128;
            if ((sum % 2 != 0 ? 82 : 11) == 11) {
                return true;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public int hashCode() {
        // The constant 1 keeps equal instances hashing alike, since equals compares no state. The
        // counters end with sequence at lastHash + 45 mod 128.
        int hash = lastHash;
        int common = hash & 0x69;
        int sum = common + (hash ^ 0x69 | common);
        sequence = sum % 128;
        int parity = sum % 2;
        int doubled = (hash | 0x2d) << 1;
        int negated = -(~hash & 0x2d | hash & ~0x2d);
        int next = (doubled & negated) + (negated | doubled);
        sequence = next % 128;
        int nextParity = next % 2;
        return 1;
    }

    /**
     * Accepts any TypedValue, subclasses included, and rejects null because instanceof is false
     * for null. lastHash becomes sequence + 75 and sequence becomes that value plus 83, both mod
     * 128.
     */
    public boolean isSameType(Object obj) {
        int seq = sequence;
        int sum = (seq & 0x4b) + (seq | 0x4b);
        int reduced = sum % 128;
        lastHash = reduced;
        int parity = sum % 2;
        boolean res = obj instanceof TypedValue;
        int next = (reduced & 0x53) + (reduced | 0x53);
        sequence = next % 128;
        int nextParity = next % 2;
        return res;
    }
}
