package app.util;

import counter.CounterMix;

/**
 * The obfuscated code's counter arithmetic, taken from {@link CounterMix} like
 * {@link BitOps2}'s; each method's form as its callers' arguments reduce.
 */
public final class Arithmetic {

    private Arithmetic() {
    }

    /** Addition-like: {@code a + s * b - c - s + d}. */
    public static int combine(int a, int b, int c, int d, int s) {
        return CounterMix.add(a, b, c, d, s);
    }

    /** Subtraction-like: {@code a - s * b + c + s}. */
    public static int evaluate(int a, int b, int c, int s) {
        return CounterMix.mix(a, b, c, s);
    }
}
