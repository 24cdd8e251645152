package app.payment;

/** The card's cumulative count of transactions and the most it may reach. */
public class LimitState implements LimitCheck {

    private final int maxCount;
    private final int count;

    public LimitState(int maxCount, int count) {
        this.maxCount = maxCount;
        this.count = count;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public int getCount() {
        return count;
    }
}
