package app.payment;

public final class ErrorAction extends Task {
    private static int guardIndex = 1;
    private static int guardStep;
    final ResponseCallback parent;
    final Throwable error;

    public ErrorAction(ResponseCallback parent, Throwable error) {
        this.parent = parent;
        this.error = error;
    }

    @Override
    public void commit() {
        int state = guardStep;
        int mixed = state ^ 0x3b;
        int doubled = (state & 0x3b | mixed) << 1;
        int negated = -mixed;
        int next = ((doubled | negated) << 1) - (doubled ^ negated);
        guardIndex = next % 128;
        int parity = next % 2;

        FailureReporter5 reporter5 = this.parent.reporter;
        reporter5.reportFailure(
                PaymentService3.PaymentTask.toFailureChecked(this.parent.owner, this.error));

        int state2 = guardIndex;
        int next2 = (state2 & 0x60) + (state2 | 0x60) - 1;
        guardStep = next2 % 128;
        if ((next2 % 2 != 0 ? 14 : 82) == 82) {
            return;
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

}
