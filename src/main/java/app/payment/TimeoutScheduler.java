package app.payment;

import android.os.Handler;
import android.os.Looper;

import com.cysafen.cbp.generic.common.model.CardData;

import java.util.concurrent.TimeUnit;

/**
 * Base of the controllers that wait for an answer (MpaController, WalletCvmController,
 * StatusRegistry): holds the request being answered and calls onComplete() once the wait runs out
 * before cancelTimeout() is called.
 */
public abstract class TimeoutScheduler {

    /** How long an answer is awaited (as long as TimeoutTrigger waits). */
    public static final long TIMEOUT_MS = TimeUnit.SECONDS.toMillis(60);

    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            onComplete();
        }
    };

    protected CardData request;

    public void setRequest(CardData request) {
        this.request = request;
    }

    /** Starts the wait again. */
    public void scheduleTimeout() {
        handler.removeCallbacks(timeoutTask);
        handler.postDelayed(timeoutTask, TIMEOUT_MS);
    }

    public void cancelTimeout() {
        handler.removeCallbacks(timeoutTask);
    }

    /** Drops the wait and the request. */
    public void reset() {
        cancelTimeout();
        request = null;
    }

    /** The wait ran out. */
    public void onComplete() {
    }

    /** The wait for one entry (an invoice) ran out. */
    public void onTimedOut(String id) {
    }
}
