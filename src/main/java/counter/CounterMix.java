package counter;

/**
 * The counters' arithmetic: {@code mix(a, b, c, s)} is {@code a - s * b + c}, so a sign of -1 adds
 * {@code b} and a sign of 1 subtracts it.
 */
public final class CounterMix {

    private CounterMix() {
    }

    public static int mix(int a, int b, int c, int s) {
        return a - s * b + c;
    }
}
