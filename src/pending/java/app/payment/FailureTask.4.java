package app.payment;

public final class FailureTask extends Task {
    final ResponseCallback callback;

    final Throwable error;

    public FailureTask(ResponseCallback callback, Throwable error) {
        this.callback = callback;
        this.error = error;
    }

    @Override
    public void commit() {
        callback.sink.fail(JsonService.JsonRequester.throwableToFailure(callback.requester, error));
    }
}
