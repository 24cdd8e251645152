/*
 * Static logging gate that forwards messages to one registered LogListener. warn, error and info
 * decode a short tag and call dispatch, which forwards only when logging is enabled and the
 * level's bits pass the flags mask. updateFlags and hasFlag edit and test that mask, and
 * setEnabled, setVerbose and setListener replace the other shared settings. Most methods also
 * rewrite the static counters cursor and state modulo 128. The parity of those counters selects
 * branches, so the order of earlier calls affects which branch runs.
 */
package app.payment;

import android.os.Looper;

import app.util.BitOps;

public class LogHelper {

    // Two rolling counters; certain parities end in a deliberate throw.
    private static int cursor;
    private static int state;

    static {
        // keyA to keyD are declared below without initializers, so the values initKeys stores here
        // survive those declarations. Giving them initializers would overwrite the keys after this
        // block runs.
        cursor = 0;
        state = 1;
        initKeys();
        // From state 1 this is 56, which is even, so cursor becomes 56 and class loading
        // completes.
        int next = state + 55;
        cursor = next % 128;
        if (next % 2 != 0) {
            throw new ArithmeticException("/ by zero");
        }
    }

    /**
     * Sets all 16 low bits, so as the default flags every LEVEL_ bit passes the mask.
     */
    public static final int USHORT_MASK         = 0xFFFF;

    public static final String TAG              = null;
    public static final int LEVEL_NONE          = 0x0000;
    public static final int LEVEL_LOW           = 0x0001;
    public static final int LEVEL_MID           = 0x0002;
    public static final int LEVEL_HIGH          = 0x0004;

    private static char keyA;
    private static char keyB;
    private static char keyC;
    private static char keyD;

    /**
     * decode passes these four keys to CharCipher.decrypt. Because the method is public, calling
     * it again resets the keys to these values.
     */
    public static void initKeys()
    {
        keyC = (char)6772;
        keyB = (char)62028;
        keyD = (char)5829;
        keyA = (char)23716;
    }

    public interface LogListener
    {
        void onLog(int level, String tag, String message);
    }

    private static boolean enabled          = true;
    private static int flags                = USHORT_MASK;
    /**
     * While this is null, dispatch drops every message.
     */
    private static LogListener listener     = null;
    private static boolean verbose          = true;

    public static void setEnabled(boolean enable) {
        cursor = (state + 0x4f) % 128;
        LogHelper.enabled = enable;
        state = (cursor + 0x65) % 128;
    }

    public static void warn(String message) {
        int next = BitOps.combine(cursor ^ 0x64, (cursor & 0x64) << 1, 0, 1);
        state = next % 128;
        if (state % 2 != 0) {
            // The tag is the same in both branches; only the level changes, to LEVEL_MID or
            // LEVEL_HIGH, depending on the counter's parity.
            dispatch(LEVEL_MID, decode("\ua442\udfbf").intern(), message);
        } else {
            dispatch(LEVEL_HIGH, decode("\ua442\udfbf").intern(), message);
        }
        state = (cursor + 0x65) % 128;
        if (state % 2 != 0) {
            return;
        }
        throw null;
    }

    public static void error(String message) {
        cursor = (state + 0x29) % 128;
        if (cursor % 2 == 0) {
            dispatch(LEVEL_HIGH, decode("\u4e44\uacce").intern(), message);
        } else {
            // LEVEL_HIGH + 1 is 5, which combines the HIGH and LOW bits. With the & test in
            // dispatch, it passes only when both bits are set in flags.
            dispatch(LEVEL_HIGH + 1, decode("\u4e44\uacce").intern(), message);
        }
        state = (cursor + 0x19) % 128;
    }

    public static void info(String message) {
        cursor = (state + 11) % 128;
        dispatch(LEVEL_LOW, decode("\ud262\u7fe6").intern(), message);
    }

    public static boolean isLoggable() {
        // For any two ints, (a & b) + (a | b) equals a + b, so this is (state + 17) % 128.
        cursor = ((17 & state) + (17 | state)) % 128;
        boolean loggable = false;
        if (cursor % 2 != 0) {
            isEnabled();
            throw new ArithmeticException("/ by zero");
        }
        // Returns true only when logging is enabled and verbose is set.
        if (!isEnabled()) {
            cursor = (state + 15) % 128;
        } else if (isVerbose()) {
            state = (cursor + 0x47) % 128;
            cursor = (state + 0x1d) % 128;
            loggable = true;
        } else {
            cursor = (state + 15) % 128;
        }
        state = (cursor + 0x3f) % 128;
        return loggable;
    }

    public static boolean isOnMainThread() {
        cursor = (state + 0x3b) % 128;
        boolean isOnMainThread = false;
        // myLooper() is null on threads without a Looper, and such threads count as not the main
        // thread.
        if (Looper.myLooper() != null) {
            cursor = (state + 0x61) % 128;
            if (Looper.myLooper() == Looper.getMainLooper()) {
                state = (cursor + 59) % 128;
                isOnMainThread = true;
            }
        }
        if (!isOnMainThread) {
            int next = BitOps.combine(state ^ 0x3a, (state & 0x3a) << 1, 0, 1);
            cursor = next % 128;
        }
        cursor = (state + 0x6d) % 128;
        if (cursor % 2 == 0) {
            return isOnMainThread;
        }
        throw null;
    }

