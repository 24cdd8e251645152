/*
 * A BaseResponder request carrying a reference, a callback service and payment card data. equals,
 * hashCode and canEqual look only at the runtime type, never at instance fields. Every call also
 * advances the shared static counters state3 and seed. Their parity decides whether a call returns
 * or throws NullPointerException.
 */
package app.payment;

import com.cysafen.cbp.application.Callback;
import com.cysafen.cbp.generic.common.model.CardData;

public class PaymentRequest extends BaseResponder
{
    // Rolling counters; their parity guards the branches below.
    private static int state3;
    private static int seed;
    
    static {
        PaymentRequest.seed = 0;
        PaymentRequest.state3 = 1;
    }
    
    public PaymentRequest() {
    }
    
    public PaymentRequest(final String s, final Callback callback) {
        this.setReference2(s);
        // The cards come from CardData.arrayOf applied to PAYMENT_DATA rather than from an array
        // literal.
        this.setCards(CardData.arrayOf(CardData.PAYMENT_DATA));
        this.setService(callback);
    }
    
    @Override
    public boolean equals(final Object o) {
        int state3 = PaymentRequest.state3;
        final int step = state3 + 61;
        final int seed = step % 128;
        PaymentRequest.seed = seed;
        // With state3 at its initial 1, step is 62, which is even, so the first call gets past
        // this check.
        if (step % 2 != 0) {
            throw null;
        }
        if (o == this) {
            state3 += 13;
            PaymentRequest.seed = state3 % 128;
            return true;
        }
        if (o instanceof PaymentRequest) {
            // The other object's canEqual is asked about this, which keeps equality symmetric when
            // a subclass overrides canEqual.
            if (((PaymentRequest)o).canEqual(this)) {
                PaymentRequest.seed = (PaymentRequest.state3 + 0x33) % 128;
                return true;
            }
            final int current = PaymentRequest.state3;
            PaymentRequest.seed = (current + 0xF) % 128;
            final int check = current + 0x25;
            PaymentRequest.seed = check % 128;
            if (check % 2 == 0) {
                return false;
            }
            throw null;
        }
        final int check = seed + 0x25;
        PaymentRequest.state3 = check % 128;
        // For an object of another type, the result is the parity of seed + 0x25, not a fixed
        // false.
        final boolean result = check % 2 == 0;
        PaymentRequest.state3 = (seed + 3) % 128;
        return result;
    }
    
    @Override
    public int hashCode() {
        final int seed = PaymentRequest.seed;
        PaymentRequest.state3 = (seed + 5) % 128;
        final int step = seed + 53;
        PaymentRequest.state3 = step % 128;
        if (step % 2 != 0) {
            // Every instance that passes the parity check hashes to 1, which agrees with an equals
            // that ignores fields.
            return 1;
        }
        throw null;
    }
    
    public boolean canEqual(final Object o) {
        final int step = PaymentRequest.state3 + 3;
        PaymentRequest.seed = step % 128;
        // From initial state3 1, step is 4, which is even, so the instanceof result is returned.
        if (step % 2 == 0) {
            return o instanceof PaymentRequest;
        }
        throw null;
    }
}
