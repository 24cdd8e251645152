/*
 * Reports a suspended card state through the CardSettings overrides, while each method rewrites
 * the shared static ints counter and seed, mostly as the other one plus a constant, modulo 128.
 * The parity of that sum picks the branch, so results depend on earlier calls across all
 * instances. From the starting seed of 0, getCode gives 9 and getCardStatus gives SUSPENDED.
 */
package app.payment;

import app.util.ArithmeticUtil;
import com.cysafen.cbp.wallet.common.model.CardStatus;

/**
 * Card state that reports {@link CardStatus#SUSPENDED}.
 */
public class CardStatusProvider extends CardSettings {

    /**
     * Value getCode returns when seed + 69 is odd; an even sum gives 12.
     */
    public static final int CODE = 9;
    private static int counter = 1;
    public static final int ID = 11;
    private static int seed;

    @Override
    public int getCode() {
        // The bit mix reduces to seed + 69, since twice (seed | 0x45) minus (seed ^ 0x45) is their
        // sum; seed 0 gives 69, which is odd, so the result is 9.
        int i = seed;
        int i1 = (i ^ 0x45 | i & 0x45) << 1;
        int i2 = -(~i & 0x45 | i & ~0x45);
        int i3 = (i1 ^ i2) + ((i2 & i1) << 1);
        counter = i3 % 128;
        return (i3 % 2 == 0 ? 80 : 76) != 80 ? 9 : 12;
    }

    @Override
    public boolean isReady() {
        // Only parity matters: any odd value yields true, negative ones included, because their
        // remainder is -1 rather than 0.
        int i = ArithmeticUtil.combine(seed, 27, 1, 0, 1);
        counter = i % 128;
        return (i % 2 == 0 ? 93 : 69) == 69;
    }

    @Override
    public long getTimeout() {
        // seed is set to (counter + 113) % 128 and then overwritten with (counter + 35) % 128;
        // only an even second sum reaches the 30000 return, such as 36 from the starting counter
        // of 1.
        int i = counter;
        int i1 = i & 0x71;
        int i2 = ~i1 & (i | 0x71);
        int i3 = -(-(i1 << 1));
        int i4 = (i2 ^ i3) + ((i3 & i2) << 1);
        seed = i4 % 128;
        int i5 = i4 % 2;
        int i6 = i & 0x23;
        int i7 = ((i ^ 0x23 | i6) << 1) - ((i | 0x23) & ~i6);
        seed = i7 % 128;
        if ((i7 % 2 != 0 ? 66 : 74) != 74) {
            try {
                int i8 = 11 / 0;
                return 30000L;
            } catch (Throwable e) {
                throw e;
            }
        }
        return 30000L;
    }

    @Override
    public CardStatus getCardStatus() {
        // i2 is seed + 61; an odd sum, as from seed 0, returns SUSPENDED after counter becomes
        // (seed + 55) % 128.
        int i = seed;
        int i1 = ((i | 0x3e) << 1) - (i ^ 0x3e);
        int i2 = ~i1 + ((i1 & ~0) << 1);
        counter = i2 % 128;
        if ((i2 % 2 == 0 ? 43 : 4) == 4) {
            CardStatus status = CardStatus.SUSPENDED;
            int i3 = seed;
            int i4 = (i3 & 0x38) + (i3 | 0x38);
            int i5 = (i4 & ~0) + (i4 | 0xffffffff);
            counter = i5 % 128;
            int i6 = i5 % 2;
            return status;
        }
        CardStatus status = CardStatus.VOID;
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public boolean isActive() {
        int i = seed + 7;
        counter = i % 128;
        return (i % 2 == 0 ? 14 : 61) != 14;
    }

    @Override
    public boolean isStatusAllowed(CardStatus status) {
        int i = counter;
        int i1 = (i & 0x36) + (i | 0x36);
        int i2 = ~i1 + ((i1 & ~0) << 1);
        seed = i2 % 128;
        int i3 = i2 % 2;
        boolean allowed;
        // The result is true exactly when status is SUSPENDED; any other value, null included,
        // gives false, and the counter and seed updates around it never change that.
        if ((status == CardStatus.SUSPENDED ? 9 : 10) != 10) {
            int i4 = counter;
            int i5 = (i4 & ~0x7b | ~i4 & 0x7b) - ~-(-((i4 & 0x7b) << 1)) - 1;
            int i6 = seed = i5 % 128;
            int i7 = i5 % 2;
            int i8 = i6 + 112;
            int i9 = ~i8 + ((i8 & ~0) << 1);
            counter = i9 % 128;
            int i10 = i9 % 2;
            allowed = true;
        } else {
            int i4 = counter;
            int i5 = i4 & 0x23;
            int i6 = i4 ^ 0x23 | i5;
            int i7 = (i5 ^ i6) + ((i6 & i5) << 1);
            seed = i7 % 128;
            int i8 = i7 % 2;
            allowed = false;
        }
        int i4 = seed;
        int i5 = i4 & ~0x7d | ~i4 & 0x7d;
        int i6 = -(-((i4 & 0x7d) << 1));
        int i7 = ((i5 | i6) << 1) - (i6 ^ i5);
        counter = i7 % 128;
        int i8 = i7 % 2;
        return allowed;
    }
}
