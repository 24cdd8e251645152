/*
 * Turns ResultCallback outcomes into outgoing SERVICE/SEND requests. A success's JSON is attached
 * as the JSON_BODY field, and a failure is attached through withFailure, before each request is
 * sent. Subclasses inherit both paths unchanged.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;

import org.json.JSONObject;

public abstract class RequestHandler2 extends ResultCallback {
    private static int setFacingState = 1;
    private static int setPhotoDetails;
    /**
     * Built once per instance while the field initializers run, so ServiceLocator.getAch() must
     * already supply payment data when a handler is constructed. Both the success path and the
     * failure path send through this one builder.
     */
    private final EventBuilder.RequestBuilder client = EventBuilder.createRequest(Channel.SERVICE, AnalyticsAction.SEND).withPayload(ServiceLocator.getAch().getPaymentData()).prepareRequest();

    public void sendRequest(final JSONObject jsonObject) {
        int step = RequestHandler2.setPhotoDetails + 0x39;
        RequestHandler2.setFacingState = step % 128;
        this.client.setField(AnalyticsKey.JSON_BODY, jsonObject).send();
        int next = RequestHandler2.setFacingState + 0x77;
        RequestHandler2.setPhotoDetails = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }

    public void sendFailure(final Failure failure) {
        int step = RequestHandler2.setFacingState + 0x17;
        RequestHandler2.setPhotoDetails = step % 128;
        if (step % 2 == 0) {
            this.client.withFailure(failure).send();
            int next = RequestHandler2.setFacingState + 0xd;
            RequestHandler2.setPhotoDetails = next % 128;
            if (next % 2 != 0) {
                int trap = 11 / 0;
            }
            return;
        }
        this.client.withFailure(failure).send();
        throw null;
    }

    // ResultCallback's success and failure are this handler's sendRequest and sendFailure.
    @Override
    public void onSuccess(JSONObject response) {
        sendRequest(response);
    }

    @Override
    public void onFailure(Failure error) {
        sendFailure(error);
    }
}
