/*
 * Static entry points that forward work to the default event bus when a session is available, then
 * record an analytics event. sendRequest posts a SessionRequest and does not wait for a result.
 * fetchValue reads a string back from a bus request keyed by id. Without a session, sendRequest
 * passes the callback to handleFailure, while fetchValue closes the fetch channel and returns the
 * NONE value, and neither records analytics.
 */
package app.payment;

import com.cysafen.cbp.application.Callback;
import com.cysafen.cbp.application.SessionHelper;

public class RequestHelper extends SessionHelper {

    public static void sendRequest(final String message, final String channel,
                                   final Callback callback) {

        if (!SessionHelper.isAvailable()) {
            handleFailure(Channel.REQUEST, callback);
        } else {
            EventBus2.getOrCreateDefaultBus()
                    .post(new SessionRequest(message, channel, callback));

            EventBuilder.createRequest(Channel.REQUEST, AnalyticsAction.SUBMIT)
                    .setReference(message)
                    .setField(AnalyticsKey.VALUE, channel)
                    .prepareRequest();
        }
    }

    public static String fetchValue(final String id) {

        if (!SessionHelper.isAvailable()) {
            SessionHelper.closeSession(Channel.FETCH);
            return CardOperation.NONE.toJsonValue();
        }

        // The NONE value is also the fallback given to resolveAs, so a missing session and an
        // unresolved request can return the same string.
        String response = EventBus2.getOrCreateDefaultBus()
                .request(new TokenKey3(id))
                .resolveAs(String.class, new String[]{CardOperation.NONE.toJsonValue()});

        EventBuilder.createRequest(Channel.FETCH, AnalyticsAction.SUBMIT)
                .setField(AnalyticsKey.VALUE, response)
                .prepareRequest();

        return response;
    }
}
