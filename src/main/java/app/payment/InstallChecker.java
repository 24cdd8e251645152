/*
 * Answers whether a feature is available for a Context by returning SupportChecker.isSupported
 * unchanged. It updates this class's own two static counters before and after that call, and they
 * do not affect the result.
 */
package app.payment;

import android.content.Context;

public class InstallChecker
extends SupportChecker {
    private static int opState;
    private static int opCounter = 1;

    public static boolean isAvailable(Context context) {
        int counter = InstallChecker.opCounter;
        int sum = (counter & ~0x59 | ~counter & 0x59) + ((counter & 0x59) << 1);
        InstallChecker.opState = sum % 128;
        boolean supported = SupportChecker.isSupported(context);
        int state = InstallChecker.opState;
        int total = ((state ^ 0x71 | state & 0x71) << 1) - ~-(~state & 0x71 | state & ~0x71) - 1;
        InstallChecker.opCounter = total % 128;
        return supported;
    }
}
