package app.payment;

/**
 * Deferred report of a transport failure. On commit, the owning CardPayment converts the throwable
 * and passes it to that callback's reporter.
 */
public final class FailureTask extends Task {

    private static int seed = 1;

    private static int counter = 0;
    final ResponseCallback callback;
    final Throwable throwable;

    public FailureTask(ResponseCallback callback, Throwable th) {
        super();
        this.callback = callback;
        this.throwable = th;
    }

    @Override
    public void commit() {
        int current = counter;
        int flipped = (current & ~15) | (~current & 15);
        int carry = (current & 15) << 1;
        int sum = (flipped ^ carry) + ((carry & flipped) << 1);
        seed = sum % 128;
        if ((sum % 2 == 0 ? 42 : 37) == 37) {
            ResponseCallback owner = this.callback;
            // Both branches report the same Failure before commit ends.
            owner.reporter.reportFailure(PaymentApi4.CardPayment.wrapFailure(owner.cardPayment, throwable));
            int next = counter;
            int nextSum = (next & 67) + (next | 67);
            seed = nextSum % 128;
            if ((nextSum % 2 == 0 ? 20 : 39) != 39) {
                try {
                    int trap = 50 / 0;
                    return;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return;
        }
        ResponseCallback owner = this.callback;
        owner.reporter.reportFailure(PaymentApi4.CardPayment.wrapFailure(owner.cardPayment, throwable));
        throw null;
    }
}
