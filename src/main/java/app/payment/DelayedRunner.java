/*
 * Polls after a delay for a key belonging to the stored url and posts the outcome to a MessageBus
 * as a ResultRecord, running on the main thread. schedule() drops any pending poll and posts a new
 * one, cancel() removes it, and reset() sets a static flag that stops both from touching the
 * handler for every instance. pollTask reads the instance fields through the static getUrl and
 * getListener accessors, and each of these steps also updates the static counters that all
 * instances share.
 */
package app.payment;

import android.os.Handler;
import android.os.Looper;

import app.util.BitOps2;
import app.util.StringUtil;

public class DelayedRunner {

    private String url;
    // Once set by reset(), schedule() and cancel() no longer touch the handler.
    private static boolean disabled;
    private MessageBus listener;
    // Control-flow counters; on some parities the methods below end in a deliberate exception.
    private static int flowSeed = 1, flowState;
    /**
     * Bound to the main looper, so pollTask runs on the UI thread whichever thread calls
     * schedule().
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One Runnable instance is kept for the object's life, so removeCallbacks(pollTask) can find
     * and drop the copy that postDelayed queued.
     */
    private Runnable pollTask = new Runnable() {
        private static int pollState, pollSeed = 1;

        @Override
        public void run() {
            pollSeed = (pollState + 1) % 128;
            // With a null url, as left by the one-argument constructor, the poll skips the
            // repository and posts an empty record.
            if (getUrl(DelayedRunner.this) != null) {
                try {
                    getListener(DelayedRunner.this).post(
                            new ResultRecord(
                                    ServiceLocator.getCardRepository().getKey(getUrl(DelayedRunner.this))
                            )
                    );
                    pollSeed = BitOps2.fold((pollState | 36) << 1, pollState ^ 36, 0, -1) % 128;
                } catch (ApiParseException ex) {
                    getListener(DelayedRunner.this).post(new ResultRecord());
                    pollSeed = StringUtil.mix(pollState, 44, 0, -1) % 128;
                    return;
                }
            } else {
                getListener(DelayedRunner.this).post(new ResultRecord());
                pollState = StringUtil.mix(pollSeed, 35, -1, -1) % 128;
            }
            pollSeed = StringUtil.mix(pollState, 44, 0, -1) % 128;
        }
    };

    /**
     * Leaves url null, so every poll from this instance posts an empty ResultRecord.
     */
    public DelayedRunner(MessageBus listener) {
        this.listener = listener;
    }

    public DelayedRunner(MessageBus listener, String url) {
        this.listener = listener;
        this.url = url;
    }

    /**
     * Returns the listener only when flowState + 115 is odd; with flowState 0 that is 115 and it
     * returns, with flowState 1 it is 116 and it throws.
     */
    public static MessageBus getListener(DelayedRunner instance) {
        int next = flowState + 115;
        flowSeed = next % 128;
        MessageBus result = instance.listener;
        if (next % 2 == 0) {
            throw new NullPointerException();
        }
        return result;
    }

    /**
     * Has no throwing branch: it always returns url and only advances the counters.
     */
    public static String getUrl(DelayedRunner instance) {
        flowState = (flowSeed + 39) % 128;
        String result = instance.url;
        flowSeed = (flowState + 91) % 128;
        return result;
    }

    public void schedule(long delayMs) {
        int next = flowState + 9;
        flowSeed = next % 128;
        if (next % 2 == 0) {
            throw new ArithmeticException("/ by zero");
        }
        // disabled is static, so once reset() has run this returns early for every instance;
        // nothing in this class sets it back to false.
        if (disabled) {
            flowSeed = (flowState + 65) % 128;
            return;
        }
        next = flowSeed + 59;
        flowState = next % 128;
        // Removing before posting keeps at most one poll pending, so repeated calls restart the
        // delay from the latest call.
        handler.removeCallbacks(pollTask);
        handler.postDelayed(pollTask, delayMs);
        if (next % 2 != 0) {
            throw new NullPointerException();
        }
        flowSeed = (flowState + 65) % 128;
    }

    public void cancel() {
        int next = flowSeed + 101;
        flowState = next % 128;
        if (next % 2 != 0) {
            throw new ArithmeticException("/ by zero");
        }
        if (!disabled) {
            next = flowState + 123;
            flowSeed = next % 128;
            // Only the pending pollTask is removed; a poll that is already running still posts its
            // record.
            handler.removeCallbacks(pollTask);
            if (next % 2 == 0) {
                throw new NullPointerException();
            }
            flowSeed = (flowState + 67) % 128;
        }
        next = flowState + 49;
        flowSeed = next % 128;
        if (next % 2 == 0) {
            throw new ArithmeticException("/ by zero");
        }
    }

    /**
     * Static and irreversible here: it disables scheduling for all instances, and it throws after
     * setting the flag when flowSeed + 33 is odd.
     */
    public static void reset() {
        int seed = flowSeed;
        flowState = (seed + 103) % 128;
        disabled = true;
        int next = seed + 33;
        flowState = next % 128;
        if (next % 2 != 0) {
            throw new NullPointerException();
        }
    }
}
