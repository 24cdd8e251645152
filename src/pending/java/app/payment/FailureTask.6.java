package app.payment;

public final class FailureTask
        extends
        Task {
    private static int failureCounter;
    private static int failureState = 1;
    final ResponseCallback parent;
    final Throwable error;
    public FailureTask(ResponseCallback parent, Throwable error) {
        this.parent = parent;
        this.error = error;
    }

    @Override
    public void commit() {
        failureCounter = (failureState + 83) % 128;
        parent.responder.reportError(ApiService4.ApiCaller.toFailureFromThrowable(parent.caller, this.error));
        failureState = (failureCounter + 3) % 128;
    }
}
