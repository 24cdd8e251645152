/*
 * Equatable adds to BaseFlag an equals that compares no fields. Two instances are equal when the
 * argument is an Equatable whose canEqual accepts this object, and hashCode returns the constant
 * 1, so equal objects always share a hash. Each method first advances the static counters
 * equalityState and hashState, reduced modulo 128, and the parity of the advanced value selects
 * which branch runs. These counters are shared by every instance, so one object's calls shift the
 * branches taken by the next.
 */
package app.payment;

public class Equatable extends BaseFlag {
    private static int equalityState;
    private static int hashState;
    static {
        hashState = 1;
        equalityState = 0;
    }

    public Equatable() {

    }

    @Override
    public boolean equals(Object o) {
        // The bit expression below works out to current + 61. From the initial equalityState of 0
        // that gives 61, which is odd, so the comparison branch runs.
        int current = equalityState;
        int low = current & 0x3d;
        int mixed = ~low & (current | 0x3d);
        int carry = -(-(low << 1));
        int step = ((mixed | carry) << 1) - (carry ^ mixed);
        int reduced = step % 128;
        hashState = reduced;
        if (step % 2 != 0) {
            // Identity returns true before any type check. The arithmetic around it only moves
            // hashState, to current + 107 and then current + 61.
            if (o == this) {
                int next = (current ^ 0x6c) + ((current & 0x6c) << 1);
                int after = ~next + ((next & ~0) << 1);
                hashState = after % 128;
                int parity = after % 2;
                int last = (current & 0x3d) - ~(current | 0x3d) - 1;
                hashState = last % 128;
                int lastParity = last % 2;
                return true;
            }
            if (o instanceof Equatable) {
                // canEqual is asked of the argument, not of this, so a subclass that narrows
                // canEqual can refuse equality with a plain Equatable even when the plain one
                // would accept it.
                if (((Equatable) o).canEqual(this)) {
                    int value = equalityState;
                    int valueLow = value & 0x51;
                    int next = ((value | 0x51) & ~valueLow) - ~(valueLow << 1) - 1;
                    hashState = next % 128;
                    int parity = next % 2;
                    return true;
                }
                // When the argument refuses, the result is the parity of hashState + 7, and that
                // same value modulo 128 becomes the new equalityState.
                int value = hashState;
                int valueLow = value & 7;
                int next = ((value | 7) & ~valueLow) + (valueLow << 1);
                equalityState = next % 128;
                return next % 2 != 0;
            }
            // Arguments that are not Equatable, including null (instanceof is false for null),
            // reach this branch.
            int reducedLow = reduced & 0x39;
            int reducedMixed = ~reducedLow & (reduced | 0x39);
            int reducedCarry = reducedLow << 1;
            int sum = (reducedMixed ^ reducedCarry) + ((reducedCarry & reducedMixed) << 1);
            int value = equalityState = sum % 128;
            int parity = sum % 2;
            int shifted = value + 12;
            int next = ((shifted | 0xffffffff) << 1) - ~shifted;
            hashState = next % 128;
            if (next % 2 != 0) {
                return false;
            }
            throw new NullPointerException();
        }
        throw new NullPointerException();
    }

    @Override
    public int hashCode() {
        // The result is 1 whatever the state, which stays consistent with equals because equals
        // looks at no instance data.
        int next = equalityState + 62 + 0 - 1;
        hashState = next % 128;
        int parity = next % 2;
        return 1;
    }

    public boolean canEqual(Object o) {
        // As in equals, the mixing works out to current + 29, so from an equalityState of 0 the
        // step is 29, odd, and the type test result is returned.
        int current = equalityState;
        int mixed = current & ~0x1d | ~current & 0x1d;
        int carry = -(-((current & 0x1d) << 1));
        int step = ((mixed | carry) << 1) - (carry ^ mixed);
        int reduced = step % 128;
        hashState = reduced;
        if (step % 2 != 0) {
            // Any Equatable of any subclass is accepted; the following step stores reduced + 121
            // into equalityState.
            boolean result = (o instanceof Equatable);
            int next = (reduced ^ 0x79) + ((reduced & 0x79) << 1);
            equalityState = next % 128;
            int parity = next % 2;
            return result;
        }
        boolean result = (o instanceof Equatable);
        throw new NullPointerException();
    }

    /**
     * The record goes straight to BaseFlag; this class keeps no per-instance fields of its own.
     */
    public Equatable(CardRecord6 record) {
        super(record);
    }
}
