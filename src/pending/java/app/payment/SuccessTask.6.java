package app.payment;

import okhttp3.ResponseBody;
import retrofit2.Response;

public final class SuccessTask
        extends
        Task {
    private static int successState = 1;
    private static int successCounter;
    final ResponseCallback parent;
    final Response<ResponseBody> response;
    public SuccessTask(ResponseCallback parent, Response<ResponseBody> response) {
        this.parent = parent;
        this.response = response;
    }

    @Override
    public void commit() {
        int entry = successCounter + 65;
        successState = entry % 128;
        boolean regularPath = entry % 2 != 0;
        try {
            if (regularPath) {
            if (response.isSuccessful()) {
            parent.responder.sendData(ApiService4.ApiCaller.getBodyJson(parent.caller, response));
            successState = (successCounter + 51) % 128;

            } else {
            parent.responder.reportError(ApiService4.ApiCaller.toFailureFromResponse(parent.caller, response));
            successCounter = (successState + 9) % 128;

            }
            successState = (successCounter + 53) % 128;
            } else {
            response.isSuccessful();
            throw null;
            }
        } catch (BaseApiCall.ApiException e) {
            parent.responder.reportError(e.getConfig());
        }
        int exit = successState + 111;
        successCounter = exit % 128;
        if (exit % 2 != 0) {
            int fault = 65 / 0;
        }
    }
}
