package app.util;

import counter.CounterMix;

/**
 * The obfuscated code's counter arithmetic, taken from {@link CounterMix} like
 * {@link BitOps2}'s; each method's form as its callers' arguments reduce.
 */
public final class ArithmeticUtil2 {

    private ArithmeticUtil2() {
    }

    /** Subtraction-like: {@code a - s * b + c + s}. */
    public static int mix(int a, int b, int c, int s) {
        return CounterMix.mix(a, b, c, s);
    }
}
