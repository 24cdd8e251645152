/*
 * Abstract base for sources of MpaStatus that supplies default support and availability checks and
 * a fixed 59-second timeout. Subclasses implement only getMpaStatus. The three concrete methods
 * share static counters across all subclasses, and each throws on one parity.
 */
package app.payment;

import com.cysafen.cbp.wallet.common.model.MpaStatus;

public abstract class PaymentStatusProvider {

    public static final int TIMEOUT_MS = 59000;
    // Counters updated on every call; some parities raise exceptions.
    private static int sequence = 1;
    private static int lastState = 0;


    public boolean isSupported() {
        int state = sequence;
        lastState = (state + 111) % 128;
        int counter = state + 61;
        lastState = counter % 128;
        if (counter % 2 != 0) {
            throw new ArithmeticException("/ by zero");
        }
        return true;
    }

    /**
     * sequence is set before isSupported runs, which reads it. From lastState 0: sequence becomes
     * 5, isSupported sees 66 and returns true, then 5 + 63 = 68 is even, so true is returned.
     */
    public boolean isAvailable() {
        sequence = (lastState + 5) % 128;
        boolean supported = isSupported();
        int counter = sequence + 63;
        lastState = counter % 128;
        if (counter % 2 != 0) {
            throw new NullPointerException();
        }
        return supported;
    }

    /**
     * Returns only when lastState is even. The starting 0 gives 123, so the int constant is
     * returned, widened to long.
     */
    public long getTimeoutMillis() {
        int counter = lastState + 123;
        sequence = counter % 128;
        if (counter % 2 == 0) {
            throw new ArithmeticException("/ by zero");
        }
        return TIMEOUT_MS;

    }


    public abstract MpaStatus getMpaStatus();
}
