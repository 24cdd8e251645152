package app.payment;

import com.cysafen.cbp.generic.broadcast.EventCause;

/**
 * The contactless payment session of the card emulation service: whether a payment session is
 * open, and what the app is told when the terminal's command cannot be served.
 */
public class ContactlessSession {

    private static ContactlessSession instance;

    private volatile boolean active;

    public static synchronized ContactlessSession getInstance() {
        if (instance == null) {
            instance = new ContactlessSession();
        }
        return instance;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /** Tells the app why the session could not go on (cardId may be empty). */
    public void report(EventCause cause, String cardId) {
        EventNotifier.getInstance().notifyError(cause, cardId);
    }

    /** The payment of the session is done. */
    public void finish() {
        active = false;
    }

    /** Whether a payment session is open. */
    public boolean isReady() {
        return active;
    }

    /** Ends the open payment session (StartupTask's reset). */
    public void shutdown() {
        active = false;
    }

    /** The terminal's link is gone. */
    public void close() {
        active = false;
    }

    /** A command came while no session was open: no activated card served it. */
    public void reject() {
        report(EventCause.NO_ACTIVATED_CARD_FOUND, "");
    }
}
