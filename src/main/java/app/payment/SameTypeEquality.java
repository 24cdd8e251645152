/*
 * Defines equality under which any object that is an instance of SameTypeEquality, subclasses
 * included, equals any other such instance, and hashCode returns the constant 1 to stay consistent
 * with that. equals checks identity first, then instanceof, then hands the decision to the other
 * object's matchesType with this as the argument. The static branch fields are shared by all
 * instances and rewritten on each call, so concurrent or interleaved calls affect one another's
 * path choice.
 */
package app.payment;

public class SameTypeEquality extends ProcessingRecord {

    // Branch-selection state shared by all methods
    private static int branchCounter;
    private static int branchSeed = 1;

    /**
     * Path selection: with branchSeed 1, step is 94 and even, so the comparisons run.
     */
    @Override
    public boolean equals(Object object) {
        int seed = branchSeed;
        int one = 1;
        int step = seed + 94 - 1;
        int counter = step % 128;
        branchCounter = counter;
        if ((step % 2 != 0 ? 1 : 0) == 0) {
            if ((object == this ? 0 : 1) != 1) {
                counter += 8;
                int next = counter - 1;
                branchSeed = next % 128;
                int parity = next % 2;
                return true;
            }
            // instanceof is false for null, so both null and unrelated types return false here.
            if ((!(object instanceof SameTypeEquality) ? 14 : 60) != 60) {
                int next = seed + 45;
                branchCounter = next % 128;
                int parity = next % 2;
                int sum = (seed & 0x18) + (seed | 0x18);
                int mixed = ~sum + ((sum & ~0) << 1);
                branchCounter = mixed % 128;
                int mixedParity = mixed % 2;
                return false;
            }
            // The result comes from the other object's matchesType, so a subclass that overrides
            // it decides equality for comparisons made against it.
            if ((!((SameTypeEquality) object).matchesType(this) ? 34 : 83) != 34) {
                int current = branchSeed;
                int next = ((current | 0x45) << 1) - (current ^ 0x45);
                branchCounter = next % 128;
                int parity = next % 2;
                return true;
            }
            int current = branchCounter;
            int sum = (current & 0x55) + (current | 0x55);
            int reduced = sum % 128;
            branchSeed = reduced;
            int parity = sum % 2;
            int next = (reduced & 0x39) + (reduced | 0x39);
            branchCounter = next % 128;
            if ((next % 2 != 0 ? 0 : one) != 0) {
                return false;
            }
            try {
                int zero = 21 / 0;
                return false;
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

    /**
     * Because every instance equals every other, a constant hash is the only choice that keeps the
     * equals and hashCode contract; all instances share one hash bucket.
     */
    @Override
    public int hashCode() {
        int counter = branchCounter;
        int xored = counter ^ 0x5b;
        int doubled = (counter & 0x5b | xored) << 1;
        int negated = -xored;
        int mixed = ((doubled | negated) << 1) - (negated ^ doubled);
        branchSeed = mixed % 128;
        int parity = mixed % 2;
        int step = counter + 96;
        int next = ~step + ((step & ~0) << 1);
        branchSeed = next % 128;
        if ((next % 2 == 0 ? 1 : 0) == 0) {
            return 1;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Returns whether the argument is an instance of SameTypeEquality, so null yields false. The
     * test is made before the parity check.
     */
    public boolean matchesType(Object object) {
        int seed = branchSeed;
        int step = (seed ^ 0x5f) - ~((seed & 0x5f) << 1) - 1;
        branchCounter = step % 128;
        int flag = step % 2 != 0 ? 0 : 1;
        boolean sameType = object instanceof SameTypeEquality;
        if (flag != 1) {
            try {
                int zero = 21 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        int next = (seed & 0x7d) - ~(seed | 0x7d) - 1;
        branchCounter = next % 128;
        int parity = next % 2;
        return sameType;
    }
}
