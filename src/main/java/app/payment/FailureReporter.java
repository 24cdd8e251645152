/*
 * Turns the outcome of a result callback into an analytics report on the error channel: a failure
 * is attached to a request built once per instance before it is sent, and a success sends that
 * same request with nothing attached.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;

import org.json.JSONObject;

public abstract class FailureReporter extends ResultCallback {
    private static int opCount;
    private static int phase = 1;
    /**
     * Built once per instance with the defaults loaded from ServiceLocator, then reused by both
     * reportFailure and complete.
     */
    private final EventBuilder.RequestBuilder failureChannel = EventBuilder.createRequest(Channel.ERROR, AnalyticsAction.REPORT)
            .setParameters(ServiceLocator.getInstance().loadDefaults()).prepareRequest();

    public void reportFailure(Failure failure) {
        int inset = opCount + 37 - 1;
        // inset | 0xffffffff is -1, so touch is opCount + 35; with opCount 0, phase becomes 35.
        int touch = (inset & ~0) + (inset | 0xffffffff);
        phase = touch % 128;
        int leaf = touch % 2;
        this.failureChannel.withFailure(failure).send();
        int link = opCount + 125;
        phase = link % 128;
        int variant = link % 2;
    }

    public void complete() {
        int file = opCount;
        int masked = file & 0x77;
        int numerator = ((file | 0x77) & ~masked) + (masked << 1);
        phase = numerator % 128;
        int label = numerator % 2 == 0 ? 0 : 1;
        this.failureChannel.send();
        if (label == 0) {
            try {
                int area = 26 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    // ResultCallback's success and failure are this reporter's complete and reportFailure.
    @Override
    public void onSuccess(JSONObject response) {
        complete();
    }

    @Override
    public void onFailure(Failure error) {
        reportFailure(error);
    }
}
