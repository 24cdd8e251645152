package util;

import counter.CounterMix;

/**
 * The obfuscated code's counter arithmetic, taken from {@link CounterMix} like
 * {@link app.util.BitOps2}'s; each method's form as its callers' arguments reduce.
 */
public final class CounterMath {

    private CounterMath() {
    }

    /** Addition-like: {@code a + s * b - c - s + d}. */
    public static int step(int a, int b, int c, int d, int s) {
        return CounterMix.add(a, b, c, d, s);
    }
}
