package app.payment;

import com.cysafen.cbp.application.SessionHelper;

public class ServiceLauncher extends com.cysafen.cbp.application.SessionHelper {
    public static void startService() {
        if (!SessionHelper.isAvailable()) {
            SessionHelper.closeSession(EventCategory.SERVICE);
        } else {
            EventBuilder.Request ctx = EventBuilder.createRequest(
                    EventCategory.SERVICE,
                    EventAction.REQUEST
            ).clearFields()
             .prepareRequest();
            EventBus2.getOrCreateDefaultBus().register(new ParametersSubscriber(ctx.getParameters()));
            ctx.send();
        }
    }
}
