package app.payment;

/** Follows the SDK's life cycle (ServiceLocator.getLifecycleManager()). */
public class LifecycleManager {

    private static LifecycleManager instance;

    public static synchronized LifecycleManager getInstance() {
        if (instance == null) {
            instance = new LifecycleManager();
        }
        return instance;
    }
}
