/*
 * Overrides PaymentStatusProvider with constant answers: isSupported is false and getMpaStatus is
 * SIGNED_UP, each after advancing the static counters seed and step.
 */
package app.payment;

import com.cysafen.cbp.wallet.common.model.MpaStatus;

public class MpaStatusPolicy extends PaymentStatusProvider {

    public static final int LIMIT_COUNT = 0x07;

    // Rolling state that decides which branch each call takes.
    private static int seed = 1;
    private static int step;

    @Override
    public boolean isSupported() {
        int current = step;
        // From step 0, seed becomes 49 and v is 49 + 105 = 154, which is even, so false is
        // returned with step at 26.
        int v = (current & 0x31) + (current | 0x31);
        int mod = v % 128;
        seed = mod;
        int parity = v % 2;
        v = (mod & 0x69) + (mod | 0x69);
        step = v % 128;
        if (v % 2 != 0) {
            // deliberately fails on this path
            int fault = 63 / 0;
        }
        return false;
    }

    @Override
    public MpaStatus getMpaStatus() {
        int current = seed;
        // v is seed + 97. From seed 1 that is 98, which is even, so SIGNED_UP is returned.
        int v = (current & 0x61) + (current | 0x61);
        step = v % 128;
        MpaStatus ret = MpaStatus.SIGNED_UP;
        if (v % 2 != 0) {
            // deliberately fails on this path
            int fault = 48 / 0;
        }
        return ret;
    }
}
