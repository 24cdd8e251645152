package app.payment;

import com.cysafen.cbp.application.Failure;

/**
 * Hands a failure on: it is reported as an analytics event with its message, and posted on the
 * default message bus (EventBus2) once that bus is there.
 */
public class FailureDispatcher {

    private static FailureDispatcher instance;

    public static synchronized FailureDispatcher getInstance() {
        if (instance == null) {
            instance = new FailureDispatcher();
        }
        return instance;
    }

    public void report(Failure failure, String message) {
        EventBuilder.createRequest(Channel.FAILURE_REPORT, AnalyticsAction.REPORT)
                .withFailure(failure)
                .setDetail(message)
                .send();
    }

    /** Whether the default bus is there to take failures. */
    public boolean check() {
        return EventBus2.getDefaultBus() != null;
    }

    public void dispatch(Failure failure) {
        EventBus2.postFailure(failure);
    }
}
