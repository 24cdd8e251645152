/*
 * Forwards tag and message pairs, optionally with a Throwable, to android.util.Log at verbose,
 * debug, info, warn and error levels. The verbose, debug and info methods call Log only while
 * ServiceProbe.locationEnabled is true, and every warn and error method calls Log without that
 * check. Every method first writes one of the two shared static counters, sequence and epoch, as a
 * sum taken modulo 128, so both stay in 0..127. Several methods choose their path from the parity
 * of that sum, which makes each call's path depend on the calls made before it anywhere in the
 * class.
 */
package app.payment;

import android.util.Log;

import app.util.BitOps;
import app.util.StringUtil;

/**
 * Lightweight wrapper around Android logging facilities
 */
public final class AppLog {
    /**
     * Shared with epoch by every method here; it starts at 0, and each write keeps it in 0..127.
     */
    private static int sequence;
    /**
     * Starts at 1, so the first verbose call computes 1 + 90 - 1 = 90, stores 90 in sequence and,
     * since 90 is even, takes the branch that logs.
     */
    private static int epoch = 0x1;

    public static void verbose(final String tag, final String msg) {
        int mix = epoch + 90 - 1;
        sequence = mix % 128;
        if (mix % 2 == 0) {
            // The flag is read on every call, so a change to ServiceProbe.locationEnabled applies
            // from the next message on.
            if (ServiceProbe.locationEnabled) {
                Log.v(tag, msg);
                int blend = epoch + 0x6b;
                sequence = blend % 128;
                int carry = blend % 2;
            }
            // Traced from the first call with logging on, blend is 1 + 107 = 108, so sequence
            // becomes 108; share is then 108 + 117 = 225, so epoch becomes 97.
            int share = sequence + 0x75;
            epoch = share % 128;
            int fold = share % 2;
            return;
        }
        boolean enabled = ServiceProbe.locationEnabled;
        throw null;
    }

    public static void debug(final String tag, final String msg) {
        int mask = sequence + 0x59;
        epoch = mask % 128;
        // Only an odd mask reaches the logging branch; for example, sequence 0 gives 0 + 89 = 89,
        // which is odd.
        if (mask % 2 != 0) {
            if (ServiceProbe.locationEnabled) {
                Log.d(tag, msg);
                int blend = sequence + 0x1d;
                epoch = blend % 128;
                int shift = blend % 2;
            }
            int drift = epoch + 0xb;
            sequence = drift % 128;
            int leftover = drift % 2;
            return;
        }
        boolean enabled = ServiceProbe.locationEnabled;
        throw null;
    }

    public static void info(final String tag, final String msg) {
        int mask = epoch + 0x53;
        sequence = mask % 128;
        int shift = mask % 2;
        // Counter parity does not decide whether info logs; only the location flag does, and the
        // tail update of epoch runs either way.
        if (ServiceProbe.locationEnabled) {
            int invert = sequence + 0x2b;
            epoch = invert % 128;
            shift = invert % 2;
            Log.i(tag, msg);
            int after = sequence + 105;
            epoch = after % 128;
            shift = after % 2;
        }
        int tail = sequence + 0x7c - 1;
        epoch = tail % 128;
        int leftover = tail % 2;
    }

    public static void warn(final String tag, final String msg) {
        int mask = epoch + 0x73;
        sequence = mask % 128;
        boolean odd = mask % 2 != 0;
        // Log.w runs before any parity test, so the message is written whatever the counters hold.
        Log.w(tag, msg);
        if (!odd) {
            int spare = sequence + 0x4f;
            epoch = spare % 128;
            if (spare % 2 != 0) {
                return;
            }
            throw null;
        }
        throw null;
    }

    public static void error(final String tag, final String msg) {
        // The counter here comes from StringUtil.combine rather than a plain sum, and the Log.e
        // call does not depend on its result.
        int verify = StringUtil.combine(epoch, 93, -1, -1);
        sequence = verify % 128;
        int check = verify % 2;
        Log.e(tag, msg);
        verify = StringUtil.combine(sequence, 49, -1, -1);
        epoch = verify % 128;
        check = verify % 2;
    }

    public static void warn(final String tag, final String msg, final Throwable err) {
        int keep = epoch + 0xd;
        sequence = keep % 128;
        boolean call = keep % 2 != 0;
        // This overload passes the Throwable to Log.w, which writes its stack trace after the
        // message.
        Log.w(tag, msg, err);
        if (!call) {
            return;
        }
        throw null;
    }

    public static void error(final String tag, final String msg, final Throwable err) {
        int step = epoch + 61;
        sequence = step % 128;
        boolean call = step % 2 != 0;
        Log.e(tag, msg, err);
        if (!call) {
            return;
        }
        throw null;
    }

    public static void info(final String tag, final String msg, final Throwable err) {
        int bits = sequence + 125 - 1;
        int step = bits - 1;
        epoch = step % 128;
        boolean enabled;
        if (step % 2 == 0) {
            boolean flag = ServiceProbe.locationEnabled;
            int trap = 13 / 0;
            enabled = flag;
        } else {
            enabled = ServiceProbe.locationEnabled;
        }
        // Log.i with the throwable runs only while the location flag is set, and epoch is
        // rewritten from sequence just before the call.
        if (enabled) {
            int shift = sequence + 0x6f;
            epoch = shift % 128;
            Log.i(tag, msg, err);
            if (shift % 2 == 0) {
                int trap = 66 / 0;
            }
        }
        int tail = epoch + 0x69;
        sequence = tail % 128;
        if (tail % 2 != 0) {
            int trap = 98 / 0;
        }
    }

    public static void verbose(final String tag, final String msg, final Throwable err) {
        int blend = sequence + 0x6b;
        epoch = blend % 128;
        boolean enabled;
        if (blend % 2 != 0) {
            enabled = ServiceProbe.locationEnabled;
        } else {
            boolean flag = ServiceProbe.locationEnabled;
            int trap = 12 / 0;
            enabled = flag;
        }
        // When logging is off, the method still writes epoch as sequence + 37 before returning, so
        // the counters move on every call.
        if (!enabled) {
            int slot = sequence + 38 - 1;
            epoch = slot % 128;
            int noise = slot % 2;
            return;
        }
        Log.v(tag, msg, err);
        int drift = sequence + 0x29;
        epoch = drift % 128;
        int noise = drift % 2;
        int slot = sequence + 38 - 1;
        epoch = slot % 128;
        noise = slot % 2;
    }

    public static void debug(final String tag, final String msg, final Throwable err) {
        int bits = epoch + 0x63;
        sequence = bits % 128;
        int bit = bits % 2;
        if (ServiceProbe.locationEnabled) {
            // Inside the gated branch, epoch comes from BitOps.combine, and its parity is tested
            // only after Log.d has run.
            int keep = BitOps.combine(sequence, 99, 1, 0, 1);
            epoch = keep % 128;
            boolean odd = keep % 2 != 0;
            Log.d(tag, msg, err);
            if (!odd) {
                throw null;
            }
        }
        int step = sequence + 52 - 1;
        epoch = step % 128;
        if (step % 2 != 0) {
            return;
        }
        throw null;
    }

    public static void warn(final String tag, final Throwable err) {
        int flux = epoch + 0x7d;
        sequence = flux % 128;
        int bit = flux % 2;
        // This overload logs the throwable alone, with no message text, and the counter update
        // after it does not affect whether it logs.
        Log.w(tag, err);
        int next = sequence + 63;
        epoch = next % 128;
        int noise = next % 2;
    }
}
