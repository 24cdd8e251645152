package app.util;

import counter.CounterMix;

/**
 * The obfuscated code's arithmetic helpers. Rule per method as its callers' forms reduce:
 * addition-like {@code a + s * b - c - s}, subtraction-like {@code a - s * b + c + s}; the five-argument
 * forms take {@code a + s * b - c - s + d} or {@code a - s * b + c + s + d}.
 */
public final class ArithmeticUtil {

    private ArithmeticUtil() {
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
    public static int evaluate(int a, int b, int c, int s) {
        return CounterMix.add(a, b, c, s);
    }

    /** Addition-like: {@code a + s * b - c - s}. */
    public static int addAndSubtract(int a, int b, int c, int s) {
        return CounterMix.add(a, b, c, s);
    }

    /** Addition-like: {@code a + s * b - c - s + d}. */
    public static int combine(int a, int b, int c, int d, int s) {
        return CounterMix.add(a, b, c, d, s);
    }

    /** Addition-like: {@code a + s * b - c - s + d}. */
    public static int shiftBits(int a, int b, int c, int d, int s) {
        return CounterMix.add(a, b, c, d, s);
    }

    /** Addition-like: {@code a + s * b - c - s + d}. */
    public static int sum(int a, int b, int c, int d, int s) {
        return CounterMix.add(a, b, c, d, s);
    }

    /** Addition-like: {@code a + s * b - c - s + d}. */
    public static int mix(int a, int b, int c, int d, int s) {
        return CounterMix.add(a, b, c, d, s);
    }

    /** Addition-like: {@code a + s * b - c - s + d}. */
    public static int evaluate(int a, int b, int c, int d, int s) {
        return CounterMix.add(a, b, c, d, s);
    }

    /** Addition-like: {@code a + s * b - c - s + d}. */
    public static int advance(int a, int b, int c, int d, int s) {
        return CounterMix.add(a, b, c, d, s);
    }

    /** Appends {@code label} and then {@code value} to {@code builder}. */
    public static void appendPair(String label, StringBuilder builder, Object value) {
        builder.append(label).append(value);
    }

    /** Appends {@code label} and then {@code handler} to {@code builder}. */
    public static void trace(String label, StringBuilder builder, Object handler) {
        builder.append(label).append(handler);
    }
}
