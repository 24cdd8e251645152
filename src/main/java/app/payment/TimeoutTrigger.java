/*
 * Runs a single restartable timeout on the main looper: scheduleTimeout stores a callback and
 * reposts one shared Runnable, which invokes the current callback when the delay expires, on the
 * UI thread.
 */
package app.payment;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

public final class TimeoutTrigger {
    public static final long TIMEOUT_MS = TimeUnit.SECONDS.toMillis(60);

    public interface Callback2 {
        void counter();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());

    private Callback2 callback;

    public static Callback2 getCallback(TimeoutTrigger instance) {
        return instance.callback;
    }

    private final Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            // The callback is read when the timer fires, so it is the one from the latest
            // scheduleTimeout call; the call is skipped when ObjectUtils.containsNull returns true
            // for it.
            if (!ObjectUtils.containsNull(TimeoutTrigger.getCallback(TimeoutTrigger.this))) {
                TimeoutTrigger.getCallback(TimeoutTrigger.this).counter();
            }
        }
    };

    // Restarts the countdown: any pending timeout is dropped before the new one is posted.
    public void scheduleTimeout(long delayMs, Callback2 cb) {
        callback = cb;
        handler.removeCallbacks(timeoutRunnable);
        handler.postDelayed(timeoutRunnable, delayMs);
    }
}
