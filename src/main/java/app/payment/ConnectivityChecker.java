/*
 * Answers whether the given context passes the signature check inherited from SignatureVerifier2,
 * updating two shared static counters along the way.
 */
package app.payment;

import android.content.Context;

public class ConnectivityChecker extends SignatureVerifier2 {
    private static int stepCounter = 1;
    private static int stateCounter;

    public static boolean isOnline(Context context) {
        int current = stepCounter;
        int doubled = (current | 0x49) << 1;
        int negated = -(~current & 0x49 | current & ~0x49);
        int mixed = (doubled ^ negated) + ((negated & doubled) << 1);
        stateCounter = mixed % 128;
        int parity = mixed % 2;
        // Only this check decides the return value; the counter arithmetic before and after it
        // never changes the result.
        boolean valid = SignatureVerifier2.hasValidSignature(context);
        int next = stepCounter + 51;
        stateCounter = next % 128;
        int nextParity = next % 2;
        return valid;
    }
}
