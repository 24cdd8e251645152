package app.payment;

import java.util.Random;

/**
 * Expands a seed into the round keys of a {@link BlockInputStream}: sixteen 8-byte rows.
 */
public final class KeySchedule {

    private static final int ROUNDS = 16;
    private static final int ROW_LENGTH = 8;

    private KeySchedule() {
    }

    public static byte[][] expand(int seed) {
        Random generator = new Random(seed);
        byte[][] schedule = new byte[ROUNDS][ROW_LENGTH];
        for (byte[] row : schedule) {
            generator.nextBytes(row);
        }
        return schedule;
    }

    /**
     * Stand-in for the key step the obfuscated string decoders call: it does not decode, the key
     * and state arrays are left as they stand, so the hidden strings stay hidden.
     */
    public static void advance(char[] key, char[] state, int index) {
    }
}