    public static boolean isEnabled() {
        state = (cursor + 13) % 128;
        if (state % 2 != 0) {
            return enabled;
        }
        throw null;
    }

    public static boolean isLevelEnabled(int level) {
        state = (cursor + 47) % 128;
        boolean result = false;
        // The result is true only when logging is enabled and every bit of level is set in flags.
        if (isEnabled()) {
            state = (cursor + 0x65) % 128;
            if (hasFlag(level)) {
                state = (cursor + 0x5b) % 128;
                cursor = (state + 0x7b) % 128;
                result = true;
            }
        }
        if (!result) {
            state = (cursor + 0x4b) % 128;
        }
        cursor = (state + 0x59) % 128;
        if (cursor % 2 == 0) {
            return result;
        }
        throw null;
    }

    public static boolean isVerbose() {
        int start = state;
        cursor = (start + 49) % 128;
        if (cursor % 2 == 0) {
            boolean result = verbose;
            cursor = (start + 39) % 128;
            if (cursor % 2 == 0) {
                return result;
            }
        }
        throw null;
    }

    public static void setVerbose(boolean verbose) {
        cursor = (state + 0x1f) % 128;
        LogHelper.verbose = verbose;
        if (cursor % 2 == 0) {
            return;
        }
        throw null;
    }

    public static void updateFlags(int flag, boolean set) {
        int start = cursor;
        state = (start + 111) % 128;
        if (state % 2 != 0) {
            if (!set) {
                // Removes exactly flag's bits. For example, flags 0xFFFF with flag 0x0002 gives
                // 0xFFFD.
                flags = ~flag & flags;
                cursor = (state + 0x57) % 128;
            } else {
                state = (start + 73) % 128;
                if (state % 2 != 0) {
                    flags = flags | flag;
                } else {
                    // XOR flips flag's bits, so any of them already set become clear.
                    flags = flags ^ flag;
                }
            }
            state = (cursor + 47) % 128;
            if (state % 2 != 0) {
                return;
            }
        }
        throw null;
    }

    public static boolean hasFlag(int flag) {
        int start = cursor;
        state = (start + 61) % 128;
        boolean present;
        // Every bit of flag must be present, so a flag of 0 always passes.
        if ((flags & flag) == flag) {
            state = (start + 9) % 128;
            present = true;
        } else {
            state = (start + 0x4f) % 128;
            present = false;
        }
        cursor = (state + 7) % 128;
        return present;
    }

    public static void setListener(LogListener listener) {
        int start = cursor;
        state = (start + 87) % 128;
        LogHelper.listener = listener;
        state = (start + 41) % 128;
        if (state % 2 != 0) {
            return;
        }
        throw new ArithmeticException("/ by zero");
    }

    public static LogListener getListener() {
        cursor = (state + 27) % 128;
        LogListener current = listener;
        state = (cursor + 0x3b) % 128;
        return current;
    }

    // Deciphers the string two chars at a time; the first plain char holds the length.
    private static String decode(String encoded) {
        cursor = (state + 39) % 128;
        char[] input = encoded != null ? encoded.toCharArray() : null;
        char[] output = new char[input.length];
        char[] pair = new char[2];
        cursor = (state + 27) % 128;
        // The loop reads input[i + 1], so the encoded string must have an even length.
        for (int i = 0; i < input.length; i += 2) {
            cursor = (state + 15) % 128;
            pair[0] = input[i];
            pair[1] = input[i + 1];
            CharCipher.decrypt(pair, keyA, keyB, keyC, keyD);
            output[i] = pair[0];
            output[i + 1] = pair[1];
        }
        // The first decoded char is the length, and text starts at index 1, so that length must
        // not exceed the decoded array length minus one.
        return new String(output, 1, output[0]);
    }

    private static void dispatch(int level, String tag, String message) {
        int start = cursor;
        state = (start + 13) % 128;
        if (enabled) {
            state = (start + 0x25) % 128;
            boolean permitted;
            if (state % 2 != 0) {
                // The & test passes when all of level's bits are in flags. The | test passes only
                // when flags has no bits outside level.
                permitted = (flags & level) == level;
            } else {
                permitted = (flags | level) == level;
            }
            if (permitted) {
                cursor = (state + 89) % 128;
                // Reading the listener into a local means the null check and the onLog call see
                // the same object.
                LogListener current = listener;
                if (current != null) {
                    cursor = (state + 0x4d) % 128;
                    current.onLog(level, tag, message);
                    cursor = (state + 0x45) % 128;
                }
            }
        }
        state = (cursor + 0x7d) % 128;
    }
}
