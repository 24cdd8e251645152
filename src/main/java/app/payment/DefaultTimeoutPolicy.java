/*
 * Supplies a fixed 30-second timeout and result code 6 for card payment configuration.
 */
package app.payment;

public class DefaultTimeoutPolicy extends CardPaymentConfig {
    private static final long TIMEOUT_MILLIS = 30_000L;

    @Override
    public long getTimeout() {
        return TIMEOUT_MILLIS;
    }

    @Override
    public int getCode() {
        return 6;
    }
}
