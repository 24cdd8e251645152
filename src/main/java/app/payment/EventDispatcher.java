package app.payment;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.broadcast.Event;
import com.cysafen.cbp.generic.broadcast.EventCause;

/**
 * Hands the SDK's events to the app ({@code ServiceLocator.getEventDispatcher()}): an event with
 * its payload, a change of the CVM with its cause, or an event that ended in a failure.
 */
public interface EventDispatcher {

    void dispatch(Event event, String payload);

    void dispatch(EventCause cause);

    void postEvent(Event event, Failure failure);
}
