/*
 * Returns ContextGuard.isEnabled for the context unchanged. The two counter steps around the call
 * advance guardIndex and guardState but never alter the result.
 */
package app.payment;

import android.content.Context;

public class SupportChecker2 extends ContextGuard {
    private static int guardIndex = 1;
    private static int guardState;

    public static boolean checkSupport(final Context context) {

        int k = guardState + 82 - 1;
        guardIndex = k % 128;
        if (k % 2 != 0)
            ;

        boolean valid = ContextGuard.isEnabled(context);

        k = guardIndex + 19;
        guardState = k % 128;
        if (k % 2 != 0)
            ;

        return valid;
    }

}
