/*
 * Represents a card-list request for an account, always set to the primary card and the cards
 * channel. The two constructors differ in whether a callback is attached, which also sets the
 * ready flag. The ready flag decides equality and hashing, and whether setParameters forwards to
 * the base class and pushes state. Each call steps two static counters shared by all instances,
 * and their parity decides whether the call returns or throws, so results depend on call history.
 */
package app.payment;

import app.util.BitOps;

import com.cysafen.cbp.application.ICardListCallback;
import com.cysafen.cbp.generic.common.model.CardData;

import java.util.Map;

public class ParameterizedRequest extends BaseResponder {
    // Rolling counters; every call updates them and their parity selects the guarded paths.
    private static int lastResult = 0;
    private static int lastIndex  = 1;
    /**
     * Only the constructor that takes a callback sets this flag, and nothing clears it afterwards,
     * so it marks instances that have a callback.
     */
    private boolean ready = false;

    public ParameterizedRequest(String account, ICardListCallback callback) {
        setReference2(account);
        setService(callback);
        ready = true;
        setCards(new CardData[]{CardData.PRIMARY});
        setPaymentInfo(Channel.CARDS);
    }

    /**
     * Leaves ready false, so setParameters on this instance only steps the counters.
     */
    public ParameterizedRequest(String account) {
        setReference2(account);
        setCards(new CardData[]{CardData.PRIMARY});
        setPaymentInfo(Channel.CARDS);
    }

    @Override
    public boolean equals(Object o) {
        int r = lastResult;
        int step = r + 0x0f;
        lastIndex = step % 128;
        if (step % 2 == 0) {
            throw new ArithmeticException("/ by zero");
        }
        if (o == this) {
            lastIndex = (r + 0x11) % 128;
            lastIndex = (r + 0x2b) % 128;
            return true;
        }
        if (!(o instanceof ParameterizedRequest)) {
            lastIndex = (r + 0x59) % 128;
            return false;
        }
        ParameterizedRequest other = (ParameterizedRequest) o;
        if (!other.isCompatible(this)) {
            int current = lastResult;
            lastIndex = (current + 0x7b) % 128;
            int next = current + 0x73;
            lastIndex = next % 128;
            if (next % 2 != 0) {
                return false;
            }
            throw null;
        }
        // Two compatible requests are equal only when both have a callback or both lack one.
        if (isReady() != other.isReady()) {
            int current = lastResult;
            lastIndex = (current + 0x3b) % 128;
            lastIndex = (current + 81) % 128;
            return false;
        }
        lastResult = (lastIndex + 0x41) % 128;
        return true;
    }

    @Override
    public int hashCode() {
        int r = lastResult;
        lastIndex = (r + 3) % 128;
        int seed;
        if (isReady()) {
            int current = lastIndex;
            int next = current + 0x49;
            lastResult = next % 128;
            // The seed is 41 or 79 for ready instances, depending on counter parity, and 97
            // otherwise; BitOps.combine then mixes 59 with the seed's complement to form the hash.
            seed = next % 2 != 0 ? 41 : 79;
            lastResult = (current + 1) % 128;
        } else {
            int current = lastIndex;
            lastResult = (current + 0x19) % 128;
            seed = 97;
        }
        int hash = BitOps.combine(59, ~seed, 0, 1);
        int next = lastIndex + 0x23;
        lastResult = next % 128;
        if (next % 2 == 0) {
            return hash;
        }
        throw null;
    }

    public boolean isReady() {
        // Worked number: with lastIndex 1, next is 2, which is even, so the ready value is
        // returned.
        int next = lastIndex + 1;
        lastResult = next % 128;
        boolean value = ready;
        if (next % 2 != 0) {
            throw new ArithmeticException("/ by zero");
        }
        return value;
    }

    public void setParameters(Map<AnalyticsKey, Object> params) {
        int r = lastResult;
        lastIndex = (r + 0x4f) % 128;
        // Parameters are forwarded, and state pushed, only for instances built with a callback;
        // other instances leave the base parameters untouched.
        if (ready) {
            int next = r + 0x53;
            lastIndex = next % 128;
            if (next % 2 == 0) {
                super.setParameters(params);
                pushState();
                throw null;
            }
            super.setParameters(params);
            pushState();
            lastIndex = (lastResult + 0x65) % 128;
        }
        lastIndex = (lastResult + 0x53) % 128;
    }

    public boolean isCompatible(Object o) {
        int r = lastIndex;
        int next = r + 0x49;
        lastResult = next % 128;
        // Only the type is checked, so any two ParameterizedRequest objects count as compatible,
        // and equals then tells them apart by ready.
        boolean compatible = o instanceof ParameterizedRequest;
        if (next % 2 != 0) {
            throw new ArithmeticException("/ by zero");
        }
        lastResult = (r + 0x1d) % 128;
        return compatible;
    }
}
