package app.payment;

import com.cysafen.cbp.application.Failure;

import org.json.JSONObject;

public abstract class JsonRequestCallback extends ResultCallback {

    private final RequestFactory.RequestBuilder client = RequestFactory.createRequest(EventCategory.PAYMENT, AnalyticsAction.INIT)
            .getSession(PaymentContext.getAch().getCardData())
            .prepareRequest();

    public void sendJson(JSONObject jsonObject, String paymentDataString) {
        client.setField(AnalyticsParam.PAYLOAD, jsonObject)
                .setReference(paymentDataString)
                .send();
    }

    public void sendFailure(Failure failure) {
        client.withFailure(failure).send();
    }
}
