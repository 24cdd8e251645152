package app.util;

import counter.CounterMix;

/**
 * The obfuscated code's string and counter helpers. The two-argument forms append the text to the
 * builder and give the builder's text; the int forms are the counters' arithmetic, subtraction-like
 * as their callers' forms reduce, taken from {@link CounterMix} like {@link BitOps2}'s.
 */
public final class StringUtil {

    private StringUtil() {
    }

    /** Appends {@code text} to {@code builder} and gives the builder's text. */
    public static String append(String text, StringBuilder builder) {
        return builder.append(text).toString();
    }

    /** Appends {@code text} to {@code builder} and gives the builder's text. */
    public static String appendAndBuild(String text, StringBuilder builder) {
        return builder.append(text).toString();
    }

    /** Appends {@code text} to {@code builder} and gives the builder's text. */
    public static String appendAndGet(String text, StringBuilder builder) {
        return builder.append(text).toString();
    }

    /** Appends {@code text} to {@code builder} and gives the builder's text. */
    public static String appendAndToString(String text, StringBuilder builder) {
        return builder.append(text).toString();
    }

    /** Appends {@code text} to {@code builder} and gives the builder's text. */
    public static String appendTail(String text, StringBuilder builder) {
        return builder.append(text).toString();
    }

    /** Appends {@code text} to {@code builder} and gives the builder's text. */
    public static String appendTo(String text, StringBuilder builder) {
        return builder.append(text).toString();
    }

    /** Appends {@code text} to {@code builder} and gives the builder's text. */
    public static String appendToString(String text, StringBuilder builder) {
        return builder.append(text).toString();
    }

    /** Appends {@code text} to {@code builder} and gives the builder's text. */
    public static String buildString(String text, StringBuilder builder) {
        return builder.append(text).toString();
    }

    /** Appends {@code text} to {@code builder} and gives the builder's text. */
    public static String concat(String text, StringBuilder builder) {
        return builder.append(text).toString();
    }

    /** Appends {@code text} to {@code builder} and gives the builder's text. */
    public static String finish(String text, StringBuilder builder) {
        return builder.append(text).toString();
    }

    /** Appends {@code text} to {@code builder} and gives the builder's text. */
    public static String format(String text, StringBuilder builder) {
        return builder.append(text).toString();
    }

    /** Appends {@code text} to {@code builder} and gives the builder's text. */
    public static String join(String text, StringBuilder builder) {
        return builder.append(text).toString();
    }

    /** Appends {@code text} to {@code builder} and gives the builder's text. */
    public static String joinWith(String text, StringBuilder builder) {
        return builder.append(text).toString();
    }

    /** Subtraction-like: {@code a - s * b + c + s}. */
    public static int combine(int a, int b, int c, int s) {
        return CounterMix.mix(a, b, c, s);
    }

    /** Subtraction-like: {@code a - s * b + c + s}. */
    public static int compute(int a, int b, int c, int s) {
        return CounterMix.mix(a, b, c, s);
    }

    /** Subtraction-like: {@code a - s * b + c + s}. */
    public static int computeIndex(int a, int b, int c, int s) {
        return CounterMix.mix(a, b, c, s);
    }

    /** Subtraction-like: {@code a - s * b + c + s}. */
    public static int decodeString(int a, int b, int c, int s) {
        return CounterMix.mix(a, b, c, s);
    }

    /** Subtraction-like: {@code a - s * b + c + s}. */
    public static int mix(int a, int b, int c, int s) {
        return CounterMix.mix(a, b, c, s);
    }

    /** Subtraction-like: {@code a - s * b + c + s}. */
    public static int pack(int a, int b, int c, int s) {
        return CounterMix.mix(a, b, c, s);
    }

    /** Subtraction-like: {@code a - s * b + c + s}. */
    public static int scramble(int a, int b, int c, int s) {
        return CounterMix.mix(a, b, c, s);
    }

    /** Subtraction-like: {@code a - s * b + c + s}. */
    public static int step(int a, int b, int c, int s) {
        return CounterMix.mix(a, b, c, s);
    }
}
