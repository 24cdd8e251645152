package app.payment;

/**
 * Bus message of the credential lifetime worker: the periodic check of the cards' credentials is due.
 */
public class LifetimeEvent extends BaseFlag {

    public LifetimeEvent(boolean calledByWorker) {
        super(calledByWorker);
    }
}
