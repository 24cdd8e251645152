package util;

import counter.CounterMix;

/**
 * The obfuscated code's counter arithmetic, taken from {@link CounterMix} like
 * {@link app.util.BitOps2}'s; each method's form as its callers' arguments reduce.
 */
public final class BitOps {

    private BitOps() {
    }

    /** Addition-like: {@code a + s * b - c - s}. */
    public static int combine(int a, int b, int c, int s) {
        return CounterMix.add(a, b, c, s);
    }

    /** Addition-like: {@code a + s * b - c - s}. */
    public static int sum(int a, int b, int c, int s) {
        return CounterMix.add(a, b, c, s);
    }

    /** Addition-like: {@code a + s * b - c - s}. */
    public static int offset(int a, int b, int c, int s) {
        return CounterMix.add(a, b, c, s);
    }

    /** Subtraction-like: {@code a - s * b + c + s}. */
    public static int difference(int a, int b, int c, int s) {
        return CounterMix.mix(a, b, c, s);
    }

    /** Addition-like: {@code a + s * b - c - s + d}. */
    public static int fold(int a, int b, int c, int d, int s) {
        return CounterMix.add(a, b, c, d, s);
    }
}
