package app.util;

import counter.CounterMix;

/**
 * The obfuscated code's arithmetic helpers. Rule per method as its callers' forms reduce:
 * addition-like {@code a + s * b - c - s}, subtraction-like {@code a - s * b + c + s}; the five-argument
 * forms take {@code a + s * b - c - s + d} or {@code a - s * b + c + s + d}.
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
    public static int add(int a, int b, int c, int s) {
        return CounterMix.add(a, b, c, s);
    }

    /** Addition-like: {@code a + s * b - c - s}. */
    public static int scramble(int a, int b, int c, int s) {
        return CounterMix.add(a, b, c, s);
    }

    /** Addition-like: {@code a + s * b - c - s}. */
    public static int offset(int a, int b, int c, int s) {
        return CounterMix.add(a, b, c, s);
    }

    /** Addition-like: {@code a + s * b - c - s}. */
    public static int mixBits(int a, int b, int c, int s) {
        return CounterMix.add(a, b, c, s);
    }

    /** Addition-like: {@code a + s * b - c - s}. */
    public static int step(int a, int b, int c, int s) {
        return CounterMix.add(a, b, c, s);
    }

    /** Addition-like: {@code a + s * b - c - s}. */
    public static int pairMerge(int a, int b, int c, int s) {
        return CounterMix.add(a, b, c, s);
    }

    /** Addition-like: {@code a + s * b - c - s}. */
    public static int mask(int a, int b, int c, int s) {
        return CounterMix.add(a, b, c, s);
    }

    /** Addition-like: {@code a + s * b - c - s}. */
    public static int combineBits(int a, int b, int c, int s) {
        return CounterMix.add(a, b, c, s);
    }

    /** Addition-like: {@code a + s * b - c - s}. */
    public static int blend(int a, int b, int c, int s) {
        return CounterMix.add(a, b, c, s);
    }

    /** Addition-like: {@code a + s * b - c - s}. */
    public static int advance(int a, int b, int c, int s) {
        return CounterMix.add(a, b, c, s);
    }

    /** Addition-like: {@code a + s * b - c - s}. */
    public static int pairSumOffset(int a, int b, int c, int s) {
        return CounterMix.add(a, b, c, s);
    }

    /** Subtraction-like: {@code a - s * b + c + s}. */
    public static int mix(int a, int b, int c, int s) {
        return CounterMix.mix(a, b, c, s);
    }

    /** Subtraction-like: {@code a - s * b + c + s}. */
    public static int fold(int a, int b, int c, int s) {
        return CounterMix.mix(a, b, c, s);
    }

    /** Subtraction-like: {@code a - s * b + c + s}. */
    public static int subtract(int a, int b, int c, int s) {
        return CounterMix.mix(a, b, c, s);
    }

    /** Subtraction-like: {@code a - s * b + c + s}. */
    public static int difference(int a, int b, int c, int s) {
        return CounterMix.mix(a, b, c, s);
    }

    /** Subtraction-like: {@code a - s * b + c + s}. */
    public static int pairSum(int a, int b, int c, int s) {
        return CounterMix.mix(a, b, c, s);
    }

    /** Subtraction-like: {@code a - s * b + c + s}. */
    public static int merge(int a, int b, int c, int s) {
        return CounterMix.mix(a, b, c, s);
    }

    /** Addition-like: {@code a + s * b - c - s + d}. */
    public static int combine(int a, int b, int c, int d, int s) {
        return CounterMix.add(a, b, c, d, s);
    }

    /** Addition-like: {@code a + s * b - c - s + d}. */
    public static int mix(int a, int b, int c, int d, int s) {
        return CounterMix.add(a, b, c, d, s);
    }

    /** Addition-like: {@code a + s * b - c - s + d}. */
    public static int fold(int a, int b, int c, int d, int s) {
        return CounterMix.add(a, b, c, d, s);
    }

    /** Addition-like: {@code a + s * b - c - s + d}. */
    public static int step(int a, int b, int c, int d, int s) {
        return CounterMix.add(a, b, c, d, s);
    }

    /** Joins the three parts as text. */
    public static String concat(String a, Object b, String c) {
        return a + b + c;
    }

    /** Joins the three parts as text. */
    public static String format(String a, Object b, String c) {
        return a + b + c;
    }

    /** Appends {@code label} and then {@code value} to {@code builder}. */
    public static void appendParts(String label, StringBuilder builder, String value) {
        builder.append(label).append(value);
    }
}
