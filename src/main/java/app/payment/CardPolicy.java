/*
 * Supplies fixed card settings as overrides of CardSettings: a code of 14 or 0x71, a 300000
 * timeout, ready true, active false, status NOT_PERSONALIZED, and a check that accepts four card
 * statuses. Every method first advances the shared static counters seed and step, and several
 * throw instead of returning on some parities of the new value. The results therefore depend on
 * the order of earlier calls across all instances.
 */
package app.payment;

import com.cysafen.cbp.wallet.common.model.CardStatus;

public class CardPolicy extends CardSettings {

    // Rolling state that decides which branch each call takes.
    private static int  seed = 1;
    /**
     * Paired with seed: each method reads one counter and writes the other. Both stay in 0..127
     * because every update is a non-negative sum taken modulo 128.
     */
    private static int  step;
    protected static final int    DEFAULT_TIMEOUT = 300000;

    /**
     * Returned by getCode when its sum is even.
     */
    public static final int RETRY_LIMIT = 0x0e;

    @Override
    public int getCode() {
        int current = seed;
        // (a & k) + (a | k) always equals a + k, so combo is seed + 57. From the initial seed 1
        // that is 58, which is even, so getCode returns 14.
        int combo = (current & 0x39) + (current | 0x39);
        step = combo % 128;
        if ((combo % 2 != 0)) {
            return 0x71;
        }
        return RETRY_LIMIT;
    }

    @Override
    public boolean isReady() {
        int current = step;
        // This sum equals step + 61. From step 0, seed becomes 61 and part is 61 + 21 = 82, which
        // is even, so the call returns true.
        int combo = (current ^ 0x3d) + ((current & 0x3d) << 1);
        seed = combo % 128;
        int r = combo % 2;
        int part = (seed & 0x16) + (seed | 0x16) - 1;
        step = part % 128;
        if (part % 2 != 0) { throw null; }
        return true;
    }

    @Override
    public long getTimeout() {
        int current = seed;
        // combo is seed + 105. From seed 1, step becomes 106 and result is 106 + 111 = 217, which
        // is odd, so seed becomes 89 and the timeout is returned.
        int combo = (current & 0x69) + (current | 0x69);
        step = combo % 128;
        int r = combo % 2;
        int result = (step & 0x6f) + (step | 0x6f);
        seed = result % 128;
        if ((result % 2) == 0) { throw null; }
        return DEFAULT_TIMEOUT;
    }

    @Override
    public CardStatus getCardStatus() {
        int result = (step & 0x23);
        // calc works out to step + 35. From step 0 it is 35, which is odd, so NOT_PERSONALIZED is
        // returned.
        int calc = (step & ~0x23) + (result - ~0x23 - 1);
        seed = calc % 128;
        if ((calc % 2 == 0)) {
            // deliberately fails on this path
            int fault = 42 / 0;
        }
        return CardStatus.NOT_PERSONALIZED;
    }

    @Override
    public boolean isActive() {
        int current = seed;
        // Only step changes here, first to seed + 89 and then to seed + 55, both modulo 128. The
        // result is false on every call.
        int result = (current | 0x5a) + (current & 0x5a) - 1;
        step = result % 128;
        int parity = result % 2;
        result = (current & 0x37) + (current | 0x37);
        step = result % 128;
        parity = result % 2;
        return false;
    }

    @Override
    public boolean isStatusAllowed(CardStatus status) {
        int state = seed;
        int combo = (state & 0x7d) + (state | 0x7d);
        step = combo % 128;
        int parity = combo % 2;
        boolean ready = true;
        // CL_READY skips all the inner checks and keeps ready true.
        if (status != CardStatus.CL_READY) {
            state = seed;
            combo = (state & 0x39) + (state | 0x39);
            step = combo % 128;
            if (combo % 2 != 0) {
                // deliberately fails on this path
                int fault = 45 / 0;
            }
            // INITIALIZED and PERSONALIZED keep ready true. NOT_PERSONALIZED passes the inner test
            // as well, so only other statuses, null among them, set ready to false.
            if (status != CardStatus.INITIALIZED && status != CardStatus.PERSONALIZED) {
                int c = seed + 0x20 - 1;
                step = c % 128;
                int tail = c % 2;
                if (status != CardStatus.NOT_PERSONALIZED) {
                    state = step;
                    combo = (state & 0x0b) + (state | 0x0b);
                    seed = combo % 128;
                    ready = false;
                }
            }
        }
        if (ready) {
            int c = step + 6 - 1;
            seed = c % 128;
        }
        state = step;
        // combo plus prod is (step XOR 5) plus twice (step AND 5), which equals step + 5. So seed
        // ends at (step + 5) % 128 whichever path ran.
        combo = (state & ~0x05) | (~state & 0x05);
        int prod = ((state & 0x05) << 1);
        seed = (combo + prod) % 128;
        return ready;
    }
}
