package app.payment;

/** A transaction's amount and the threshold it must not exceed. */
public class ThresholdCheck implements LimitCheck {

    private final long amount;
    private final long threshold;

    public ThresholdCheck(long amount, long threshold) {
        this.amount = amount;
        this.threshold = threshold;
    }

    public long getAmount() {
        return amount;
    }

    public long getThreshold() {
        return threshold;
    }
}
