package app.util;

import counter.CounterMix;

/**
 * The obfuscated code's array helpers. The fifteen-argument forms are the string decoders' array
 * step and stand here only as non-decoding stand-ins (arrays unchanged, hidden strings stay hidden);
 * the five-argument forms are the counters' arithmetic, taken from {@link CounterMix} like
 * {@link app.util.BitOps2}'s.
 */
public final class ArrayCopier {

    private ArrayCopier() {
    }

    /** Counter arithmetic, addition-like: {@code a + s * b - c - s + d}. */
    public static int combine(int a, int b, int c, int d, int s) {
        return CounterMix.add(a, b, c, d, s);
    }

    /** Counter arithmetic, addition-like: {@code a + s * b - c - s + d}. */
    public static int copyRange(int a, int b, int c, int d, int s) {
        return CounterMix.add(a, b, c, d, s);
    }

    /** Counter arithmetic, addition-like: {@code a + s * b - c - s + d}. */
    public static int fold(int a, int b, int c, int d, int s) {
        return CounterMix.add(a, b, c, d, s);
    }

    /** String-decoder array step, a stand-in: it does not decode, the arrays are left as they stand. */
    public static void copy(Object source, int sourceStart, Object target, int targetStart, int length,
            int length2, int split, Object target2, int start2, Object source2, int split2, Object target3,
            int split3, Object source3, int start3) {
    }

    /** String-decoder array step, a stand-in: it does not decode, the arrays are left as they stand. */
    public static void copyBlocks(Object source, int sourceStart, Object target, int targetStart, int length,
            int length2, int split, Object target2, int start2, Object source2, int split2, Object target3,
            int split3, Object source3, int start3) {
    }

    /** String-decoder array step, a stand-in: it does not decode, the arrays are left as they stand. */
    public static void copyChars(Object source, int sourceStart, Object target, int targetStart, int length,
            int length2, int split, Object target2, int start2, Object source2, int split2, Object target3,
            int split3, Object source3, int start3) {
    }

    /** String-decoder array step, a stand-in: it does not decode, the arrays are left as they stand. */
    public static void copyChunks(Object source, int sourceStart, Object target, int targetStart, int length,
            int length2, int split, Object target2, int start2, Object source2, int split2, Object target3,
            int split3, Object source3, int start3) {
    }

    /** String-decoder array step, a stand-in: it does not decode, the arrays are left as they stand. */
    public static void copyRange(Object source, int sourceStart, Object target, int targetStart, int length,
            int length2, int split, Object target2, int start2, Object source2, int split2, Object target3,
            int split3, Object source3, int start3) {
    }

    /** String-decoder array step, a stand-in: it does not decode, the arrays are left as they stand. */
    public static void copyRotated(Object source, int sourceStart, Object target, int targetStart, int length,
            int length2, int split, Object target2, int start2, Object source2, int split2, Object target3,
            int split3, Object source3, int start3) {
    }

    /** String-decoder array step, a stand-in: it does not decode, the arrays are left as they stand. */
    public static void copyShifted(Object source, int sourceStart, Object target, int targetStart, int length,
            int length2, int split, Object target2, int start2, Object source2, int split2, Object target3,
            int split3, Object source3, int start3) {
    }

    /** String-decoder array step, a stand-in: it does not decode, the arrays are left as they stand. */
    public static void rotate(Object source, int sourceStart, Object target, int targetStart, int length,
            int length2, int split, Object target2, int start2, Object source2, int split2, Object target3,
            int split3, Object source3, int start3) {
    }
}
