/*
 * A BaseResponder request for a session holding a reference, a callback service, one SESSION_DATA
 * card and a result code. The result code is derived from a string through
 * CardOperation.fromValue. equals, hashCode and canEqual compare by runtime type and advance the
 * shared static counters seed and state4. Their parity chooses the returned value or the failing
 * path.
 */
package app.payment;

import app.util.BitOps2;

import com.cysafen.cbp.application.Callback;
import com.cysafen.cbp.generic.common.model.CardData;

public class SessionRequest extends BaseResponder
{
    // Rolling counters; their parity guards the branches below.
    private static int seed;
    private static int state4;
    
    static {
        SessionRequest.seed = 0;
        SessionRequest.state4 = 1;
    }
    
    public SessionRequest() {
    }
    
    public SessionRequest(final String s, final String s2, final Callback callback) {
        this.setReference2(s);
        this.setService(callback);
        this.setCards(new CardData[] { CardData.SESSION_DATA });
        // s2 is converted by CardOperation.fromValue, so that method's handling of unknown strings
        // applies here.
        this.setResultCode(CardOperation.fromValue(s2));
    }
    
    @Override
    public boolean equals(final Object o) {
        final int seed = SessionRequest.seed;
        SessionRequest.state4 = (seed + 0x5F) % 128;
        // From initial seed 0, check is 123, which is odd, so identity yields true.
        if (o == this) {
            final int check = seed + 0x7B;
            SessionRequest.state4 = check % 128;
            final boolean result = check % 2 != 0;
            SessionRequest.state4 = (seed + 0x55) % 128;
            return result;
        }
        if (!(o instanceof SessionRequest)) {
            // From seed 0, check is 117, which is odd, so result is false. BitOps2.combine then
            // mixes state4 into the next seed.
            final int check = seed + 0x75;
            final int state4 = check % 128;
            SessionRequest.state4 = state4;
            final boolean result = check % 2 == 0;
            final int mixed = BitOps2.combine(state4, 86, 0, 1);
            SessionRequest.seed = mixed % 128;
            if (mixed % 2 != 0) {
                // Fails with an ArithmeticException on an odd value.
                final int divided = 53 / 0;
            }
            return result;
        }
        if (((SessionRequest)o).canEqual(this)) {
            SessionRequest.state4 = (SessionRequest.seed + 0x5F) % 128;
            return true;
        }
        // A rejection by the other object's canEqual gives the parity of seed + 0x69.
        final int check = SessionRequest.seed + 0x69;
        SessionRequest.state4 = check % 128;
        return check % 2 == 0;
    }
    
    @Override
    public int hashCode() {
        final int seed = SessionRequest.seed;
        SessionRequest.state4 = (seed + 0x63) % 128;
        SessionRequest.state4 = (seed + 0x31) % 128;
        // Every instance hashes to 1. Only state4 changes, and the second write replaces the
        // first.
        return 1;
    }
    
    public boolean canEqual(final Object o) {
        final int state4 = SessionRequest.state4;
        SessionRequest.seed = (state4 + 0x19) % 128;
        final boolean b = o instanceof SessionRequest;
        // From initial state4 1, check is 58, which is even, so instanceof is returned. An odd
        // check throws NullPointerException.
        final int check = state4 + 57;
        SessionRequest.seed = check % 128;
        if (check % 2 == 0) {
            return b;
        }
        throw null;
    }
}
