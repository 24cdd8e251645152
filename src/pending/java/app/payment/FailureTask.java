package app.payment;

public final class FailureTask extends Task {
    final ResponseCallback callback;
    final Throwable error;

    public FailureTask(ResponseCallback callback, Throwable error) {
        super();
        this.callback = callback;
        this.error = error;
    }

    @Override
    public void commit() {
        ResponseCallback owner = callback;
        owner.reporter.reportFailure(RemoteApi2.ApiClient.callFailure(owner.apiClient, error));
    }
}
