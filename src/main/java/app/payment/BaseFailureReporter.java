/*
 * Sends failure analytics for a result callback: onSuccess passes the JSON response to reportJson,
 * which sets it as the response field and sends, and onFailure passes the Failure to
 * reportFailure, which attaches it and sends. Both use one request builder per instance on the
 * failure-report channel. The static sSeed and sState counters, shared by all instances, pick the
 * branch each method takes.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;

import org.json.JSONObject;

public abstract class BaseFailureReporter extends ResultCallback {

    private static int sSeed = 1;
    private static int sState = 0;

    /**
     * Built at construction, so the source is the session id current when the reporter was
     * created, not when a report is sent.
     */
    private final EventBuilder.RequestBuilder client = EventBuilder.createRequest(Channel.FAILURE_REPORT, AnalyticsAction.REPORT).withSource(ServiceLocator.getSessionStore().getSessionId()).prepareRequest();

    public BaseFailureReporter() {
    }

    public void reportFailure(Failure input) {
        int i = sSeed;
        // ((i | 113) << 1) - (i ^ 113) equals i + 113; from the initial sSeed of 1 this is 114, so
        // sState becomes 114 and the parity test is false.
        sState = (((i | 113) << 1) - (i ^ 113)) % 128;
        boolean z = (((i | 113) << 1) - (i ^ 113)) % 2 != 0;
        if (z) {
            this.client.withFailure(input).send();
            int i2 = 9 / 0;
        } else {
            this.client.withFailure(input).send();
        }
    }

    public void reportJson(JSONObject input) {
        int i = sSeed;
        // (i & 119) + (i | 119) also equals i + 119; sSeed 1 gives 120, which is even, so the
        // first branch runs.
        int i2 = (i & 119) + (i | 119);
        sState = i2 % 128;
        boolean z = i2 % 2 != 0;
        if (!z) {
            this.client.setField(AnalyticsKey.RESPONSE, input).send();
            int i3 = sState;
            // Advances sSeed to (sState + 97) % 128, e.g. 120 + 97 = 217, and 217 % 128 = 89.
            sSeed = ((i3 & 97) + (i3 | 97)) % 128;
            return;
        }
        this.client.setField(AnalyticsKey.RESPONSE, input).send();
        try {
            Object obj = null;
            obj.hashCode();
        } catch (Throwable th) {
            throw th;
        }
    }

    // ResultCallback's success and failure are this reporter's reportJson and reportFailure.
    @Override
    public void onSuccess(JSONObject response) {
        reportJson(response);
    }

    @Override
    public void onFailure(Failure error) {
        reportFailure(error);
    }
}
