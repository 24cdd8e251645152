/*
 * Sends payment-init analytics events through one request prepared when the object is built, with
 * the ACH payment data as payload. sendJson adds a JSON payload and reference; sendFailure
 * attaches a failure.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;

import org.json.JSONObject;

public abstract class JsonRequestCallback extends ResultCallback {

    /**
     * Built once per instance, so both send methods reuse the same request and any fields set
     * earlier.
     */
    private final EventBuilder.RequestBuilder client = EventBuilder.createRequest(Channel.PAYMENT, AnalyticsAction.INIT)
            .withPayload(ServiceLocator.getAch().getPaymentData())
            .prepareRequest();

    public void sendJson(JSONObject jsonObject, String paymentDataString) {
        client.setField(AnalyticsKey.PAYLOAD, jsonObject)
                .setReference(paymentDataString)
                .send();
    }

    public void sendFailure(Failure failure) {
        client.withFailure(failure).send();
    }
}
