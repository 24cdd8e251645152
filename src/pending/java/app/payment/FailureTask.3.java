package app.payment;

import app.payment.PaymentService.PaymentSender;

public final class FailureTask extends Task {
    private static int flowState = 1;
    private static int flowCheck;
    final Throwable error;
    final ResponseCallback callback;

    public FailureTask(ResponseCallback callback, Throwable th) {
        this.callback = callback;
        this.error = th;
    }

    @Override
    public void commit() {
        flowState = (flowCheck + 9) % 128;
        this.callback.handler.handleFailure(PaymentSender.callFailure(this.callback.sender, this.error));
        int next = flowState + 41;
        flowCheck = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }
}
