package app.payment;

public final class SuccessTask extends AbstractSettings
{
  final ResponseCallback responseCallback;
  final bic response;

  public SuccessTask(ResponseCallback responseCallback, bic response) {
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
