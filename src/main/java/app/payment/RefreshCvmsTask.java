/*
 * Builds a BaseResponder preset with a reference name, an optional Callback service, a card list
 * holding the default card and the default payment channel. Its equals compares no fields: another
 * RefreshCvmsTask counts as equal when its canEqual accepts this one, and hashCode returns the
 * constant 1, so equal objects share a hash. Like the other classes here, the static counters
 * stateA and stateB advance on each call, and their parity can make equals or canEqual throw
 * instead of returning.
 */
package app.payment;

import com.cysafen.cbp.application.Callback;
import com.cysafen.cbp.generic.common.model.CardData;

public class RefreshCvmsTask extends BaseResponder {
    private static int stateA = 1;
    private static int stateB = 0;
    /**
     * Class builder (owner is reference name).
     * @param owner owner.
     */
    public RefreshCvmsTask(String owner) {
        // The setters must run after super(), as they act on state the parent sets up.
        super();
        setReference(owner);
        setCards(CardData.of(CardData.DEFAULT_CARD));
        setPaymentInfo(Channel.DEFAULT);
    }

    
    @Override
    public boolean equals(Object o) {
        int seed = stateB;
        boolean fallback = true;
        // Reduces to seed + 25; an even value throws an ArithmeticException below, before the
        // reference test.
        int sum = (seed ^ 0x19) - ~-(-((seed & 0x19) << 1)) - 1;
        int next = sum % 128;
        stateA = next;
        int parity = sum % 2;
        int zero = 0;
        sameInstance: {
            if ((parity == 0 ? 0 : 1) != 0) {
                if ((o == this ? 1 : 0) != 0) {
                    break sameInstance;
                }
            } else {
                int marker;
                try {
                    int trap = 79 / 0;
                    marker = o == this ? 43 : 71;
                } catch (Throwable e) {
                    throw e;
                }
                if (marker == 43) {
                    break sameInstance;
                }
            }
            if ((!(o instanceof RefreshCvmsTask) ? 1 : 0) != 0) {
                int masked = next | 5;
                int shifted = masked << 1;
                int negated = -(masked & ~(next & 5));
                int mixed = (shifted ^ negated) + ((negated & shifted) << 1);
                stateB = mixed % 128;
                return (mixed % 2 != 0 ? 39 : 99) == 99 ? false : fallback;
            }
            // A true canEqual result returns true at once without comparing any data.
            if ((!((RefreshCvmsTask) o).canEqual(this) ? 56 : 45) != 56) {
                int mixed = stateA + 10 - 1;
                stateB = mixed % 128;
                int rest = mixed % 2;
                return true;
            }
            // When canEqual refuses, an odd final value returns false and an even one throws a
            // NullPointerException.
            int current = stateA;
            int low = current & 0x3f;
            int mixed = ((current | 0x3f) & ~low) + (low << 1);
            int following = mixed % 128;
            stateB = following;
            int rest = mixed % 2;
            int last = (following ^ 0xd) + ((following & 0xd) << 1);
            stateA = last % 128;
            if ((last % 2 == 0 ? 0 : 1) == 1) {
                return false;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        // Reduces to seed + 27; since seed + 25 had to be odd to reach here, this is odd too, so
        // an identical reference returns true.
        int doubled = ((seed | 0x1c) << 1) - (seed ^ 0x1c);
        int mixed = ((doubled | 0xffffffff) << 1) - ~doubled;
        stateA = mixed % 128;
        if ((mixed % 2 != 0 ? 1 : zero) != 0) {
            return true;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public int hashCode() {
        // Both counter steps are side effects only; the hash is always 1, matching an equals that
        // compares no fields.
        int seed = stateB;
        int low = seed & 0x45;
        int sum = ((seed ^ 0x45 | low) << 1) - ((seed | 0x45) & ~low);
        int next = sum % 128;
        stateA = next;
        int parity = sum % 2;
        int nextLow = next & 0x25;
        int high = (next | 0x25) & ~nextLow;
        int carry = -(-(nextLow << 1));
        int mixed = ((high | carry) << 1) - (high ^ carry);
        stateB = mixed % 128;
        int rest = mixed % 2;
        return 1;
    }

    
    public boolean canEqual(Object o) {
        int seed = stateA;
        int low = seed & 0x23;
        // Reduces to seed + 35; an even value returns the type test, an odd one throws a
        // NullPointerException.
        int mixed = low - ~-(-(seed ^ 0x23 | low)) - 1;
        stateB = mixed % 128;
        if ((mixed % 2 != 0 ? 1 : 0) != 1) {
            return o instanceof RefreshCvmsTask;
        }
        boolean matches = o instanceof RefreshCvmsTask;
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Basic class builder (owner is reference name).
     * @param owner owner.
     * @param callback callback.
     */
    public RefreshCvmsTask(String owner, Callback callback) {
        super();
        setReference(owner);
        setService(callback);
        setCards(CardData.of(CardData.DEFAULT_CARD));
        setPaymentInfo(Channel.DEFAULT);
    }

    /**
     * Sets cards and channel only; reference and service keep whatever the parent gives them.
     */
    public RefreshCvmsTask() {
        setCards(CardData.of(CardData.DEFAULT_CARD));
        setPaymentInfo(Channel.DEFAULT);
    }
}
