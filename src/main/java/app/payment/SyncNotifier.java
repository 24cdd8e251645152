package app.payment;

/**
 * Tells the SDK that a store's content has changed: each change is posted on the default bus as a
 * {@link StoreChanged}, so the parts that keep copies or sync the store can act on it.
 */
public class SyncNotifier {

    private static SyncNotifier instance;

    public static synchronized SyncNotifier getInstance() {
        if (instance == null) {
            instance = new SyncNotifier();
        }
        return instance;
    }

    /** After a reset: the stores start again, so those that sync them are told they changed. */
    public void start() {
        notifyChanged();
    }

    public void notifyChanged() {
        EventBus2.getOrCreateDefaultBus().post(new StoreChanged());
    }

    /** Posted after a store was written to. */
    public static class StoreChanged {
    }
}
