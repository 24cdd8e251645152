package app.payment;

import retrofit2.Response;

import org.json.JSONObject;

public final class SuccessTask extends Task {

    final ResponseCallback callback;
    final Response<JSONObject> response;

    public SuccessTask(ResponseCallback callback, Response<JSONObject> response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void commit() {
        if (response.isSuccessful()) {
            callback.requestContext.execute();
        } else{
            callback.requestContext.reportFailure(HttpService.RequestHandler.mapResponseFailure(callback.handler, response));
        }
    }
}
