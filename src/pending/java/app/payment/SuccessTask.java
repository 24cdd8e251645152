package app.payment;

public final class SuccessTask extends AbstractSettings {
    final ResponseCallback callback;
    final Response2 response;

    public SuccessTask(ResponseCallback callback, Response2 response) {
        super();
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void commit() {
        try {
            if (response.isSuccessful()) {
                ResponseCallback owner = callback;
                owner.reporter.reportJson(RemoteApi2.ApiClient.responseBody(owner.apiClient, response));
            } else {
                ResponseCallback owner = callback;
                owner.reporter.reportFailure(RemoteApi2.ApiClient.responseFailure(owner.apiClient, response));
            }
        } catch (BaseApiCall.ApiException e) {
            callback.reporter.reportFailure(e.getConfig());
        }
    }
}
