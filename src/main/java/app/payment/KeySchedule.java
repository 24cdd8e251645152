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
}
