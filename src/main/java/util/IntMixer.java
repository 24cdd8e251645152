package util;

import counter.CounterMix;

/**
 * The obfuscated code's counter arithmetic, taken from {@link CounterMix} like
 * {@link app.util.BitOps2}'s; each method's form as its callers' arguments reduce.
 */
public final class IntMixer {

    private IntMixer() {
    }

    /** Subtraction-like: {@code a - s * b + c + s}. */
    public static int mix(int a, int b, int c, int s) {
        return CounterMix.mix(a, b, c, s);
    }
}
