package app.payment;

/** Handles the notifications the SDK receives (ServiceLocator.getNotificationHandler()). */
public class NotificationHandler {

    private static NotificationHandler instance;

    public static synchronized NotificationHandler getInstance() {
        if (instance == null) {
            instance = new NotificationHandler();
        }
        return instance;
    }
}
