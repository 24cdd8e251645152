/*
 * A ProcessingResult with no fields of its own. Its equals, hashCode and canEqual depend on the
 * runtime type plus the parity of two static counters, flags and mask. Each call rewrites these
 * counters modulo 128, so results follow call history.
 */
package app.payment;

public class ResultCode extends ProcessingResult
{
    // Rolling counters; their parity guards the branches below.
    private static int flags;
    private static int mask;
    
    static {
        ResultCode.flags = 0;
        ResultCode.mask = 1;
    }
    
    @Override
    public boolean equals(final Object o) {
        final int flags = ResultCode.flags;
        final int mask = (flags + 0x63) % 128;
        ResultCode.mask = mask;
        if (o != this) {
            if (!(o instanceof ResultCode)) {
                // From initial flags 0, next is 53 and check is 146, which is even, so a foreign
                // type gives false.
                final int next = (flags + 0x35) % 128;
                ResultCode.mask = next;
                final int check = next + 0x5D;
                ResultCode.flags = check % 128;
                if (check % 2 == 0) {
                    return false;
                }
                // Fails with an ArithmeticException on an odd check.
                final int divided = 11 / 0;
                return false;
            }
            // When the other object's canEqual rejects this, the answer is the parity of flags +
            // 9.
            if (!((ResultCode)o).canEqual(this)) {
                final int check = ResultCode.flags + 9;
                ResultCode.mask = check % 128;
                return check % 2 == 0;
            }
            ResultCode.mask = (ResultCode.flags + 0x2D) % 128;
            return true;
        }
        // Identity still goes through parity. flags 0 gives mask 99 and check 174, which is even,
        // so the result is true.
        final int check = mask + 75;
        ResultCode.flags = check % 128;
        final boolean result = check % 2 == 0;
        ResultCode.flags = (mask + 25) % 128;
        return result;
    }
    
    @Override
    public int hashCode() {
        final int flags = ResultCode.flags;
        ResultCode.mask = (flags + 0x35) % 128;
        ResultCode.mask = (flags + 0x33) % 128;
        // Always 1. The two writes move mask only, and the second replaces the first.
        return 1;
    }
    
    public boolean canEqual(final Object o) {
        // Both checks must line up. Initial mask 1 gives step 28, which is even, then check 121,
        // which is odd, so instanceof is returned. Other parities fall to throw null.
        final int step = ResultCode.mask + 0x1B;
        final int flags = step % 128;
        ResultCode.flags = flags;
        final boolean b = o instanceof ResultCode;
        if (step % 2 == 0) {
            final int check = flags + 0x5D;
            ResultCode.mask = check % 128;
            if (check % 2 != 0) {
                return b;
            }
        }
        throw null;
    }
}
