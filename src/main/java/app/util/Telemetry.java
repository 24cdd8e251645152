package app.util;

import counter.CounterMix;

/**
 * The obfuscated code's counter arithmetic, taken from {@link CounterMix} like
 * {@link BitOps2}'s; each method's form as its callers' arguments reduce.
 * {@code concat} appends the text to the builder and gives the builder's text.
 */
public final class Telemetry {

    private Telemetry() {
    }

    /** Subtraction-like: {@code a - s * b + c + s}. */
    public static int combine(int a, int b, int c, int s) {
        return CounterMix.mix(a, b, c, s);
    }

    /** Appends {@code text} to {@code builder} and gives the builder's text. */
    public static String concat(String text, StringBuilder builder) {
        return builder.append(text).toString();
    }

    /** Appends {@code text} to {@code builder} and gives the builder's text. */
    public static String join(String text, StringBuilder builder) {
        return builder.append(text).toString();
    }

    /** Appends {@code text} to {@code builder} and gives the builder's text. */
    public static String format(String text, StringBuilder builder) {
        return builder.append(text).toString();
    }
}
