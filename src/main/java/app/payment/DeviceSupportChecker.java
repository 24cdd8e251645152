/*
 * Reports device support as false on every call that returns, after advancing the static seed and
 * index counters; the Context argument is never read.
 */
package app.payment;

import android.content.Context;
import app.util.ArithmeticUtil;

public class DeviceSupportChecker extends ConnectivityUtil {
    private static int seed = 1;
    private static int index = 0;

    public static boolean isSupported(Context c) {
        int s1 = ArithmeticUtil.shiftBits(seed, 99, 1, 0, 1);
        int s2 = s1 % 128;
        index = s2;
        int s3 = s2 + 103;
        seed = s3 % 128;
        if (s3 % 2 == 0) {
            throw new ArithmeticException("/ by zero");
        }
        return false;
    }
}
