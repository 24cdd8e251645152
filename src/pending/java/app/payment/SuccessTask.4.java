package app.payment;

import org.json.JSONObject;

public final class SuccessTask extends AbstractSettings {
    final Response2<JSONObject> response;

    final ResponseCallback callback;

    public SuccessTask(ResponseCallback callback, Response2<JSONObject> response) {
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
