package app.payment;

public final class FailureTask extends Task {

    final ResponseCallback callback;
    final Throwable throwable;

    public FailureTask(ResponseCallback callback, Throwable throwable) {
        this.callback = callback;
        this.throwable = throwable;
    }

    @Override
    public void commit() {
        callback.requestContext.reportFailure(HttpService.RequestHandler.mapThrowable(callback.handler, throwable));
    }
}
