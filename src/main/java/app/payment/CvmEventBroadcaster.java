package app.payment;

import android.content.Intent;
import android.os.Parcelable;

import com.cysafen.cbp.generic.broadcast.Event;
import com.cysafen.cbp.generic.broadcast.EventCause;
import com.cysafen.cbp.generic.broadcast.EventParameter;
import com.cysafen.cbp.wallet.common.model.CvmType;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Asks the app to set a CVM: a {@link Event#CVM_SETTING_REQUIRED} broadcast (EventNotifier) naming
 * the card or session, why (initiating, resetting) and the CVMs to provide.
 */
public class CvmEventBroadcaster {

    private static CvmEventBroadcaster instance;

    public static synchronized CvmEventBroadcaster getInstance() {
        if (instance == null) {
            instance = new CvmEventBroadcaster();
        }
        return instance;
    }

    public void broadcast(String id, EventCause cause, CvmType... types) {
        EventNotifier notifier = EventNotifier.getInstance();
        Intent intent = notifier.intent(Event.CVM_SETTING_REQUIRED);
        intent.putExtra(EventParameter.DC_ID.name(), id);
        intent.putExtra(EventParameter.CAUSE.name(), (Parcelable) cause);
        intent.putParcelableArrayListExtra(EventParameter.CVM_TO_PROVIDE.name(), new ArrayList<>(Arrays.asList(types)));
        notifier.send(intent);
    }
}
