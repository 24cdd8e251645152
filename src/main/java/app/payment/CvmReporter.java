/*
 * Sends CVM verification analytics events through one request builder prepared at construction. It
 * also acts as a ResultCallback, turning JSON successes into payload events without a reference
 * and failures into failure events.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;

import org.json.JSONObject;

public abstract class CvmReporter extends ResultCallback {

    private final EventBuilder.RequestBuilder client;

    public CvmReporter() {
        // The token is read once here, so every later send uses the token current at construction.
        this.client = EventBuilder.createRequest(Channel.CVM, AnalyticsAction.VERIFY)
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

    // ResultCallback's success and failure are this reporter's sendRequest (no reference given) and reportFailure.
    @Override
    public void onSuccess(JSONObject response) {
        sendRequest(response, null);
    }

    @Override
    public void onFailure(Failure error) {
        reportFailure(error);
    }
}
