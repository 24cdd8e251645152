package app.util;

import counter.CounterMix;

/**
 * The obfuscated code's counter arithmetic, taken from {@link CounterMix} like
 * {@link BitOps2}'s; each method's form as its callers' arguments reduce.
 */
public final class BitMath {

    private BitMath() {
    }

    /** Subtraction-like: {@code a - s * b + c + s}. */
    public static int combine(int a, int b, int c, int s) {
        return CounterMix.mix(a, b, c, s);
    }

    /** Addition-like: {@code a + s * b - c - s + d}. */
    public static int combine(int a, int b, int c, int d, int s) {
        return CounterMix.add(a, b, c, d, s);
    }

    /** Subtraction-like: {@code a - s * b + c + s}. */
    public static int foldBits(int a, int b, int c, int s) {
        return CounterMix.mix(a, b, c, s);
    }

    /** Subtraction-like: {@code a - s * b + c + s}. */
    public static int merge(int a, int b, int c, int s) {
        return CounterMix.mix(a, b, c, s);
    }
}
