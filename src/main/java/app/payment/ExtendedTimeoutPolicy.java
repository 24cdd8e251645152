/*
 * Supplies a fixed 6-second timeout, widened to long, and result code 7 for card status.
 */
package app.payment;

public class ExtendedTimeoutPolicy extends CardStatusInfo {
    private static final int SHORT_TIMEOUT_MILLIS = 6_000;

    @Override
    public long getTimeout() {
        return SHORT_TIMEOUT_MILLIS;
    }

    @Override
    public int getCode() {
        return 7;
    }
}
