/*
 * Sends failure reports for payment requests through one analytics request that each instance
 * prepares once, using the session current at construction. As a ResultCallback, a failed response
 * sends that request with the failure attached, and a success sends it bare. Two static counters,
 * shared by all instances, are stepped modulo 128 on each call and their parity picks a branch.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;

import org.json.JSONObject;

public abstract class FailureReporter4 extends ResultCallback {

    private static int currentIndex = 1;
    private static int lastIndex;
    /**
     * Built once per reporter, so every send from this instance reuses the same builder and the
     * same captured session.
     */
    private final EventBuilder.RequestBuilder sender = EventBuilder.createRequest(Channel.FAILURE, AnalyticsAction.REPORT).setValue(ServiceLocator.getInstance().getCurrentSession()).prepareRequest();

    public void reportFailure(Failure failure) {
        // With the starting currentIndex of 1, lastIndex becomes (1 + 57) % 128 = 58, which is
        // even, so the second branch runs.
        lastIndex = (currentIndex + 57) % 128;
        if (lastIndex % 2 != 0) {
            sender.withFailure(failure).send();
            throw null;
        }
        sender.withFailure(failure).send();

    }

    public void finish() {
        currentIndex = (lastIndex + 73) % 128;
        if (currentIndex % 2 != 0) {
            sender.send();
            lastIndex = (currentIndex + 9) % 128;
            return;
        }
        sender.send();
        throw null;

    }

    // ResultCallback's success and failure are this reporter's finish and reportFailure.
    @Override
    public void onSuccess(JSONObject response) {
        finish();
    }

    @Override
    public void onFailure(Failure error) {
        reportFailure(error);
    }
}
