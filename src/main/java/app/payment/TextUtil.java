/*
 * Static helpers that mostly take a message plus extra arguments, ignore those arguments, and only
 * advance the shared counters seed and cursor modulo 128. sanitize is the only one that returns a
 * value. decode turns an int array into text: it splits each pair of ints into four 16-bit
 * characters and passes them through XteaCipher.cryptBlock with a copy of keyTable. The private
 * constructor itself throws, so no instance can be created, even through reflection.
 */
package app.payment;

import app.util.ArithmeticUtil;
import app.util.StringUtil;

public final class TextUtil {
    private static final String NO_TAG = null;
    private static int seed = 0x1;
    private static final boolean VERBOSE = false;

    private static int cursor;

    /**
     * decode passes cryptBlock a clone of this table, so the array the cipher receives is never
     * the static one.
     */
    private static int[] keyTable = {};

    private TextUtil() {
        throw new UnsupportedOperationException(decode( 0x32, new int[] {}).intern());
    }

    public static void failFast(final String message) {
        int linear = seed + 0x71;
        cursor = linear % 128;
        if (linear % 2 == 0) {
            return;
        }
        throw null;
    }

    public static void clearState(final String message) {
        int delta = seed + 0x74 - 1;
        cursor = delta % 128;
        int keep = delta % 2;
    }

    public static void abort(final String message) {
        int flip = cursor + 115;
        seed = flip % 128;
        if (flip % 2 != 0) {
            return;
        }
        throw null;
    }

    public static void resetState(final String message) {
        int inverted = seed + 0x72 - 1;
        cursor = inverted % 128;
        if (inverted % 2 == 0) {
            return;
        }
        throw null;
    }

    public static void touch(final String message) {
        int recombine = seed + 0x18 - 1;
        cursor = recombine % 128;
        int leftover = recombine % 2;
    }

    public static void mix(final String message, final byte[] payload) {
        // mix derives its counter through ArithmeticUtil.combine from two values built out of seed
        // and 0x24, and never reads message or payload.
        int factor = ArithmeticUtil.combine((seed | 0x24) << 1, seed ^ 0x24, 0, -1);
        cursor = factor % 128;
        int leftover = factor % 2;
    }

    public static void handleError(final String message, final Exception trigger) {
        int combo = seed + 0x69;
        cursor = combo % 128;
        int leftover = combo % 2;
    }

    private static String decode(final int length, final int[] data) {
        final char[] chunk = new char[4];
        // Each int yields two characters, so out has twice as many slots as data; data needs an
        // even length because every pass also reads data[gap + 1].
        final char[] out = new char[data.length << 1];
        final int[] materialSnapshot = (int[]) keyTable.clone();
        int gap = 0;
        while (gap < data.length) {
            int step = seed + 97;
            cursor = step % 128;
            int leftover = step % 2;
            int part = data[gap];
            // Each int gives its high 16 bits and then its low 16 bits; for example, 0x00410042
            // yields 'A' and then 'B'.
            chunk[0] = (char)(part >> 16);
            chunk[1] = (char)part;
            part = data[gap + 1];
            chunk[2] = (char)(part >> 16);
            chunk[3] = (char)part;
            // The four characters are passed to cryptBlock as one block and copied into out
            // afterwards.
            XteaCipher.cryptBlock(chunk, materialSnapshot, false);
            part = gap << 1;
            out[part] = chunk[0];
            out[part + 1] = chunk[1];
            out[part + 2] = chunk[2];
            out[part + 3] = chunk[3];
            gap += 2;
            int next = cursor + 29;
            seed = next % 128;
            leftover = next % 2;
        }
        // Only the first length characters are kept, so length must not exceed twice data.length,
        // or the String constructor throws an IndexOutOfBoundsException.
        return new String(out, 0, length);
    }

    public static void rethrowError(final String message, final Exception trigger) {
        int mirror = seed + 47;
        cursor = mirror % 128;
        if (mirror % 2 != 0) {
            int trap = 43 / 0;
        }
    }

    public static void ignoreError(final String message, final Exception trigger) {
        int reverse = seed + 0x5d;
        cursor = reverse % 128;
        int carry = reverse % 2;
    }

    public static void verifyName(final String message, final String name) {
        int fused = cursor + 0x19;
        seed = fused % 128;
        int drift = fused % 2;
    }

    public static void verifyBytes(final String message, final byte[] payload) {
        int rebalance = seed + 0x33;
        cursor = rebalance % 128;
        int drift = rebalance % 2;
    }

    public static void formatArgs(final String template, final Object... args) {
        int combine = StringUtil.combine(seed, 79, -1, -1);
        cursor = combine % 128;
        int carry = combine % 2;
    }

    /** The message as an event carries it: an empty text where there is none. */
    public static String sanitize(final String message) {
        // Unlike the other helpers, this one reads and writes no shared counter.
        return message == null ? "" : message;
    }
}
