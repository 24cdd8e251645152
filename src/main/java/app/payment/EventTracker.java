/*
 * Holds one broadcast Event, the EventAction built from it and a tag, a mutable list of string
 * tags, and an optional PendingRequests.TimeoutTask listener that stays null until setListener is
 * called.
 */
package app.payment;

import com.cysafen.cbp.generic.broadcast.Event;

import java.util.ArrayList;
import java.util.List;

public class EventTracker {

    public Event getEvent() {
        return event;
    }

    public boolean hasTag(String tag) {
        return tags.contains(tag);
    }

    private Event event;
    private PendingRequests.TimeoutTask listener;
    private List<String> tags;
    private EventAction request;

    public void setListener(PendingRequests.TimeoutTask listener) {
        this.listener = listener;
    }

    public int getTagCount() {
        return tags.size();
    }

    public PendingRequests.TimeoutTask getListener() {
        return listener;
    }

    public boolean hasEvent() {
        return event != null;
    }

    public void addTag(String tag) {
        // Duplicates are kept, so adding a tag twice counts two and one removeTag call leaves it
        // present.
        tags.add(tag);
    }

    public void removeTag(String tag) {
        tags.remove(tag);
    }

    public EventAction getRequest() {
        return request;
    }

    public EventTracker(String tag) {
        tags = new ArrayList<>();
        // The event field is still null here, so the request gets a null event and hasEvent
        // returns false.
        request = new EventAction(event, tag);
    }

    public EventTracker(Event event, String tag) {
        tags = new ArrayList<>();
        this.event = event;
        request = new EventAction(event, tag);
    }
}
