package app.payment;

import retrofit2.Response;

public final class SuccessTask extends Task {
    final ResponseCallback callback;
    final Response response;

    public SuccessTask(ResponseCallback callback, Response response) {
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
