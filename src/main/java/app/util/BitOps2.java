package app.util;

import counter.CounterMix;

/**
 * The obfuscated code's arithmetic helpers. Rule per method as its callers' forms reduce:
 * addition-like {@code a + s * b - c - s}, subtraction-like {@code a - s * b + c + s}; the five-argument
 * forms take {@code a + s * b - c - s + d} or {@code a - s * b + c + s + d}.
 */
public final class BitOps2 {

    private BitOps2() {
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
    public static int add(int a, int b, int c, int s) {
        return CounterMix.add(a, b, c, s);
    }

    /** Addition-like: {@code a + s * b - c - s}. */
    public static int mixBits(int a, int b, int c, int s) {
        return CounterMix.add(a, b, c, s);
    }

    /** Addition-like: {@code a + s * b - c - s}. */
    public static int fold(int a, int b, int c, int s) {
        return CounterMix.add(a, b, c, s);
    }

    /** Addition-like: {@code a + s * b - c - s}. */
    public static int compute(int a, int b, int c, int s) {
        return CounterMix.add(a, b, c, s);
    }

    /** Addition-like: {@code a + s * b - c - s}. */
    public static int scramble(int a, int b, int c, int s) {
        return CounterMix.add(a, b, c, s);
    }

    /** Addition-like: {@code a + s * b - c - s}. */
    public static int rotate(int a, int b, int c, int s) {
        return CounterMix.add(a, b, c, s);
    }

    /** Addition-like: {@code a + s * b - c - s}. */
    public static int mask(int a, int b, int c, int s) {
        return CounterMix.add(a, b, c, s);
    }

    /** Addition-like: {@code a + s * b - c - s}. */
    public static int shift(int a, int b, int c, int s) {
        return CounterMix.add(a, b, c, s);
    }

    /** Addition-like: {@code a + s * b - c - s}. */
    public static int step(int a, int b, int c, int s) {
        return CounterMix.add(a, b, c, s);
    }

    /** Addition-like: {@code a + s * b - c - s}. */
    public static int subtractWithOffset(int a, int b, int c, int s) {
        return CounterMix.add(a, b, c, s);
    }

    /** Subtraction-like: {@code a - s * b + c + s}. */
    public static int mix(int a, int b, int c, int s) {
        return CounterMix.mix(a, b, c, s);
    }

    /** Subtraction-like: {@code a - s * b + c + s}. */
    public static int difference(int a, int b, int c, int s) {
        return CounterMix.mix(a, b, c, s);
    }

    /** Subtraction-like: {@code a - s * b + c + s}. */
    public static int blend(int a, int b, int c, int s) {
        return CounterMix.mix(a, b, c, s);
    }

    /** Subtraction-like: {@code a - s * b + c + s}. */
    public static int subtract(int a, int b, int c, int s) {
        return CounterMix.mix(a, b, c, s);
    }

    /** Subtraction-like: {@code a - s * b + c + s}. */
    public static int mixShifted(int a, int b, int c, int s) {
        return CounterMix.mix(a, b, c, s);
    }

    /** Subtraction-like: {@code a - s * b + c + s}. */
    public static int combineBits(int a, int b, int c, int s) {
        return CounterMix.mix(a, b, c, s);
    }

    /** Subtraction-like: {@code a - s * b + c + s}. */
    public static int blendDifference(int a, int b, int c, int s) {
        return CounterMix.mix(a, b, c, s);
    }

    /** Addition-like: {@code a + s * b - c - s + d}. */
    public static int evaluate(int a, int b, int c, int d, int s) {
        return CounterMix.add(a, b, c, d, s);
    }

    /** Addition-like: {@code a + s * b - c - s + d}. */
    public static int addAndSubtract(int a, int b, int c, int d, int s) {
        return CounterMix.add(a, b, c, d, s);
    }

    /** Addition-like: {@code a + s * b - c - s + d}. */
    public static int mix(int a, int b, int c, int d, int s) {
        return CounterMix.add(a, b, c, d, s);
    }

    /** Subtraction-like: {@code a - s * b + c + s + d}. */
    public static int compute(int a, int b, int c, int d, int s) {
        return CounterMix.mix(a, b, c, d, s);
    }

    /** Appends {@code label} and then {@code value} to {@code builder}. */
    public static void appendPair(String label, StringBuilder builder, Object value) {
        builder.append(label).append(value);
    }

    /** {@code a + b + c - s}. */
    public static int addSubtract(int a, int b, int c, int s) {
        return a + b + c - s;
    }
}
