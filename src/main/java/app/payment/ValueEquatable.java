/*
 * Decides equality and hash codes for ValueEquatable, with equals asking the other object's
 * canEqual once identity and type checks pass. All three methods read the static counters shared
 * by every instance, write back sums reduced modulo 128, and some results hang on the parity of
 * those sums rather than on instance data.
 */
package app.payment;

public class ValueEquatable extends AbstractValue {

    // Branch counters updated on every call.
    private static int branchState = 0;

    private static int branchSeed = 1;

    @Override
    public boolean equals(Object object) {
        int state = branchState;
        int shifted = state + 12;
        boolean fallback = true;
        // Adding all-ones shifted left and subtracting the complement nets shifted - 1, so state 0
        // gives 12, then 11, stored as seed 11.
        int next = ((shifted | 0xffffffff) << 1) - ~shifted;
        int seed = next % 128;
        branchSeed = seed;
        boolean negative = false;
        if (object == this) {
            int first = (seed ^ 0x1f) + ((seed & 0x1f) << 1);
            branchState = first % 128;
            // Equals seed + 47, replacing the seed + 31 stored just before.
            int second = (seed & 0x2f) + (seed | 0x2f);
            branchState = second % 128;
            return true;
        }
        if (!(object instanceof ValueEquatable)) {
            int combined = state | 0x21;
            // Works out to state + 33, so the result is true only when state is odd; state 2 gives
            // 35 and false.
            int sum = (combined << 1) - (combined & ~(state & 0x21));
            branchSeed = sum % 128;
            boolean result = sum % 2 == 0 ? true : negative;
            int low = state & 0x77;
            int after = (~low & (state | 0x77)) + (low << 1);
            branchSeed = after % 128;
            return result;
        }
        if (((ValueEquatable) object).canEqual(this)) {
            int current = branchSeed;
            int diff = current ^ 0x57;
            int carry = (current & 0x57) << 1;
            // The xor plus the doubled and equals current + 87.
            int after = ((diff | carry) << 1) - (carry ^ diff);
            branchState = after % 128;
            return true;
        }
        int current = branchState;
        int diff = current & ~0x29 | ~current & 0x29;
        int carry = -(-((current & 0x29) << 1));
        // Yields current + 41, so odd counters make equals return false.
        int after = ((diff | carry) << 1) - (carry ^ diff);
        branchSeed = after % 128;
        return after % 2 != 0 ? false : fallback;
    }

    @Override
    public int hashCode() {
        int state = branchState;
        int next = (state & 0x17) + (state | 0x17);
        branchSeed = next % 128;
        // next is state + 23, so state 0 gives 23 and hash 1.
        return next % 2 != 0 ? 1 : 0;
    }

    public boolean canEqual(Object object) {
        int state = branchState;
        int sum = ((state | 8) << 1) - (state ^ 8);
        int next = ((sum | 0xffffffff) << 1) - ~sum;
        branchSeed = next % 128;
        boolean even = next % 2 == 0;
        boolean z = object instanceof ValueEquatable;
        if (even) {
            int fault = 37 / 0;
        }
        // Yields state + 5.
        int after = ((state | 5) << 1) - (state ^ 5);
        branchSeed = after % 128;
        return z;
    }
}
