package app.payment;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.broadcast.Event;
import com.cysafen.cbp.generic.broadcast.EventCause;

/**
 * The EventDispatcher that ServiceLocator makes: sends each event to the app as a broadcast of the
 * SDK's event action, limited to the app's own package (the app's receiver reads the event from the
 * TYPE extra and its cause from CAUSE). A change of the CVM asks the app to set the CVM again
 * (CVM_SETTING_REQUIRED); an event's payload goes in PAYLOAD, a failure in FAILURE.
 */
public class DefaultEventDispatcher implements EventDispatcher {

    static final String ACTION = "com.cysafen.cbp.generic.broadcast.EVENT";

    @Override
    public void dispatch(Event event, String payload) {
        send(newIntent(event).putExtra("PAYLOAD", payload));
    }

    @Override
    public void dispatch(EventCause cause) {
        send(newIntent(Event.CVM_SETTING_REQUIRED).putExtra("CAUSE", (Parcelable) cause));
    }

    @Override
    public void postEvent(Event event, Failure failure) {
        send(newIntent(event).putExtra("FAILURE", failure));
    }

    private static Intent newIntent(Event event) {
        return new Intent(ACTION).putExtra("TYPE", (Parcelable) event);
    }

    private static void send(Intent intent) {
        Context context = AppContext.getContext();
        if (context == null) {
            return;
        }
        context.sendBroadcast(intent.setPackage(context.getPackageName()));
    }
}
