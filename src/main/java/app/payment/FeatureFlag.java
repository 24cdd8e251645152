/*
 * Reports the flag as not valid while stepping two static counters; the result rests on the parity
 * of the updated counter.
 */
package app.payment;

public class FeatureFlag extends ProcessingRecord {
    private static int shadowCounter;
    private static int counter = 1;

    @Override
    public boolean isValid() {
        int current = counter;
        int common = current & 0x35;
        int sum = ((current ^ 0x35 | common) << 1) - ~-((current | 0x35) & ~common) - 1;
        int mirrored = sum % 128;
        shadowCounter = mirrored;
        int parity = sum % 2;
        int shared = mirrored & 0x7b;
        int doubled = (mirrored ^ 0x7b | shared) << 1;
        int negated = -((mirrored | 0x7b) & ~shared);
        int advanced = ((doubled | negated) << 1) - (negated ^ doubled);
        counter = advanced % 128;
        // Starting from counter 1, sum is 54 and advanced is 177, which is odd, so false is
        // returned and counter becomes 49.
        if (advanced % 2 != 0) {
            return false;
        }
        throw null;
    }
}
