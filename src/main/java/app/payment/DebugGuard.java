package app.payment;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import app.util.ArrayCopier;

public abstract class DebugGuard {
    private static final String unusedKey = null;
    private static int charOffset = 3;

    // Shifts each char, optionally rotates by the given amount, optionally reverses.
    private static String decode(int length, int rotation, String input, int shift, boolean reverse) {
        char[] encoded = input != null ? input.toCharArray() : null;
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) ((char) (encoded[i] + shift) - charOffset);
        }
        if (rotation > 0) {
            char[] rotated = new char[length];
            ArrayCopier.rotate(chars, 0, rotated, 0, length, length, rotation, rotated, 0, chars, rotation, rotated, rotation, chars, 0);
        }
        char[] result;
        if (reverse) {
            result = new char[length];
            for (int i = 0; i < length; i++) {
                result[i] = chars[length - i - 1];
            }
        } else {
            result = chars;
        }
        return new String(result);
    }

    public static boolean isDebuggable(Context context) {
        try {
            boolean debuggable = false;

            SharedValue.setValue(decode(6, 5, "", 55, false).intern());

            ApplicationInfo appInfo = context.getApplicationInfo();
            b:
            {
                int debuggerFlag = Class.forName(decode(34, 8, "", 102, true).intern())
                        .getField(decode(5, 2, "", 108, true).intern())
                        .getInt(appInfo);
                // Not debuggable only when bit 0x02 is clear and the integrity check (HashVerifier) reports zero
                if ((debuggerFlag & 0x02) == 0 && HashVerifier.verifyDefault(context) == 0)
                    break b;

                debuggable = true;
            }

            return debuggable;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
