package app.payment;

import com.cysafen.cbp.generic.broadcast.Event;

public class EventAction {
    private Event event;
    private String payload;

    public EventAction(Event event, String payload) {
        this.event = event;
        this.payload = payload;
    }

    public void dispatch() {
        // Only ACTIVATE_CVM_TERMINATED has an action. Every other event does nothing.
        switch (event) {
            case ACTIVATE_CVM_TERMINATED:
                // Flip the stored flag for the payload
                SnappyPrefs store = ServiceLocator.getFlagStore();
                if (store.getDescriptorFor(payload)) {
                    store.putBooleanCached(payload, false);
                } else {
                    store.putBooleanCached(payload, true);
                }
                break;
        }
    }
}
