/*
 * Starts the service session: if no session is available it closes the session on the service
 * channel, otherwise it prepares a cleared service request, posts its parameters as MapSettings on
 * the default bus and then sends the request.
 */
package app.payment;

import com.cysafen.cbp.application.SessionHelper;

public class ServiceLauncher extends com.cysafen.cbp.application.SessionHelper {
    public static void startService() {
        if (!SessionHelper.isAvailable()) {
            SessionHelper.closeSession(Channel.SERVICE);
        } else {
            EventBuilder.RequestBuilder ctx = EventBuilder.createRequest(
                    Channel.SERVICE,
                    AnalyticsAction.REQUEST
            ).clearFields()
             .prepareRequest();
            EventBus2.getOrCreateDefaultBus().post(new MapSettings(ctx.getParameters()));
            ctx.send();
        }
    }
}
