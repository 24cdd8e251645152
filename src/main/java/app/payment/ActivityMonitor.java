package app.payment;

import android.os.SystemClock;

/** The time of the wallet's last payment activity (OnlinePaymentHandler tells it of each). */
public class ActivityMonitor {

    private static ActivityMonitor instance;

    private long lastActivity;

    public static synchronized ActivityMonitor getInstance() {
        if (instance == null) {
            instance = new ActivityMonitor();
        }
        return instance;
    }

    public synchronized void onActivity() {
        lastActivity = SystemClock.elapsedRealtime();
    }
}
