/*
 * Gives EqualityHolder value equality. equals accepts itself, rejects objects that are not
 * EqualityHolder, and otherwise defers to the other object's canEqual. hashCode returns 1 on its
 * returning path, so all equal instances share a hash. The static counters hashState and lastHash
 * are shared by all instances and advanced modulo 128 by each method; their parity chooses between
 * paths.
 */
package app.payment;

public class EqualityHolder extends AbstractValue {
    private static int hashState;
    private static int lastHash = 1;

    public EqualityHolder() {
    }

    @Override
    public boolean equals(Object obj) {
        int seed = hashState;
        // step = hashState + 91; only an odd step continues to the comparisons.
        int step = seed + 91;
        int stepMod = step % 128;
        lastHash = stepMod;
        if (step % 2 == 0) {
            try {
                throw null;
            } catch (Throwable th) {
                throw th;
            }
        }
        // Identity is checked first, so a holder is equal to itself without calling canEqual.
        if (obj == this) {
            int next = ((stepMod | 0x71) << 1) - (stepMod ^ 0x71);
            hashState = next % 128;
            return true;
        }
        if (!(obj instanceof EqualityHolder)) {
            int both = seed & 0x69;
            int either = seed ^ 0x69 | both;
            int total = (both & either) + (both | either);
            lastHash = total % 128;
            int bothMask = seed & 0x5d;
            int eitherMask = -(-(seed ^ 0x5d | bothMask));
            // Overrides the lastHash set two lines up with seed + 93 modulo 128; an odd value
            // returns false.
            int next = ((bothMask | eitherMask) << 1) - (bothMask ^ eitherMask);
            lastHash = next % 128;
            if (next % 2 != 0) {
                return false;
            }
            try {
                int trap = 72 / 0;
                return false;
            } catch (Throwable th) {
                throw th;
            }
        }
        // Asks the other object, not this one, whether it accepts this, so a subclass overriding
        // canEqual can refuse equality with a plain EqualityHolder.
        if (!((EqualityHolder) obj).canEqual(this)) {
            int current = hashState;
            int mixed = ((current ^ 0x13 | current & 0x13) << 1) - ~-(~current & 0x13 | current & ~0x13) - 1;
            int mixedMod = mixed % 128;
            lastHash = mixedMod;
            int both = mixedMod & 0x63;
            int doubled = (mixedMod ^ 0x63 | both) << 1;
            int negated = -((mixedMod | 0x63) & ~both);
            int next = ((doubled | negated) << 1) - (negated ^ doubled);
            hashState = next % 128;
            if (next % 2 != 0) {
                try {
                    int trap = 18 / 0;
                    return false;
                } catch (Throwable th) {
                    throw th;
                }
            }
            return false;
        }
        int current = hashState;
        // No instance state is compared: any EqualityHolder that accepts this is equal; lastHash
        // becomes hashState + 95.
        int next = ((current ^ 0x5f | current & 0x5f) << 1) - (~current & 0x5f | current & ~0x5f);
        lastHash = next % 128;
        return true;
    }

    @Override
    public int hashCode() {
        int base = hashState + 49 - 1;
        // (base | -1) is -1, so this is -2 + base + 1 = hashState + 47.
        int shifted = ((base | 0xffffffff) << 1) - ~base;
        int mod = lastHash = shifted % 128;
        int next = mod + 112;
        // ~next + 2*next equals next - 1, so hashState becomes lastHash + 111 modulo 128; an even
        // result returns 1.
        int result = ~next + ((next & ~0) << 1);
        hashState = result % 128;
        if (result % 2 == 0) {
            return 1;
        }
        try {
            int trap = 96 / 0;
            return 1;
        } catch (Throwable th) {
            throw th;
        }
    }

    public boolean canEqual(Object obj) {
        int i = lastHash;
        int both = i & 0x57;
        int either = -(-(i ^ 0x57 | both));
        int total = (both ^ either) + ((both & either) << 1);
        hashState = total % 128;
        // True for any EqualityHolder, including subclasses, and false for null.
        boolean matches = obj instanceof EqualityHolder;
        // Overrides the earlier value with i + 105 modulo 128.
        int next = (i & 0x69) + (i | 0x69);
        hashState = next % 128;
        if (next % 2 != 0) {
            try {
                int trap = 96 / 0;
                return matches;
            } catch (Throwable th) {
                throw th;
            }
        }
        return matches;
    }
}
