package app.payment;

import retrofit2.Callback;

public final class FailureTask extends Task {
    private static int stateA = 1;
    private static int stateB;
    final ResponseCallback responseCallback;
    final ApiCall call;
    final Callback callback;
    final Throwable throwable;

    public FailureTask(ResponseCallback responseCallback, ApiCall call, Callback callback, Throwable throwable2) {
        this.responseCallback = responseCallback;
        this.call = call;
        this.callback = callback;
        throwable = throwable2;
    }

    @Override
    public void commit() {
        int next = stateA + 17;
        stateB = next % 128;
        if (next % 2 == 0) {
            if (PaymentService4.TransactionRequest.executeCall(this.responseCallback.transaction, this.call, this.callback)) {
                AnalyticsEvent.create(Channel.PAYMENT, AnalyticsAction.NETWORK_ERROR).setCardId(this.responseCallback.cardRecord.getHolderName()).setLabel(this.responseCallback.cardRecord.getHolderName()).putFlag(AnalyticsKey.HANDLED, true).send();
                stateA = (stateB + 103) % 128;
            } else {
                this.responseCallback.reporter.sendFailure(PaymentService4.TransactionRequest.toFailure(this.responseCallback.transaction, this.throwable), this.responseCallback.transaction.getSessionToken());
                stateA = (stateB + 61) % 128;
            }
            stateB = (stateA + 83) % 128;
            return;
        }
        PaymentService4.TransactionRequest.executeCall(this.responseCallback.transaction, this.call, this.callback);
        throw new NullPointerException();
    }
}
