package app.payment;

import com.cysafen.cbp.application.Failure;

import org.json.JSONObject;

public abstract class CvmReporter extends ResultCallback {

    private final RequestFactory.RequestBuilder client;

    public CvmReporter() {
        this.client = RequestFactory.createRequest(EventCategory.CVM, EventAction.VERIFY)
                .setValue(ServiceLocator.getTokenProvider().getToken())
                .prepareRequest();
    }

    public void sendRequest(JSONObject payload, String reference) {
        client.setField(AnalyticsKey.PAYLOAD, payload)
                .setReference(reference)
                .send();
    }

    public void reportFailure(Failure failure) {
        client.withFailure(failure).send();
    }
}
