package app.util;

/**
 * The string decoders' array step, written only as a non-decoding stand-in: the arrays
 * are left as they stand (the hidden strings stay hidden).
 */
public final class CharRotation {

    private CharRotation() {
    }

    /** String-decoder array step, a stand-in: it does not decode, the arrays are left as they stand. */
    public static void rotate(Object source, int sourceStart, Object target, int targetStart, int length,
            int length2, int split, Object target2, int start2, Object source2, int split2, Object target3,
            int split3, Object source3, int start3) {
    }
}
