/*
 * Triggers haptic feedback from a Context. Each public method gets a class name, a method name and
 * a string argument from decrypt. It invokes that method on the context by reflection and casts
 * the result to Vibrator. It then plays either a 500 ms one-shot at default amplitude or the
 * pattern waveform once. Decoding reads the static key, which initKey sets from the static
 * initializer. Any throwable escapes unwrapped through rethrow.
 */
package app.payment;

import android.content.Context;
import android.os.VibrationEffect;
import android.os.Vibrator;

/**
 * Provides utility methods for triggering haptic feedback through the device vibrator.
 */
public final class VibratorHelper {

    private static final long[] pattern = new long[]{};

    private VibratorHelper() {
        throw new UnsupportedOperationException(decrypt(50, new int[]{}).intern());
    }

    public static void vibrate(Context ctx) {
        try {
            String tag = decrypt(8, new int[]{}).intern();
            Object service;
            try {
                service = Class.forName(decrypt(23, new int[]{}).intern())
                        .getMethod(decrypt(16, new int[]{}).intern(), String.class)
                        .invoke(ctx, tag);
            } catch (Throwable e) {
                // Exceptions raised inside the invoked method arrive wrapped, so rethrowing the
                // cause surfaces the real one; failures without a cause propagate unchanged.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            Vibrator vibrator = (Vibrator) service;

            // Checked only when assertions are enabled; otherwise a null service fails at the
            // vibrate call.
            assert vibrator != null;

            vibrator.vibrate(VibrationEffect.createOneShot(500L, VibrationEffect.DEFAULT_AMPLITUDE));
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public static void vibratePattern(Context ctx) {
        try {
            final String tag = decrypt(8, new int[]{}).intern();
            Object service;
            try {
                service = Class.forName(decrypt(23, new int[]{}).intern())
                        .getMethod(decrypt(16, new int[]{}).intern(), String.class)
                        .invoke(ctx, tag);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            final Vibrator vibrator = (Vibrator) service;

            assert vibrator != null;
            // A repeat index of -1 plays the waveform once without looping.
            vibrator.vibrate(VibrationEffect.createWaveform(pattern, -1));
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    static {
        initKey();
    }

    public static void initKey() {
        key = new int[]{};
    }

    // Decrypts the data two ints (four chars) at a time and keeps the first length chars.
    private static String decrypt(int length, int[] data) {
        char[] cs = new char[4];
        // Each pair of ints unpacks into four chars, so data needs an even length or data[blockOff
        // + 1] runs past the end.
        char[] sb = new char[data.length << 1];
        // Working on a clone keeps the shared key unchanged across calls.
        int[] keyCopy = key.clone();
        for (int blockOff = 0; blockOff < data.length; blockOff += 2) {
            int j = data[blockOff];
            cs[0] = (char) (j >> 16);
            cs[1] = (char) (j);
            j = data[blockOff + 1];
            cs[2] = (char) (j >> 16);
            cs[3] = (char) (j);
            XteaCipher.cryptBlock(cs, keyCopy, false);
            int charOff = blockOff << 1;
            sb[charOff] = cs[0];
            sb[charOff + 1] = cs[1];
            sb[charOff + 2] = cs[2];
            sb[charOff + 3] = cs[3];
        }

        return new String(sb, 0, length);
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the throwable leaves as-is; callers write throw rethrow(...)
        // only to satisfy the compiler.
        throw (T) thrown;
    }

    private static int[] key;
}
