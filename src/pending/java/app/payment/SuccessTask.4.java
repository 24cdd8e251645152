package app.payment;

import retrofit2.Response;

import org.json.JSONObject;

public final class SuccessTask extends Task {
    final Response<JSONObject> response;

    final ResponseCallback callback;

    public SuccessTask(ResponseCallback callback, Response<JSONObject> response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void commit() {
        if (!response.isSuccessful()) {
            callback.sink.fail(JsonService.JsonRequester.responseToFailure(callback.requester, response));
        } else {
            callback.sink.succeed(response.body());
        }
    }
}
