package app.payment;

import android.util.Log;

/**
 * Debug log of the tracing layer; silent until enabled.
 */
public final class Logger2 {
    private static final String TAG = "Tracing";
    private static volatile boolean enabled;

    private Logger2() {
    }

    public static void setEnabled(boolean on) {
        enabled = on;
    }

    public static void log(String message) {
        if (enabled) {
            Log.d(TAG, message);
        }
    }

    /** Logs a message that marks a point the flow passed through. */
    public static void touch(String message) {
        log(message);
    }
}
