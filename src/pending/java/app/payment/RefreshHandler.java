package app.payment;

/**
 * Told by PaymentController when a terminal selects the card while the screen is on: the tap
 * counts as the wallet's latest payment activity.
 */
public class RefreshHandler {

    private static RefreshHandler instance;

    public static synchronized RefreshHandler getInstance() {
        if (instance == null) {
            instance = new RefreshHandler();
        }
        return instance;
    }

    public void refresh() {
        ServiceLocator.getActivityMonitor().onActivity();
    }
}
