/*
 * Reports fingerprint support by passing the context to SignatureChecker.verifySignature and
 * returning its result.
 */
package app.payment;

import android.content.Context;

public class FingerprintSupport extends SignatureChecker {
    private static int counter = 1;
    private static int lastResult;

    public static boolean isSupported(final Context context) {
        // counter is never written in this class, so it stays 1; sum is then always 50, which is
        // even, and the first branch is taken.
        int next = counter;
        // Obfuscated form of next + 49
        final int sum = ((next ^ 49 | next & 49) << 1) - ~-(~next & 49 | next & ~49) - 1;
        lastResult = sum % 128;
        if ((sum % 2 != 0 ? false : true) == true) {
            return SignatureChecker.verifySignature(context);
        }
        SignatureChecker.verifySignature(context);
        throw null;
    }
}
