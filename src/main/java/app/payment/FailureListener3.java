/*
 * Abstract listener base whose onFailure ignores its argument and, like reset, only steps the
 * shared static counters.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;

public abstract class FailureListener3 {
    // Flow counters; an unexpected parity ends in the guard throw.
    private static int flowCounter = 1;

    private static int branchCounter;

    /**
     * Returns when flowCounter + 19 is even, as with the initial value 1, which gives 20.
     * Otherwise the guard throw fires.
     */
    public void onFailure(Failure failure) {
        int i = flowCounter;
        int i1 = (i ^ 0x13) + ((i & 0x13) << 1);
        branchCounter = i1 % 128;
        if (i1 % 2 == 0) {
            return;
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    public void reset() {
        int i = branchCounter;
        int i1 = i & 0x79;
        int i2 = i | 0x79;
        int i3 = (i1 & i2) + (i2 | i1);
        flowCounter = i3 % 128;
        int i4 = i3 % 2;
    }
}
