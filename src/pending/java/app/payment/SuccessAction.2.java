package app.payment;

public final class SuccessAction extends AbstractSettings {

    public SuccessAction(ResponseCallback responseCallback, Response2 response) {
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


    final Response2 response;

}
