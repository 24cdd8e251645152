/*
 * Decides whether a Context passes a hex-string hash check. isEnabled uses the parity of a
 * rotating counter to pick one of two pairs of strings built by decode. It logs one string of the
 * pair through EventLog and passes the other to HashVerifier.verifyHexString. decode also updates
 * the shared static counters, so their values depend on the order of calls.
 */
package app.payment;

import android.content.Context;

import util.ArrayCopier;

public abstract class ContextGuard {
    // Counters only feed the arithmetic noise around the real checks
    private static int primaryCounter = 1;
    private static final String label = null;
    private static int secondaryCounter;
    /**
     * shift is read on every decode call and is subtracted from each character.
     */
    private static int shift = 62;

    public static boolean isEnabled(Context context) {
        int i = secondaryCounter;
        int i1 = i & ~113 | ~i & 113;
        int i2 = -(-((i & 113) << 1));
        // i1 is i XOR 113 and i2 is twice the shared bits, so i3 equals i + 113; with
        // secondaryCounter 0, primaryCounter becomes 113.
        int i3 = (i1 ^ i2) + ((i2 & i1) << 1);
        primaryCounter = i3 % 128;
        int i4 = i3 % 2;
        boolean z = false;
        int result;
        // An odd i3, such as 113, takes the else branch.
        if (i4 == 0) {
            String intern = decode(127, 1, "", 33, false).intern();
            EventLog.log(intern);
            String intern2 = decode(10, 31, "", 50, false).intern();
            result = HashVerifier.verifyHexString(context, intern2);
        } else {
            String intern3 = decode(6, 1, "", 114, false).intern();
            EventLog.log(intern3);
            result = HashVerifier.verifyHexString(context, decode(32, 31, "", 121, true).intern());
        }
        // Any non-zero result, including a negative one, makes the method return true.
        if (result != 0) {
            int i5 = primaryCounter + 127 - 1;
            // i5 | 0xffffffff is always -1, so i6 is primaryCounter + 125.
            int i6 = (i5 & ~0) + (i5 | 0xffffffff);
            secondaryCounter = i6 % 128;
            int i7 = i6 % 2;
            z = true;
        } else {
            int i5 = secondaryCounter;
            int i6 = i5 & 85;
            int i7 = (i5 | 85) & ~i6;
            int i8 = -(-(i6 << 1));
            // Adding the XOR and the doubled AND carries out a plain sum, so i9 equals
            // secondaryCounter + 85.
            int i9 = (i7 & i8) + (i7 | i8);
            primaryCounter = i9 % 128;
            int i10 = i9 % 2;
        }
        int i5 = primaryCounter + 66;
        // ~i5 + 2*i5 equals i5 - 1, so secondaryCounter becomes (primaryCounter + 65) % 128.
        int i6 = ~i5 + ((i5 & ~0) << 1);
        secondaryCounter = i6 % 128;
        int i7 = i6 % 2;
        return z;
    }

    // Shifts each char by i3 minus shift, rearranges via ArrayCopier when i2 > 0, and reverses when z is set
    private static String decode(int i, int i2, String str, int i3, boolean z) {
        int i4 = primaryCounter + 115;
        secondaryCounter = i4 % 128;
        int i5 = i4 % 2;
        char[] charArray;
        if (str != null) {
            charArray = str.toCharArray();
            int i6 = primaryCounter + 7;
            secondaryCounter = i6 % 128;
            int i7 = i6 % 2;
        } else {
            charArray = null;
        }
        char[] cArr = new char[i];
        for (int i8 = 0; i8 < i; i8++) {
            cArr[i8] = (char) (charArray[i8] + i3);
            // The net change per character is i3 - shift; with i3 = 114 it is +52, so 65 becomes
            // 117.
            cArr[i8] = (char) (cArr[i8] - shift);
        }
        if (i2 > 0) {
            int i9 = primaryCounter + 117;
            secondaryCounter = i9 % 128;
            int i10 = i9 % 2;
            char[] cArr2 = new char[i];
            ArrayCopier.copy(cArr, 0, cArr2, 0, i, i, i2, cArr2, 0, cArr, i2, cArr2, i2, cArr, 0);
        }
        // Reversal runs after the ArrayCopier step, so it reverses the rearranged array.
        if (z) {
            char[] cArr3 = new char[i];
            for (int i13 = 0; i13 < i; i13++) {
                cArr3[i13] = cArr[(i - i13) - 1];
            }
            cArr = cArr3;
        }
        return new String(cArr);
    }
}
