/*
 * Builds a request for the callback channel and overrides equality and hashing. The constructor
 * fills the inherited fields from the reference string and the callback, then calls pushState.
 * equals, hashCode and matchesType read and write the shared static counter and mirror, so each
 * call changes what the next one computes. equals hands the type check for another
 * CallbackRequest2 to matchesType.
 */
package app.payment;

import com.cysafen.cbp.application.Callback;

import com.cysafen.cbp.generic.common.model.CardData;

public class CallbackRequest2 extends BaseResponder {
    // Counters updated on every call; their parity decides some branches.
    private static int counter = 1;
    private static int mirror;

    /**
     * pushState is called only after the reference, service, card data and payment channel have
     * been set.
     */
    public CallbackRequest2(String str, Callback callback) {
        setReference2(str);
        setService(callback);
        setCards(CardData.of(CardData.CALLBACK));
        setPaymentInfo(Channel.CALLBACK);
        pushState();
    }

    @Override
    public boolean equals(Object obj) {
        int i = counter;
        int i1 = 1;
        // These steps add 0x1d to the counter: twice (i | 0x1d) minus (i ^ 0x1d) equals i + 0x1d.
        // With counter 1 the result is 30, so mirror becomes 30.
        int i2 = (i | 0x1d) << 1;
        int i3 = -(i & ~0x1d | ~i & 0x1d);
        int i4 = ((i2 | i3) << 1) - (i2 ^ i3);
        int i5 = i4 % 128;
        mirror = i5;
        int i6 = i4 % 2;
        // An object compared with itself returns true at once, without any type check.
        if ((obj == this ? 0 : 1) != 1) {
            int i7 = ((i | 0x7e) << 1) - (i ^ 0x7e) - 1;
            mirror = i7 % 128;
            int i8 = i7 % 2;
            return true;
        }
        // Only another CallbackRequest2 enters this block, and null takes the final block.
        // matchesType is called on the argument with this, so the argument's own check decides.
        if ((!(obj instanceof CallbackRequest2) ? 76 : 27) != 76) {
            if ((!((CallbackRequest2) obj).matchesType(this) ? 0 : 1) != 0) {
                int i7 = counter;
                int i8 = ((i7 | 0x13) << 1) - (i7 ^ 0x13);
                mirror = i8 % 128;
                if ((i8 % 2 != 0 ? 66 : 90) == 90) {
                    return true;
                }
                throw null;
            }
            int i7 = counter;
            int i8 = i7 & 0x31;
            int i9 = i7 ^ 0x31 | i8;
            int i10 = ((i8 | i9) << 1) - (i8 ^ i9);
            mirror = i10 % 128;
            int i11 = i10 % 2;
            int i12 = i7 + 85;
            mirror = i12 % 128;
            if ((i12 % 2 != 0 ? 0 : i1) != 0) {
                return false;
            }
            int i13 = 18 / 0;
            return false;
        }
        // Anything that is not a CallbackRequest2 moves counter on from mirror and then returns
        // false.
        int i7 = (i5 ^ 0x31) - ~((i5 & 0x31) << 1) - 1;
        counter = i7 % 128;
        int i8 = i7 % 2;
        i5 += 90;
        int i9 = ~i5 + ((i5 & ~0) << 1);
        counter = i9 % 128;
        int i10 = i9 % 2;
        return false;
    }

    @Override
    public int hashCode() {
        // The result uses no instance field. It is 1 when counter + 0x33 is even and 0 when it is
        // odd. With counter 1 the sum is 52, so the result is 1.
        int i = counter;
        int i1 = i & 0x33;
        int i2 = i ^ 0x33 | i1;
        int i3 = (i1 & i2) + (i1 | i2);
        mirror = i3 % 128;
        int i4 = (i3 % 2 != 0 ? 99 : 35) != 99 ? 1 : 0;
        int i5 = i & 0x3b;
        int i6 = ((i ^ 0x3b | i5) << 1) - ((i | 0x3b) & ~i5);
        mirror = i6 % 128;
        if ((i6 % 2 != 0 ? 1 : 0) == 0) {
            return i4;
        }
        throw null;
    }

    public boolean matchesType(Object obj) {
        // ((i | -1) << 1) - ~i equals i - 1, so i1 is mirror + 57. With mirror 0 that is 57, which
        // is odd, so the branch that returns the instanceof result runs.
        int i = mirror + 58;
        int i1 = ((i | 0xffffffff) << 1) - ~i;
        int i2 = i1 % 128;
        counter = i2;
        if ((i1 % 2 == 0 ? 38 : 29) == 29) {
            boolean z = obj instanceof CallbackRequest2;
            int i3 = i2 & 9;
            int i4 = i2 ^ 9 | i3;
            int i5 = (i3 ^ i4) + ((i4 & i3) << 1);
            mirror = i5 % 128;
            int i6 = i5 % 2;
            return z;
        }
        boolean z = obj instanceof CallbackRequest2;
        throw null;
    }
}
