/*
 * Supplies a fixed timeout and code while stepping two static counters that do not feed the
 * returned values.
 */
package app.payment;

public class NetworkConfig extends CardStatusInfo {
    private static int counter = 1;
    private static int shadowCounter;
    private static final int TIMEOUT = 6000;

    @Override
    public long getTimeout() {
        int current = counter;
        int doubled = (current ^ 0x67 | current & 0x67) << 1;
        int negated = -(~current & 0x67 | current & ~0x67);
        // The bit arithmetic reduces to counter + 103; from counter 1 that is 104, even, so 6000
        // is returned, while an odd sum reaches throw null, a NullPointerException.
        int sum = (doubled & negated) + (negated | doubled);
        shadowCounter = sum % 128;
        if (sum % 2 == 0) {
            return 6000L;
        }
        throw null;
    }

    @Override
    public int getCode() {
        int current = shadowCounter;
        int next = current + 18 - 1;
        counter = next % 128;
        int parity = next % 2;
        int shifted = ((current | 0x30) << 1) - (current ^ 0x30);
        // This reduces to shifted - 1, so counter ends as shadowCounter + 47 modulo 128.
        int advanced = ((shifted | 0xffffffff) << 1) - ~shifted;
        counter = advanced % 128;
        int advancedParity = advanced % 2;
        return 8;
    }
}
