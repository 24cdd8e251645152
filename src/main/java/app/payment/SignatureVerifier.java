/*
 * Checks three fixed name lists in order: primary, then secondary, then tertiary. Each name is
 * looked up through two reflective calls that start at the attached `Context`. The first list with
 * a hit makes `verify` throw `PayloadException`, whose `DetectionReason` carries the matching
 * entry's index. `attach` must run before `verify`, because `probeAll` uses the stored context as
 * the target of its first call. The class and method names for both reflective calls are rebuilt
 * by `decodeString` from `charTable`. `matchIndex` is state shared between `probeAll`, which
 * writes it, and `verify`, which reads it right after.
 */
package app.payment;

import android.content.Context;
import android.content.pm.PackageManager;

import app.util.ArrayCopier;
import app.util.BitOps;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A {@link RootChecker} that looks up each name of three indicator lists through a reflective
 * call on the application {@link Context} and fails when any of them is found.
 *
 * @see RootChecker
 * @see DetectionReason
 */
public class SignatureVerifier implements RootChecker {

    private static int lastSlot;

    private static int slot = 1;

    /** Shared character table the obfuscated strings are decoded from. */
    private static char[] charTable = {};

    /**
     * Null until `attach` runs. `probeAll` invokes an instance method on it.
     */
    private Context context;
    /**
     * Written by `probeAll` for every found candidate, so after several hits in one list it holds
     * the last hit's index. `verify` reads it only after a check has returned true, so the value
     * always comes from that same probe.
     */
    private int matchIndex;

    /**
     * Stores the application {@link Context} used for the reflective lookups.
     *
     * @param context the host application context
     */
    @Override
    public void attach(Context context) {
        int b = BitOps.combine(lastSlot, 51, 1, 1);
        slot = b % 128;
        int i = b % 2;
        // If this is skipped, the first reflective call in `probeAll` targets null, and
        // `Method.invoke` throws `NullPointerException`.
        this.context = context;
        int b2 = BitOps.combine(slot, 9, 1, 1);
        lastSlot = b2 % 128;
        if ((b2 % 2 != 0)) {
            throw null;
        }
    }

    /**
     * Runs the three checks in order and throws on the first one that matches.
     *
     * @throws PayloadException carrying a {@link DetectionReason} for the matched entry
     */
    @Override
    public void verify() throws PayloadException {
        try {
            int i = slot;
            int i2 = (i ^ 9) + ((i & 9) << 1);
            lastSlot = i2 % 128;
            int i3 = i2 % 2;
            // A later list is probed only when every earlier list found nothing. The reported
            // reason therefore names the earliest list with a hit.
            if (checkPrimary()) {
                throw new PayloadException(DetectionReason.primary(matchIndex));
            }
            if (checkSecondary()) {
                throw new PayloadException(DetectionReason.secondary(matchIndex));
            }
            if (checkTertiary()) {
                throw new PayloadException(DetectionReason.tertiary(matchIndex));
            }
            int i4 = lastSlot + 48;
            int i5 = ~i4 + ((i4 & ~0) << 1);
            slot = i5 % 128;
            if (i5 % 2 == 0) {
                int i6 = 97 / 0;
            }
        } catch (Throwable e) {
            // `PayloadException` is thrown through here unchanged, so callers see the original
            // exception, not a wrapper.
            throw rethrow(e);
        }
    }

