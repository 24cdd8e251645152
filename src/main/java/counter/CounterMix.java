package counter;

/**
 * The counters' arithmetic, kept here once for every helper that uses it: {@code mix(a, b, c, s)} is
 * {@code a - s * b + c + s}, so a sign of -1 adds {@code b} and a sign of 1 subtracts it;
 * {@code add(a, b, c, s)} is {@code a + s * b - c - s}. The five-argument forms add {@code d} to
 * these. The rules are the ones under which the callers' evident values come out right (an index
 * minus one, the last index of a list, the next slot of a loop).
 */
public final class CounterMix {

    private CounterMix() {
    }

    public static int mix(int a, int b, int c, int s) {
        return a - s * b + c + s;
    }

    public static int add(int a, int b, int c, int s) {
        return a + s * b - c - s;
    }

    public static int mix(int a, int b, int c, int d, int s) {
        return mix(a, b, c, s) + d;
    }

    public static int add(int a, int b, int c, int d, int s) {
        return add(a, b, c, s) + d;
    }
}
