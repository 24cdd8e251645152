/*
 * Reports the personalized-resetting-PIN card state through the CardSettings overrides, with
 * getCode returning 13 and isReady returning true. Every method also rewrites the shared static
 * counter and seed as a sum modulo 128. In getCardStatus, isActive and isStatusAllowed the parity
 * of that sum selects the branch, so answers depend on the order of earlier calls.
 */
package app.payment;

import com.cysafen.cbp.wallet.common.model.CardStatus;

/**
 * Card state that reports {@link CardStatus#PERSONALIZED_RESETTING_PIN}.
 */
public class PersonalizationCardStatus extends CardSettings {

    private static int counter = 1;
    private static int seed;
    public static final int ID = 13;

    @Override
    public int getCode() {
        // Returns 13 on every path; seed becomes (counter + 117) % 128 and then counter becomes
        // (seed + 45) % 128.
        int i = counter;
        int i1 = ((i | 0x75) << 1) - (i ^ 0x75);
        int i2 = i1 % 128;
        seed = i2;
        int i3 = i1 % 2;
        int i4 = (i2 ^ 0x2d) + ((i2 & 0x2d) << 1);
        counter = i4 % 128;
        int i5 = i4 % 2;
        return 13;
    }

    @Override
    public boolean isReady() {
        int i = seed;
        int i1 = i & 0x55;
        int i2 = ((i ^ 0x55 | i1) << 1) - (~i1 & (i | 0x55));
        counter = i2 % 128;
        int i3 = i2 % 2;
        int i4 = (i ^ 0x1d | i & 0x1d) << 1;
        int i5 = -(~i & 0x1d | i & ~0x1d);
        int i6 = (i4 ^ i5) + ((i5 & i4) << 1);
        counter = i6 % 128;
        int i7 = i6 % 2;
        return true;
    }

    @Override
    public CardStatus getCardStatus() {
        // i1 is seed + 47; an odd sum, such as 47 from seed 0, returns the status directly, and
        // both branches name the same constant.
        int i = seed;
        int i1 = (i & ~0x2f | ~i & 0x2f) + ((i & 0x2f) << 1);
        counter = i1 % 128;
        CardStatus status;
        if ((i1 % 2 == 0 ? 1 : 0) != 1) {
            status = CardStatus.PERSONALIZED_RESETTING_PIN;
        } else {
            status = CardStatus.PERSONALIZED_RESETTING_PIN;
            try {
                int i2 = 86 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        return status;
    }

    @Override
    public boolean isActive() {
        // Adds 5 to counter, because (counter & 5) + (counter | 5) equals counter + 5, and returns
        // true when the sum is even; counter 1 gives 6, so true.
        int i = counter;
        int i1 = i & 5;
        int i2 = -(-(i | 5));
        int i3 = ((i1 | i2) << 1) - (i2 ^ i1);
        seed = i3 % 128;
        return (i3 % 2 != 0 ? 4 : 0) == 0;
    }

    @Override
    public boolean isStatusAllowed(CardStatus status) {
        int i = seed;
        int i1 = i & 0x3d;
        int i2 = (i | 0x3d) & ~i1;
        int i3 = i1 << 1;
        int i4 = (i2 & i3) + (i2 | i3);
        counter = i4 % 128;
        int i5 = i4 % 2;
        CardStatus expected = CardStatus.PERSONALIZED_RESETTING_PIN;
        int i6 = 0;
        boolean allowed;
        // A non-matching status, null included, gives false; a matching one gives true only when
        // counter + 87 is even. For example, from seed 0 counter is 61 and 148 is even, so the
        // result is true, and the later check uses 61 + 19 = 80, which is even, so the method
        // returns.
        if ((status == expected ? 1 : 0) != 1) {
            int i7 = counter + 18;
            int i8 = ~i7 + ((i7 & ~0) << 1);
            seed = i8 % 128;
            int i9 = i8 % 2;
            allowed = false;
        } else {
            int i7 = counter + 89 - 1;
            int i8 = ~i7 + ((i7 & ~0) << 1);
            seed = i8 % 128;
            if ((i8 % 2 != 0 ? 15 : 5) != 15) {
                allowed = true;
            } else {
                allowed = false;
            }
        }
        int i7 = counter;
        int i8 = i7 & 0x13;
        int i9 = (i7 | 0x13) & ~i8;
        int i10 = -(-(i8 << 1));
        int i11 = (i9 & i10) + (i9 | i10);
        seed = i11 % 128;
        if ((i11 % 2 == 0 ? 1 : i6) == 1) {
            return allowed;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }
}
