package app.payment;

import android.os.Handler;
import android.os.Looper;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.broadcast.Event;
import com.cysafen.cbp.generic.common.model.CardData;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps track of pending requests, keyed by {@link CardData}.
 *
 * <p>Each request waits for a set of tags. Once every tag has been confirmed,
 * the request's event is dispatched without a failure. When the request is
 * aborted or its timeout runs out, the event is dispatched with a failure.</p>
 */
public class PendingRequests {

    /**
     * Static, so every instance shares the same requests. Entries are matched by CardData
     * equality, and the public methods read and write it under LockHolder.LOCK.
     */
    private static final Map<CardData, EventTracker> pending = new HashMap<>();

    private static final int timeoutMillis = 60000;

    private static PendingRequests instance;
    /**
     * Bound to the main looper, so timeout tasks run on the main thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private PendingRequests() {}

    public static Map getPending() {
        return pending;
    }

    public static PendingRequests getInstance() {
        if (instance == null) {
            instance = new PendingRequests();
        }
        return instance;
    }

    /**
     * Register a fresh request. Returns false if the card already has a
     * request registered.
     */
    public boolean register(CardData cardData, Event event, String payload) {
        synchronized (LockHolder.LOCK) {
            // A card holds at most one request. A second register is refused rather than replacing
            // the first.
            if (pending.containsKey(cardData)) {
                return false;
            }
            pending.put(cardData, new EventTracker(event, payload));
            return true;
        }
    }

    /** True if a request is registered and waiting for completion. */
    public boolean isPending(CardData cardData) {
        synchronized (LockHolder.LOCK) {
            return pending.containsKey(cardData);
        }
    }

    /**
     * Dispatch success right away when the request waits for no tags,
     * otherwise start its timeout.
     */
    public void release(CardData cardData) {
        synchronized (LockHolder.LOCK) {
            if (!pending.containsKey(cardData)) {
                return;
            }
            EventTracker tracker = pending.get(cardData);
            // With no tags to wait for, success is sent at once and no timeout is ever posted.
            if (tracker.getTagCount() == 0) {
                pending.remove(cardData);
                notifySuccess(tracker);
            } else {
                scheduleTimeout(cardData, tracker);
            }
        }
    }

    /**
     * Add a tag to the request registered for the card.
     */
    public void updatePayload(CardData cardData, String payload) {
        synchronized (LockHolder.LOCK) {
            if (!pending.containsKey(cardData)) {
                return;
            }
            EventTracker tracker = pending.get(cardData);
            tracker.addTag(payload);
            pending.put(cardData, tracker);
        }
    }

    /**
     * Confirm receipt of a tag for a given request. Removes the tag and,
     * once every expected tag has come home, dispatches success.
     */
    public void confirm(CardData cardData, String tag) {
        synchronized (LockHolder.LOCK) {
            if (!pending.containsKey(cardData)) {
                return;
            }
            EventTracker tracker = pending.get(cardData);
            tracker.removeTag(tag);
            if (tracker.getTagCount() == 0) {
                // Must run before the remove, because cancelTimeout finds the listener through the
                // map. Removing first would leave the timeout posted.
                cancelTimeout(cardData);
                pending.remove(cardData);
                notifySuccess(tracker);
            } else {
                pending.put(cardData, tracker);
            }
        }
    }

    /** Fails the request registered for the card at once, whatever tags it still waits for. */
    public void process(CardData cardData, Failure failure) {
        synchronized (LockHolder.LOCK) {
            if (!pending.containsKey(cardData)) {
                return;
            }
            EventTracker tracker = pending.get(cardData);
            cancelTimeout(cardData);
            pending.remove(cardData);
            notifyFailure(tracker, failure);
        }
    }

    /**
     * Abort the request with a failure. Only acts if the first parameter is
     * a tag the registered request is waiting for.
     */
    public void abort(CardData cardData, Failure failure, Object... params) {
        synchronized (LockHolder.LOCK) {
            if (!pending.containsKey(cardData)) {
                return;
            }
            // Without a String first parameter naming a tag this request still waits for, the call
            // is ignored and the request stays pending.
            if (params != null && params.length > 0 && params[0] instanceof String
                    && pending.get(cardData).hasTag((String) params[0])) {
                EventTracker tracker = pending.get(cardData);
                cancelTimeout(cardData);
                pending.remove(cardData);
                notifyFailure(tracker, failure);
            }
        }
    }

    /** Confirms the tag given as the first parameter (as abort reads it) for the card's request. */
    public void notifySuccess(CardData cardData, Object... params) {
        if (params != null && params.length > 0 && params[0] instanceof String) {
            confirm(cardData, (String) params[0]);
        }
    }

    /**
     * The sum of 60000 - 2*i over the tries. For 3 tags that is 60000 + 59998 + 59996 = 179996 ms,
     * and for 0 tags it is 0.
     */
    private long timeoutFor(int tryCount) {
        long timeout = 0L;
        for (int i = 0; i < tryCount; i += 1) {
            timeout += timeoutMillis - 2 * i;
        }
        return timeout;
    }

    private void notifySuccess(EventTracker tracker) {
        ServiceLocator.getEventNotifier().notify(tracker.getEvent(), null);
    }

    private void notifyFailure(EventTracker tracker, Failure failure) {
        // Only the failure paths run the request's dispatch. Success only notifies.
        tracker.getRequest().dispatch();
        ServiceLocator.getEventNotifier().notify(tracker.getEvent(), failure);
    }

    private void scheduleTimeout(CardData cardData, EventTracker tracker) {
        TimeoutTask timeoutTask = new TimeoutTask(cardData);
        tracker.setListener(timeoutTask);
        mainHandler.postDelayed(timeoutTask, timeoutFor(tracker.getTagCount()));
    }

    private void cancelTimeout(CardData cardData) {
        if (pending.containsKey(cardData)) {
            // The listener is set only by scheduleTimeout, so a request never released has none to
            // remove.
            if (!ObjectUtils.containsNull(pending.get(cardData).getListener())) {
                mainHandler.removeCallbacks(pending.get(cardData).getListener());
            }
        }
    }


    public class TimeoutTask implements Runnable {
        private CardData key;

        public TimeoutTask(CardData cardData) {
            this.key = cardData;
        }

        @Override
        public void run() {
            // If the request was already confirmed or aborted, the entry is gone and the task does
            // nothing.
            synchronized (LockHolder.LOCK) {
                if (pending.containsKey(key)) {
                    EventTracker eventTracker = pending.get(key);
                    pending.remove(key);
                    failEntry(PendingRequests.this, eventTracker, Failure.TIMEOUT);
                }
            }
        }
    }

    public static void failEntry(PendingRequests pendingRequests, EventTracker eventTracker, Failure failure) {
        pendingRequests.notifyFailure(eventTracker, failure);
    }
}
