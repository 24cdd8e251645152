package app.payment;

import app.payment.RemoteApi2.ApiClient;
import retrofit2.Response;

public final class SuccessTask extends Task
{
  final ResponseCallback responseCallback;
  final Response response;

  public SuccessTask(ResponseCallback responseCallback, Response response) {
    this.responseCallback=responseCallback;
    this.response = response;
  }

  @Override
  public void commit() {
    try {
      if (!response.ˋ()) {
        responseCallback.callback.onFailure(PaymentApi3.PaymentCall.responseToFailure(responseCallback.call, response));
      } else {
        responseCallback.callback.onSuccess("", PaymentApi3.PaymentCall.toJson(responseCallback.call, response));
      }
    } catch (ApiClient.ApiException ex)
    {
      responseCallback.callback.onFailure(ex.getConfig());
    }
  }
}
