package counter;

/** A counter moved by a step and an offset, by the rule of {@link CounterMix#mix}. */
public final class CounterShift {

    private CounterShift() {
    }

    public static int shift(int a, int step, int offset, int c, int s) {
        return CounterMix.mix(a, step + offset, c, s);
    }

    public static int next(int a, int b, int c, int s) {
        return CounterMix.mix(a, b, c, s);
    }
}
