package app.payment;

/** A transaction's amount and the range it must stay in. */
public class RangeCheck implements LimitCheck {
    private final long amount;
    private final long minAmount;
    private final long maxAmount;

    public RangeCheck(long amount, long minAmount, long maxAmount) {
        this.amount = amount;
        this.minAmount = minAmount;
        this.maxAmount = maxAmount;
    }

    public long getAmount() {
        return amount;
    }

    public long getMinAmount() {
        return minAmount;
    }

    public long getMaxAmount() {
        return maxAmount;
    }
}
