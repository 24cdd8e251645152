package app.payment;

/** Runs the SDK's background tasks (ServiceLocator.getBackgroundTaskManager()). */
public class BackgroundTaskManager {

    private static BackgroundTaskManager instance;

    public static synchronized BackgroundTaskManager getInstance() {
        if (instance == null) {
            instance = new BackgroundTaskManager();
        }
        return instance;
    }
}
