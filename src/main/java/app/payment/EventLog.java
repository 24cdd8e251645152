package app.payment;

import android.util.Log;

/** The SDK's debug log of the events it handles. */
public final class EventLog {

    private static final String TAG = EventLog.class.getSimpleName();

    private EventLog() {
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }
}