    /**
     * Looks up every candidate reflectively; a candidate whose lookup does not fail with
     * {@link PackageManager.NameNotFoundException} counts as found and its index is remembered.
     *
     * @return whether any candidate was found
     */
    private final boolean probeAll(List<String> candidates) {
        try {
            int i = lastSlot;
            int i2 = (i & 54) + (i | 54);
            int i3 = ((i2 | 0xffffffff) << 1) - ~i2;
            slot = i3 % 128;
            int i4 = i3 % 2;
            Context attachedContext = this.context;
            int i5 = i & 5;
            int i6 = i5 + (i ^ 5 | i5);
            slot = i6 % 128;
            int i7 = i6 % 2;
            Object invokeMethod = null;
            try {
                // First reflective step: a no-argument method on a class, both names decoded at
                // run time, is invoked on the context. Its result becomes the target of every
                // per-candidate call below.
                invokeMethod = Class.forName(decodeString(true, new int[]{}, "").
                        intern()).
                        getMethod(decodeString(false, new int[]{}, "").
                        intern(), new Class[]{}).invoke(attachedContext, new Object[]{});
            } catch (Throwable e) {
                // Reflection wraps a failure of the invoked method in an
                // `InvocationTargetException`. Rethrowing the cause exposes the real exception.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            int i8 = lastSlot;
            int i9 = (i8 & 3) - ~-(-(i8 | 3)) - 1;
            slot = i9 % 128;
            int i10 = i9 % 2;
            int i11 = 0;
            boolean z2 = false;
            // Does not stop at the first hit. A true result only says that some candidate was
            // found, and `matchIndex` keeps the last one.
            while (i11 < candidates.size()) {
                int i12 = lastSlot;
                int i13 = i12 ^ 83;
                int i14 = (i12 & 83) << 1;
                int i15 = (i13 ^ i14) + ((i14 & i13) << 1);
                slot = i15 % 128;
                int i16 = i15 % 2;
                zz:
                {
                    String indicator = candidates.get(i11);
                    int i17 = slot;
                    int i18 = i17 & 5;
                    int i19 = -(-(i17 ^ 5 | i18));
                    int i20 = (i18 & i19) + (i19 | i18);
                    int i21 = i20 % 128;
                    lastSlot = i21;
                    int i22 = i20 % 2;
                    int i23 = i21 & ~85 | ~i21 & 85;
                    int i24 = (i21 & 85) << 1;
                    int i25 = (i23 & i24) + (i24 | i23);
                    slot = i25 % 128;
                    int i26 = i25 % 2;
                    try {
                        String namedInt = null;
                        Object[] objArray = new Object[2];
                        objArray[1] = Integer.valueOf(0);
                        objArray[0] = indicator;
                        // Calls a method taking a `String` and an `int` on the first call's
                        // result, passing the candidate name and 0.
                        Class.forName(decodeString(false, new int[]{}, "").
                                intern()).
                                getMethod(decodeString(true, new int[]{}, namedInt).
                                intern(), new Class[]{String.class, Integer.TYPE}).
                                invoke(invokeMethod, objArray);
                    } catch (Throwable e) {
                        try {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        } catch (PackageManager.NameNotFoundException ignored) {
                            break zz;
                        }
                    }
                    // Reached only when the lookup returned normally, which counts as found.
                    matchIndex = i11;
                    int i27 = BitOps.combine(lastSlot, 86, 0, 1);
                    slot = i27 % 128;
                    int i28 = i27 % 2;
                    z2 = true;
                }
                int i29 = BitOps.combine(i11 ^ 1, (i11 & 1) << 1, 0, 1);
                int i30 = i29 & 1;
                int i31 = -(-(i29 | 1));
                i11 = (i30 & i31) + (i31 | i30);
                int i32 = slot;
                int i33 = i32 & 15;
                int i34 = i33 + (i32 ^ 15 | i33);
                lastSlot = i34 % 128;
                int i35 = i34 % 2;
            }
            int i36 = lastSlot;
            int i37 = (i36 & 43) + ((i36 | 43));
            slot = i37 % 128;
            int i38 = i37 % 2;
            return z2;
        } catch (Throwable e2) {
            throw rethrow(e2);
        }
    }

    /**
     * Checks the primary indicator list.
     */
    private final boolean checkPrimary() {
        // The static array is copied into a new `ArrayList` so that `probeAll` receives a `List`.
        ArrayList<String> indicators = new ArrayList<String>();
        indicators.addAll(Arrays.asList(RootIndicators.primary));
        boolean result = probeAll(indicators);
        int i = lastSlot + 11;
        slot = i % 128;
        if (i % 2 != 0) {
            return result;
        }
        throw null;
    }

    /**
     * Checks the secondary indicator list.
     */
    private final boolean checkSecondary() {
        // Same pattern as `checkPrimary`, for the secondary names.
        ArrayList<String> indicators = new ArrayList<String>();
        indicators.addAll(Arrays.asList(RootIndicators.secondary));
        boolean result = probeAll(indicators);
        int i = lastSlot;
        int i2 = ((((i ^ 66) + ((i & 66) << 1)) | (~0)) << 1) - (~((i ^ 66) + ((i & 66) << 1)));
        slot = i2 % 128;
        if (i2 % 2 != 0) {
            return result;
        }
        int i3 = 8 / 0;
        return result;
    }

    /**
     * Checks the tertiary indicator list.
     */
    private final boolean checkTertiary() {
        // Same pattern for the tertiary names. `verify` calls this last.
        ArrayList<String> indicators = new ArrayList<String>();
        indicators.addAll(Arrays.asList(RootIndicators.tertiary));
        boolean result = probeAll(indicators);
        int i = lastSlot;
        int i2 = ((i ^ 105) | (i & 105)) << 1;
        int i3 = ((~i) & 105) | (i & (~105));
        int i4 = (i2 - i3);
        slot = i4 % 128;
        int i5 = i4 % 2;
        return result;
    }

    /**
     * Decodes an obfuscated string from {@link #charTable}; {@code config} holds the offset,
     * length, subtracted delta and rotation.
     */
    private static String decodeString(boolean reverse, int[] config, String cipherText) throws UnsupportedEncodingException {
        int i = slot + 87;
        lastSlot = i % 128;
        int i2 = i % 2;
        // The bytes of `cipherText` act as one flag per output char. A null `cipherText` skips the
        // rebuild loop below.
        byte[] source = cipherText != null ? cipherText.getBytes("") : null;
        // `config` layout: offset into `charTable`, char count, delta to subtract, and rotation.
        // Offset plus count must fit inside `charTable`, or `System.arraycopy` throws.
        int i3 = config[0];
        int i4 = config[1];
        int i5 = config[2];
        int i6 = config[3];
        char[] intermediate = new char[i4];
        System.arraycopy(charTable, i3, intermediate, 0, i4);
        if (!(source == null)) {
            int i9 = slot + 37;
            lastSlot = i9 % 128;
            int i10 = i9 % 2;
            char[] alter = new char[i4];
            int previous = 0;
            // The flag bytes must cover all `i4` chars. Otherwise `source[ci]` throws.
            for (int ci = 0; ci < i4; ci++) {
                if (source[ci] == 1) {
                    int i12 = slot + 11;
                    lastSlot = i12 % 128;
                    int i13 = i12 % 2;
                    // Each output char is twice the table char, plus 1 when the flag is 1, minus
                    // the previous output char. For example, table chars 50 and 60 with flags 1
                    // and 0 give 101 − 0 = 101, then 120 − 101 = 19.
                    alter[ci] = (char) (((intermediate[ci] << 1) + 1) - previous);
                    int i14 = lastSlot;
                    int i15 = i14 + 87;
                    slot = i15 % 128;
                    int i16 = i15 % 2;
                } else {
                    alter[ci] = (char) ((intermediate[ci] << 1) - previous);
                }
                // Each char depends on the one before it, so this loop must run left to right.
                previous = alter[ci];
                int i17 = lastSlot + 87;
                slot = i17 % 128;
                int i18 = i17 % 2;
            }
            intermediate = alter;
        }
        if (!(i6 <= 0)) {
            char[] rotated = new char[i4];
            ArrayCopier.copyRotated(intermediate, 0, rotated, 0, i4, i4, i6, rotated, 0, intermediate, i6, rotated, i6, intermediate, 0);
        }
        // Reversal happens after the rebuild step and before the delta step. For example, chars a,
        // b, c become c, b, a.
        if (reverse) {
            char[] reversed = new char[i4];
            for (int ci = 0; ci < i4; ci++) {
                reversed[ci] = intermediate[(i4 - ci) - 1];
            }
            intermediate = reversed;
        }
        // Runs only for a positive delta. Each char drops by `config[2]`; for example, a delta of
        // 3 turns 'd' into 'a'.
        if (i5 > 0) {
            int i21 = slot + 125;
            lastSlot = i21 % 128;
            int i22 = i21 % 2;
            for (int ci = 0; ci < i4; ci++) {
                intermediate[ci] = (char) (intermediate[ci] - config[2]);
            }
        }
        return new String(intermediate);
    }

    /** Throws any throwable without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Same undeclared rethrow as in `JsonValueModel`, so checked exceptions pass through
        // without wrapping.
        throw (T) thrown;
    }
}
