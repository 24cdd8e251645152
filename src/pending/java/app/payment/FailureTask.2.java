package app.payment;

public final class FailureTask extends Task {

  final ResponseCallback responseCallback;
  final Throwable error;

  public FailureTask(ResponseCallback responseCallback, Throwable t) {
    this.responseCallback = responseCallback;
    this.error = t;
  }

  @Override
  public void commit() {
    responseCallback.callback.onFailure(PaymentApi3.PaymentCall.exceptionToFailure(responseCallback.call, error));
  }
}
