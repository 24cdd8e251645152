package app.payment;

import retrofit2.Response;

import app.payment.PaymentService.PaymentSender;

import org.json.JSONObject;

public final class SuccessTask extends Task {
    private static int flowCheck;
    private static int flowState = 1;
    final Response response;
    final ResponseCallback callback;

    public SuccessTask(ResponseCallback callback, Response response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void commit() {
        int next = flowCheck + 65;
        flowState = next % 128;
        if (next % 2 != 0) {
            if (this.response.isSuccessful()) {
                this.callback.handler.sendRequest((JSONObject) this.response.body());
                flowCheck = (flowState + 73) % 128;
            } else {
                this.callback.handler.handleFailure(PaymentSender.responseFailure(this.callback.sender, this.response));
                flowCheck = (flowState + 67) % 128;
            }
            flowCheck = (flowState + 113) % 128;
            return;
        }
        this.response.isSuccessful();
        throw null;
    }
}
