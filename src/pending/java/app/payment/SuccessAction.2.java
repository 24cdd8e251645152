package app.payment;

import app.payment.RemoteApi2.ApiClient;
import retrofit2.Response;

public final class SuccessAction extends Task {

    public SuccessAction(ResponseCallback responseCallback, Response response) {
        this.responseCallback = responseCallback;
        this.response = response;
    }

    @Override
    public void commit() {
        try {
            if (response.isSuccessful()) {
                responseCallback.responder.sendData(PaymentApi5.PaymentTask.execute(responseCallback.paymentTask, response));
            } else {
                responseCallback.responder.reportError(PaymentApi5.PaymentTask.resultFailure(responseCallback.paymentTask, response));
            }
        } catch (ApiClient.ApiException apiException) {
            responseCallback.responder.reportError(apiException.getConfig());
        }
    }

    final ResponseCallback responseCallback;


    final Response response;

}
