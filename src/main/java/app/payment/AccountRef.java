/*
 * Represents an account-channel responder. The constructor fills in its reference, channel and
 * card status from services, then pushes that state. On the paths that return, every instance
 * hashes to 1, and equals accepts any compatible AccountRef. Every call to equals, hashCode and
 * isCompatible reads and rewrites the two static counters, so outcomes depend on the order of
 * calls across all instances.
 */
package app.payment;

import app.util.BitOps;

public class AccountRef extends BaseResponder {
    // Rolling counters; every call updates them and their parity selects the guarded paths.
    private static int lastResult = 0;
    private static int lastIndex  = 1;

    public AccountRef(String ref) {
        setReference2(ref);
        setPaymentInfo(Channel.ACCOUNT);
        MessageBus bus = EventBus2.getBus(ref);
        // The card status comes from the channel id of the bus registered for this reference.
        setCardStatus(ServiceLocator.getStatusProvider().getCardStatus(bus.getChannelId()));
        // Runs after the reference, channel and status are set, so the pushed state includes all
        // three.
        pushState();
    }

    @Override
    public boolean equals(Object o) {
        int r = lastResult;
        int step = r + 0x33;
        int index = lastIndex = step % 128;
        // Worked number: with the starting lastResult of 0, step is 51, which is odd, so the check
        // passes and lastIndex becomes 51.
        if (step % 2 == 0) {
            throw null;
        }
        if (o == this) {
            int next = r + 0x7d;
            int current = lastIndex = next % 128;
            next = current + 41;
            lastResult = next % 128;
            if (next % 2 == 0) {
                return true;
            }
            throw null;
        }
        if (!(o instanceof AccountRef)) {
            lastResult = (index + 0x4f) % 128;
            int next = index + 0x4d;
            lastResult = next % 128;
            if (next % 2 == 0) {
                return false;
            }
            throw null;
        }
        AccountRef other = (AccountRef) o;
        // isCompatible runs on the other object with this as its argument, so the other side's
        // class decides the result.
        if (!other.isCompatible(this)) {
            int next = lastResult + 0x0f;
            lastIndex = next % 128;
            return next % 2 == 0;
        }
        int next = lastResult + 0x51;
        lastIndex = next % 128;
        if (next % 2 != 0) {
            return true;
        }
        throw null;
    }

    @Override
    public int hashCode() {
        int next = lastResult + 0x2b;
        int index = lastIndex = next % 128;
        next = index + 1;
        lastResult = next % 128;
        if (next % 2 == 0) {
            // Every returning call yields the same constant.
            return 1;
        }
        throw new ArithmeticException("/ by zero");
    }

    public boolean isCompatible(Object o) {
        int r = lastIndex;
        // The result of BitOps.mix feeds lastResult, and its parity decides whether the instanceof
        // test is returned.
        int mixed = BitOps.mix(r ^ 0x48, (r & 0x48) << 1, 0, 1);
        lastResult = mixed % 128;
        boolean compatible = o instanceof AccountRef;
        if (mixed % 2 == 0) {
            return compatible;
        }
        throw null;
    }
}
