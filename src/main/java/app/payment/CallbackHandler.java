/*
 * Mixes a static counter on each callback and returns or throws depending on its parity; the
 * arguments are never read.
 */
package app.payment;

public class CallbackHandler {

    private static int scrambleState = 1;
    private static int scrambleIndex = 0;

    @CallbackSpec(code = 4, mode = 0)
    public void handle(int intA, int intB, String TConstant, BaseFlag rConstant) {
        int state = scrambleState;
        int shared = state & 0x7b;
        int high = (state ^ 0x7b | shared) << 1;
        int low = -((state | 0x7b) & ~shared);
        // Equals state + 123: from 1 this gives 124, which is even, so the call returns.
        int result = (high ^ low) + ((low & high) << 1);
        scrambleIndex = result % 128;
        if (result % 2 == 0) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }
}
