/*
 * Checks whether the device has a secure lock screen, as a step whose failure yields
 * DEVICE_NOT_SECURE. isValid gets the KeyguardManager by reflectively invoking a method on the
 * stored Context, with the class, method and service names built at run time by decode, then asks
 * isDeviceSecure. getInstance keeps one shared instance and replaces its Context on every call.
 */
package app.payment;

import android.app.KeyguardManager;
import android.content.Context;

import app.util.ArrayUtil;

import com.cysafen.cbp.application.Failure;

import java.io.UnsupportedEncodingException;

public class DeviceSecurityChecker extends FailureResult {

    private Context context;
    private static DeviceSecurityChecker instance;

    private static char[] data = {};

    // Decodes an obfuscated string from the shared character table.
    private static String decode(final boolean flag, final int[] key, final String value)
            throws UnsupportedEncodingException {
        final byte[] lengths = value != null ? value.getBytes("") : null;
        // key needs four entries: the start and length of the slice copied from data, a value
        // subtracted from each character, and a rotation amount; a shorter array throws
        // ArrayIndexOutOfBoundsException.
        final int start = key[0];
        final int length = key[1];
        final int offset = key[2];
        final int pad = key[3];
        final char[] chars = new char[length];
        System.arraycopy(data, start, chars, 0, length);
        char[] output;
        if (lengths != null) {
            output = new char[length];
            char previous = '\0';
            // Each output character is twice the source character minus the previous output
            // character, plus one where the matching byte is 1, so each result depends on the one
            // before it; e.g. source 65 after previous 100 with byte 0 gives 130 - 100 = 30.
            for (int n = 0; n < length; n++) {
                if (lengths[n] == 1) {
                    output[n] = (char) ((chars[n] << 1) + 1 - previous);
                } else {
                    output[n] = (char) ((chars[n] << 1) - previous);
                }
                previous = output[n];
            }
        } else {
            output = chars;
        }
        if (pad > 0) {
            char[] carrot = new char[length];
            ArrayUtil.rotate(output, 0, carrot, 0, length, length, pad, carrot, 0, output, pad, carrot, pad, output, 0);
        }
        // Reversal happens after the rotation and before the offset is subtracted, so the order of
        // these steps matters.
        if (flag) {
            char[] reversed = new char[length];
            for (int n = 0; n < length; n++) {
                reversed[n] = output[length - n - 1];
            }
            output = reversed;
        }
        // Subtraction is done in char arithmetic, so values below zero wrap around to the top of
        // the char range.
        if (offset > 0) {
            for (int n = 0; n < length; n++) {
                output[n] -= key[2];
            }
        }
        return new String(output);
    }

    private DeviceSecurityChecker(final Context context) {
        this.context = context;
    }

    public static DeviceSecurityChecker getInstance(final Context context) {
        if (instance == null) {
            instance = new DeviceSecurityChecker(context);
        }
        // An existing instance still receives the new Context, so isValid always uses the Context
        // from the most recent getInstance call.
        instance.context = context;
        return instance;
    }

    public Failure getFailure() {
        return Failure.DEVICE_NOT_SECURE;
    }

    @Override
    public Object getResult() {
        Failure failure = getFailure();
        return failure;
    }

    @Override
    public boolean isValid() {
        try {
            Context context = this.context;
            String serviceName = decode(true, new int[]{}, "").intern();
            Object param;
            // Looks up the KeyguardManager system service reflectively.
            try {
                param = Class.forName(decode(true, new int[]{}, "").intern())
                        .getMethod(decode(false, new int[]{}, "").intern(), String.class)
                        .invoke(context, serviceName);
            } catch (Throwable e) {
                // Reflection wraps exceptions raised by the invoked method in
                // InvocationTargetException; rethrowing its cause surfaces the original error.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            return ((KeyguardManager) param).isDeviceSecure();
        } catch (Throwable thrown) {
            // sneakyThrow rethrows any Throwable unchecked, so a lookup error escapes to the
            // caller instead of making isValid return false.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The unchecked cast to T lets a checked exception be thrown without a throws clause; the
     * RuntimeException return type only lets callers write throw and is never produced.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable different) throws T{ throw (T)different; }
}
