/*
 * A BaseResponder carrying only a reference string, set by the one-argument constructor. equals,
 * hashCode and canEqual decide by runtime type. Each also updates the static counters sequence and
 * counter modulo 128, and their parity can turn a call into a thrown exception.
 */
package app.payment;

import app.util.BitOps2;

public class SessionToken extends BaseResponder
{
    // Rolling counters; their parity guards the branches below.
    private static int sequence;
    private static int counter;
    
    static {
        SessionToken.sequence = 0;
        SessionToken.counter = 1;
    }
    
    public SessionToken() {
    }
    
    public SessionToken(final String s) {
        this.setReference2(s);
    }
    
    @Override
    public boolean equals(final Object o) {
        final int counter = SessionToken.counter;
        final int step = counter + 7;
        SessionToken.sequence = step % 128;
        // From initial counter 1, step is 8, which is even, so the comparison proceeds.
        if (step % 2 != 0) {
            throw null;
        }
        int next;
        if (o == this) {
            // This write is replaced when counter is set to next % 128 before returning.
            SessionToken.counter = (SessionToken.sequence + 99) % 128;
            next = SessionToken.sequence + 29;
        }
        else {
            if (!(o instanceof SessionToken)) {
                // From counter 1, result is 28, which is even, so an object of another type gives
                // false.
                final int result = counter + 27;
                SessionToken.sequence = result % 128;
                return result % 2 != 0;
            }
            if (!((SessionToken)o).canEqual(this)) {
                // On rejection, the parity of BitOps2.combine's output becomes the returned value.
                final int mixed = BitOps2.combine(SessionToken.sequence, 25, 1, 1);
                SessionToken.counter = mixed % 128;
                return mixed % 2 == 0;
            }
            next = SessionToken.sequence + 71;
        }
        SessionToken.counter = next % 128;
        return true;
    }
    
    @Override
    public int hashCode() {
        final int sequence = SessionToken.sequence;
        SessionToken.counter = (sequence + 0x75) % 128;
        // From sequence 0, step is 47, which is odd, so 1 is returned. An even step throws
        // NullPointerException.
        final int step = sequence + 0x2F;
        SessionToken.counter = step % 128;
        if (step % 2 != 0) {
            return 1;
        }
        throw null;
    }
    
    public boolean canEqual(final Object o) {
        final int counter = SessionToken.counter;
        // From initial counter 1, step is 100, which is even, so the division is skipped. sequence
        // is then reset from counter.
        final int step = counter + 0x63;
        SessionToken.sequence = step % 128;
        final boolean b = o instanceof SessionToken;
        if (step % 2 != 0) {
            // Fails with an ArithmeticException on an odd step.
            final int divided = 30 / 0;
        }
        SessionToken.sequence = (counter + 0x35) % 128;
        return b;
    }
}
