/*
 * Counts attempts against a per-instance limit and reruns a boolean check until it passes. execute
 * calls the check once; on false it hands the check to retryUntilTrue, which keeps calling it
 * while attempts stay under maxAttempts. release then resets the count to zero. acquire fails with
 * DecodeException once the limit is reached and otherwise adjusts the count. The static tick and
 * sequence are shared by all instances and rewritten by most methods, so their parity, and the
 * branches it picks, depends on earlier calls.
 */
package app.payment;

import android.os.Build;

import app.util.BitOps2;
import app.util.StringUtil;

import java.util.function.BooleanSupplier;

public class RetryPolicy2 {
    /**
     * Count compared against maxAttempts; release sets it back to zero.
     */
    private int attempts;
    private int maxAttempts;
    // Control-flow state; its parity picks several branches below.
    private static int tick = 1;
    private static int sequence = 0;

    /**
     * Default limit of one attempt.
     */
    public RetryPolicy2() {
        attempts = 0;
        maxAttempts = 1;
    }

    /**
     * A limit of zero or less means retryUntilTrue and acquire find the limit already reached.
     */
    public RetryPolicy2(int maxAttempts) {
        attempts = 0;
        this.maxAttempts = maxAttempts;
    }

    /**
     * Calls condition repeatedly and returns true on the first success. After each failure the
     * count grows by one or resets to zero depending on parity. Reaching maxAttempts throws
     * DecodeException through sneakyThrow. With maxAttempts 2 and a count that only grows, the
     * second failure throws.
     */
    private boolean retryUntilTrue(BooleanSupplier condition) {
        int start = tick;
        int next = start + 115;
        sequence = next % 128;
        boolean result = next % 2 != 0;
        sequence = (start + 81) % 128;
        while (true) {
            if (attempts >= maxAttempts) {
                int exitStep = tick + 89;
                sequence = exitStep % 128;
                if (exitStep % 2 == 0) {
                    return result;
                }
                throw null;
            }
            tick = (sequence + 43) % 128;
            result = condition.getAsBoolean();

            if (result) {
                return result;
            }
            int step = tick + 67;
            sequence = step % 128;
            if (step % 2 != 0) {
                attempts = 0;
            } else {
                attempts = attempts + 1;
            }
            if (attempts >= maxAttempts) {
                throw sneakyThrow(new DecodeException());
            }
        }
    }

    /**
     * release runs whether or not the check passed, so the next call starts from zero attempts,
     * unless retryUntilTrue threw first.
     */
    public boolean execute(BooleanSupplier checkFunction) {
        tick = (sequence + 39) % 128;
        boolean result = checkFunction.getAsBoolean();
        if (!result) {
            sequence = (tick + 10 - 1) % 128;
            result = retryUntilTrue(checkFunction);
            sequence = (tick + 67) % 128;
        }

        release();
        sequence = (tick + 35) % 128;
        return result;
    }

    public void acquire() {
        sequence = (tick + 85) % 128;
        // Checked before the count changes, so the call that reaches the limit still returns and
        // the next one throws.
        if (attempts >= maxAttempts) {
            throw sneakyThrow(new DecodeException());
        }
        int step = sequence + 43;
        tick = step % 128;
        boolean tickEven = step % 2 == 0;
        if (tickEven) {
            attempts = attempts >>> 1;
        } else {

            attempts = attempts + 1;
        }
        int next = tick + 45;
        sequence = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }

    public void release() {
        int start = sequence;
        tick = (start + 86 - 1) % 128;
        attempts = 0;
        tick = BitOps2.combine(start, 65, -1, -1) % 128;
    }

    /**
     * Returns true when the parity branch is taken or the platform SDK level is at least 83.
     */
    public boolean isReady() {
        int step = sequence + 115;
        tick = step % 128;
        boolean supported = false;
        if (step % 2 != 0 || Build.VERSION.SDK_INT >= 83) {
            int current = tick;
            sequence = StringUtil.combine((current | 86) << 1, current ^ 86, 0, 1) % 128;
            supported = true;
        } else {
            sequence = (tick + 54 - 1) % 128;
        }
        sequence = (tick + 45) % 128;
        return supported;
    }

    // Throws a possibly checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
