package app.payment;

import app.payment.PaymentService.PaymentSender;

import org.json.JSONObject;

public final class SuccessTask extends AbstractSettings {
    private static int flowCheck;
    private static int flowState = 1;
    final Response2 response;
    final ResponseCallback callback;

    public SuccessTask(ResponseCallback callback, Response2 response) {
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
