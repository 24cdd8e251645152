/*
 * Decides equality by type alone: equals checks identity, then instanceof, then the argument's
 * isCompatible, and reads no fields. equals, hashCode and isCompatible all rewrite the static
 * counters guard and guardCopy, which are shared across instances, so a call's path depends on
 * earlier calls on any MarkerResult.
 */
package app.payment;

// Every instance equals every other instance of this type.
public class MarkerResult extends ProcessingResult {
    // Counters mixed on each call; their parity selects the path taken.
    private static int guard = 1, guardCopy;

    @Override
    public boolean equals(Object obj) {
        int t1 = guard;
        int t1p = (t1 & 0x28) + (t1 | 0x28);
        // t1p is guard + 0x28 and t1q takes 1 away, so guardCopy becomes guard + 39 mod 128, which
        // is 40 at the initial guard of 1.
        int t1q = ~t1p + ((t1p & ~0) << 1);
        int guardCopyNext = t1q % 128;
        guardCopy = guardCopyNext;
        int mod1 = t1q % 2;
        if (!(obj == this ? true : false)) {
            if (!(obj instanceof MarkerResult)) {
                int t3x = t1 ^ 0x73;
                int t3p = ((t1 & 0x73 | t3x) << 1) - t3x;
                int t3 = t3p % 128;
                guardCopy = t3;
                int mod2 = t3p % 2;
                int t3o = t3 | 0x6d;
                // t3p is guard + 0x73 and t3q adds 0x6d to its remainder; with guard at 1 they
                // give 116 and 225, and the odd 225 returns false for null or any other type.
                int t3q = (t3o << 1) - (~(t3 & 0x6d) & t3o);
                guard = t3q % 128;
                if (t3q % 2 != 0) {
                    return false;
                }
                int dbz = 78 / 0;
                return false;
            } else {
                // isCompatible accepts any MarkerResult, and only a MarkerResult argument gets here, so this
                // test passes.
                if (!((MarkerResult) obj).isCompatible(this)) {
                    int t4 = guardCopy;
                    int t4p = ((t4 ^ 0x7b | t4 & 0x7b) << 1) - ~-(t4 & ~0x7b | ~t4 & 0x7b) - 1;
                    guard = (t4p % 128);
                    int mod = t4p % 2;
                    int t5 = t4 | 9;
                    int t5s = t5 << 1;
                    int t5n = -(~(t4 & 9) & t5);
                    int t5p = ((t5s | t5n) << 1) - (t5n ^ t5s);
                    guard = t5p % 128;
                    int mod4 = t5p % 2;
                    return false;
                } else {
                    int t2 = guardCopy;
                    // guardCopy here is guard + 7 as isCompatible just wrote it, and t2p adds 95;
                    // with guard at 1 that is 8 + 95 = 103, odd, so true is returned.
                    int t2p = (t2 & 0x5f) + (t2 | 0x5f);
                    guard = (t2p % 128);
                    if (t2p % 2 != 0) {
                        return true;
                    }
                    throw null;
                }
            }
        } else {
            // The identity case only reseeds guard before returning true.
            int t = (guardCopyNext & ~0x65 | ~guardCopyNext & 0x65) - ~-(-((guardCopyNext & 0x65) << 1)) - 1;
            guard = (t % 128);
            int mod3 = t % 2;
            int quick = ((guardCopyNext | 0x1b) << 1) - ~-(guardCopyNext ^ 0x1b) - 1;
            guard = quick % 128;
            int quickParity = quick % 2;
            return true;
        }
    }

    /**
     * The only value this method returns is 1, which fits every MarkerResult comparing equal.
     */
    @Override
    public int hashCode() {
        int t1 = guardCopy;
        int t1p = (((t1 & 0x64) << 1) + (t1 ^ 0x64)) - 1;
        guard = (t1p % 128);
        int parity = t1p % 2;
        int t2 = t1;
        // t2p is the incoming guardCopy + 13; at the initial guardCopy of 0 it is 13, odd, so the
        // method returns.
        int t2p = (t2 ^ 13) + ((t2 & 13) << 1);
        guard = t2p % 128;
        if (t2p % 2 == 0) {
            throw null;
        } else return 1;
    }

    public boolean isCompatible(Object o) {
        int t1 = guard;
        int t2 = (t1 & 7) + (t1 | 7);
        guardCopy = (t2 % 128);
        int guardNext = t2 % 2;
        boolean result = o instanceof MarkerResult;
        int t3 = guardCopy;
        // t3p reduces to guardCopy + 0x65; neither counter write affects the result, which is true
        // for any MarkerResult and false for null or any other type.
        int t3p = (t3 & 0x65) - ~-(-(t3 ^ 0x65 | t3 & 0x65)) - 1;
        guard = t3p % 128;
        int paritySaved = t3p % 2;
        return result;
    }
}
