package counter;

/**
 * The counters' arithmetic, kept here once for every helper that uses it: {@code mix(a, b, c, s)} is
 * {@code a - s * b + c}, so a sign of -1 adds {@code b} and a sign of 1 subtracts it;
 * {@code add(a, b, c, s)} is {@code a + s * b + c}.
 */
public final class CounterMix {

    private CounterMix() {
    }

    public static int mix(int a, int b, int c, int s) {
        return a - s * b + c;
    }

    public static int add(int a, int b, int c, int s) {
        return a + s * b + c;
    }
}
