package counter;

/** A counter's next value, by the rule of {@link CounterMix#mix}. */
public final class CounterStep {

    private CounterStep() {
    }

    public static int step(int a, int b, int c, int s) {
        return CounterMix.mix(a, b, c, s);
    }

    public static int next(int a, int b, int c, int s) {
        return CounterMix.mix(a, b, c, s);
    }
}
