package app.payment;

import android.os.Handler;
import android.os.Looper;

import com.cysafen.cbp.generic.common.model.CardData;

/**
 * The base of the controllers that run one request at a time against a timeout (MpaController,
 * WalletCvmController): {@link #setRequest} names the request whose events they post,
 * {@link #scheduleTimeout} starts the timer, {@link #cancelTimeout} stops it once an answer came,
 * and {@link #onComplete} runs when it ran out first. The timeout is the SDK's request timeout
 * (80 s, as PendingTransactionManager waits).
 */
public abstract class TimeoutScheduler {
    private static final long TIMEOUT_MS = 80000;
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    protected CardData request;

    private final Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            onComplete();
        }
    };

    public void setRequest(CardData request) {
        this.request = request;
    }

    public void scheduleTimeout() {
        mainHandler.removeCallbacks(timeoutRunnable);
        mainHandler.postDelayed(timeoutRunnable, TIMEOUT_MS);
    }

    public void cancelTimeout() {
        mainHandler.removeCallbacks(timeoutRunnable);
    }

    /** Stops the timer; subclasses also drop what they kept for the request. */
    public void reset() {
        cancelTimeout();
    }

    /** Runs when the timer ran out before {@link #cancelTimeout}. */
    public abstract void onComplete();
}
