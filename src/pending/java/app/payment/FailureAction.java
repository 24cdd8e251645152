package app.payment;

public final class FailureAction extends Task {

    public FailureAction(ResponseCallback responseCallback, Throwable th) {
        this.responseCallback = responseCallback;
        throwable = th;
    }

    @Override
    public void commit() {
        ResponseCallback callback = responseCallback;
        callback.responder.reportError(PaymentApi5.PaymentTask.errorFailure(callback.paymentTask, throwable));
    }

    final ResponseCallback responseCallback;


    final Throwable throwable;

}
