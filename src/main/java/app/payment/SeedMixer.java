package app.payment;

/**
 * Seed expansion and state mixing helpers working on four-word state arrays.
 */
public class SeedMixer {
    /**
     * XOR-shifts the seed, multiplies it by the given multiplier, and adds the offset.
     */
    private static long mixWord(long seed, long multiplier, int shift, int offset) {
        // The shift is arithmetic, so a negative seed pulls its sign bits into the XOR. The
        // multiply and add wrap modulo 2^64, and the int offset is sign-extended.
        return (multiplier * (seed ^ (seed >> shift))) + offset;
    }

    /**
     * Performs one mixing step on the state and carry arrays.
     */
    public static void mixState(long[] state, long[] carry, int idx) {
        final long MOD = 2147483647; // 2^31 - 1
        final long MULT = 2147483085; // State word at (idx % 4) should be multiplied by this constant

        // idx must be non-negative, or % gives a negative index. For idx = 5: stateIdx = 1,
        // carryIdx = 3, nextIdx = 0. nextIdx never equals stateIdx.
        int stateIdx = idx % 4; // At which index we should read a word from state
        int carryIdx = (idx + 2) % 4; // At which index we should read a word from carry
        int nextIdx = (idx + 3) % 4; // At which index we should write a word to both arrays

        // New state word computed from the word at idx % 4 with a modular linear congruential step
        long newStateWord = (MULT * state[stateIdx] + carry[carryIdx]) % MOD;

        // The carry uses the same previous state word as newStateWord, not newStateWord
        // itself.
        long value = state[stateIdx];
        carry[nextIdx] = (MULT * value + carry[carryIdx]) / MOD;
        state[nextIdx] = newStateWord;
    }

    /**
     * Expands the compact seed material into the four-word state used by the generator.
     */
    public static long[] expandSeed(int hi, int lo) {
        long[] state = new long[4];
        // Masking stops sign extension. For lo = -1 the low half is 0xFFFFFFFF, not all 64 bits
        // set.
        state[0] = ((lo & 0xFFFFFFFFL) | ((hi & 0xFFFFFFFFL) << 32));

        // Init remaining state words
        for (int i = 1; i < 4; i++) {
            // Each word is derived only from the one before it, with the loop index as the
            // additive offset.
            state[i] = stepSeed(state[i - 1], i);
        }
        return state;
    }

    /**
     * Produces the next compact seed word from the previous one.
     */
    private static long stepSeed(long seed, int index) {
        final long MULTIPLIER = 1812433253L; // mix multiplier
        return mixWord(seed, MULTIPLIER, 30, index);
    }
}
