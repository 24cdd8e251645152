/*
 * Reports the registered-resetting-PIN MPA state and answers true for isSupported and isAvailable.
 * Each method rewrites the shared static counter and seed as a sum modulo 128, and the parity of
 * that sum can select the branch.
 */
package app.payment;

import com.cysafen.cbp.wallet.common.model.MpaStatus;

/**
 * MPA state that reports {@link MpaStatus#REGISTERED_RESETTING_PIN}.
 */
public class MpaStatusProvider extends PaymentStatusProvider {

    private static int seed;
    public static final int ID = 12;
    private static int counter = 1;

    @Override
    public boolean isSupported() {
        // counter becomes (seed + 55) % 128 and then (seed + 17) % 128; only an odd second sum
        // reaches the return true, such as 17 from seed 0.
        int i = seed;
        int i1 = i & 0x37;
        int i2 = -(-(i ^ 0x37 | i1));
        int i3 = ((i1 | i2) << 1) - (i1 ^ i2);
        counter = i3 % 128;
        int i4 = i3 % 2;
        int i5 = i & 0x11;
        int i6 = -(-(i ^ 0x11 | i5));
        int i7 = (i5 & i6) + (i6 | i5);
        counter = i7 % 128;
        if ((i7 % 2 == 0 ? 0 : 1) != 1) {
            try {
                int i8 = 98 / 0;
                return true;
            } catch (Throwable e) {
                throw e;
            }
        }
        return true;
    }

    @Override
    public boolean isAvailable() {
        // Returns true on every path; seed becomes (counter + 1) % 128 and then counter becomes
        // (seed + 59) % 128.
        int i = counter + 1;
        int i1 = i % 128;
        seed = i1;
        int i2 = i % 2;
        int i3 = ((i1 ^ 0x3b | i1 & 0x3b) << 1) - (~i1 & 0x3b | i1 & ~0x3b);
        counter = i3 % 128;
        int i4 = i3 % 2;
        return true;
    }

    @Override
    public MpaStatus getMpaStatus() {
        // i1 is counter + 49; an even sum, such as 50 from the starting counter of 1, returns
        // REGISTERED_RESETTING_PIN and sets seed to (counter + 53) % 128.
        int i = counter + 50;
        int i1 = ~i + ((i & ~0) << 1);
        seed = i1 % 128;
        if ((i1 % 2 != 0 ? 0 : 1) == 1) {
            MpaStatus status = MpaStatus.REGISTERED_RESETTING_PIN;
            int i2 = counter;
            int i3 = (i2 & ~0x35 | ~i2 & 0x35) - ~-(-((i2 & 0x35) << 1)) - 1;
            seed = i3 % 128;
            int i4 = i3 % 2;
            return status;
        }
        MpaStatus status = MpaStatus.STOPPED;
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }
}
