/*
 * Wraps another EventReporter: success, event and plain failure calls go straight to it, but
 * failures first change the key's entry in the SessionManager singleton. sendFailureWithDetail
 * handles a failure itself only when SessionManager gives a negative index for the key. In that
 * case it resets the key's state, marks the key inactive in ServiceLocator, and stores a number
 * parsed from the JSON detail. It then sends an analytics event and posts an ActivationTask on the
 * key's bus. Otherwise, or if any step throws, it forwards a plain failure.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;

import org.json.JSONObject;

/**
 * Wraps another {@link EventReporter}, updating per-key failure state before forwarding failures.
 */
public class CardEnrollCallback extends EventReporter {

    /**
     * Every forwarded call goes to this reporter, which is set once in the constructor.
     */
    private final EventReporter reporter;
    private static char[] decodeChars = {};
    private static long $initKey = -5306632872370237647L;

    /**
     * Builds a string of length chars from decodeChars starting at offset, XORing each char with
     * its position times $initKey and with mask.
     */
    private static String decodeChar(int length, int offset, char mask) {
        char[] f = new char[length];

        for (int i = 0; i < length; i++) {
            f[i] = (char) (decodeChars[offset + i] ^ i * $initKey ^ mask);
        }
        return String.valueOf(f);
    }

    /**
     * Constructor.
     *
     * @param reporter destination of the forwarded calls
     */
    public CardEnrollCallback(EventReporter reporter) {
        this.reporter = reporter;
    }

    @Override
    public void onSuccess(JSONObject response) {
        this.reporter.onSuccess(response);
    }

    @Override
    public void onFailure(Failure error) {
        this.reporter.onFailure(error);
    }

    @Override
    public void sendEvent(IncomingResponse response, String key) {
        this.reporter.sendEvent(response, key);
    }

    @Override
    public void sendFailure(Failure failure, String key) {
        // The key's session state is dropped before the wrapped reporter is told about the
        // failure.
        SessionManager.getInstance().remove(key);
        this.reporter.sendFailure(failure, key);
    }

    @Override
    public void sendFailureWithDetail(Failure failure, String key, String message) {
        try {
            // Only a negative index takes the local branch; any other index forwards a plain
            // failure and drops the detail message.
            if (SessionManager.getInstance().getIndex(key) < 0) {
                SessionManager.getInstance().clear(key);
                ServiceLocator.getInstance().update(key, false);
                // the value in the detail message is hexadecimal
                int deactivate = Integer.parseInt(new JSONObject(message)
                        .optString(decodeChar(2, 0, '\0').intern(), decodeChar(2, 2, '\0').intern()), 16);

                // For example, a detail value of "-1" parses to -1 in base 16, so nothing is
                // stored.
                if (deactivate != -1) {
                    SessionManager.getInstance().store(key, deactivate);
                }

                EventBuilder.createRequest(Channel.CARD, AnalyticsAction.ENROLL)
                        .setReference(key).withFailure(failure).setDetail(key)
                        .setField(AnalyticsKey.COUNT, SessionManager.getInstance().getIndex(key)).send();
                EventBus2.getBus(key).post(new ActivationTask(key, false, RequestMode.ACTIVATE));
            } else {
                this.reporter.sendFailure(failure, key);
            }
        } catch (Exception throwable) {
            throwable.printStackTrace();
            this.reporter.sendFailure(failure, key);
        }
    }
}
