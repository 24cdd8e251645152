/*
 * Date helpers for the payment code: they parse text against a fixed list of four SimpleDateFormat
 * patterns, format epoch seconds with the first pattern, read the current time, shift it by months
 * and test a three-day window. unpack rebuilds the pattern strings and messages at class
 * initialization from static pools that initPools fills, so initPools must run before any unpack
 * call. Most public methods also update the shared counters stateCounter and stateSlot, which are
 * reduced modulo 128, and some return paths depend on their parity.
 */
package app.payment;

import app.util.Arithmetic;
import app.util.StringUtil;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class DateProvider {

    /**
     * List order matters: parseDate tries the patterns from first to last, and formatEpoch always
     * uses the first.
     */
    private static final List<SimpleDateFormat> formats;
    private static final long SECOND_MILLIS = TimeUnit.SECONDS.toMillis(1);
    private static final int WINDOW_DAYS = 3;

    /**
     * This declaration initializer runs before the static block, because static initializers
     * execute in source order.
     */
    private static int stateCounter = 1;
    private static int stateSlot;

    static {
        // Must come first, because unpack reads lengthBase, offset, charBase and bytePool, and
        // these keep their default values until initPools runs.
        initPools();
        formats = Arrays.asList(
                new SimpleDateFormat(unpack((short) 0, (byte) -30, -1797550450, -31, -251408250).intern()),
                new SimpleDateFormat(unpack((short) 0, (byte) -32, -1797550431, -31, -251408250).intern()),
                new SimpleDateFormat(unpack((short) 0, (byte) -23, -1797550403, -31, -251408250).intern()),
                new SimpleDateFormat(unpack((short) 0, (byte) -38, -1797550397, -31, -251408294).intern())
        );
        int current = stateCounter;
        int next = ((current | 0x45) << 1) - (current ^ 0x45);
        stateSlot = next % 128;
        int parity = next % 2;
    }

    public static final String TAG_HEAD = null;
    public static final String TAG_TAIL = null;

    private DateProvider() {
        String exMsg = unpack((short) 0, (byte) -64, -1797550500, -31, -251408287).intern();
        throw new UnsupportedOperationException(exMsg);
    }

    public static boolean isWithinThreeDays(Date start, Date point) {
        int current = stateSlot;
        int doubled = (current ^ 0x2d | current & 0x2d) << 1;
        int negated = -(~current & 0x2d | current & ~0x2d);
        int next = ((doubled | negated) << 1) - (negated ^ doubled);
        stateCounter = next % 128;
        int parity = next % 2;
        Calendar cal = Calendar.getInstance();
        cal.setTime(start);
        // The bound is start plus three calendar days in the default time zone. Only after()
        // rejects a point, so a point exactly on the bound counts as within. A start at noon
        // accepts noon three days later and rejects one millisecond past it.
        cal.add(Calendar.DATE, WINDOW_DAYS);
        boolean result;

        if (point.after(cal.getTime())) {
            result = false;
            int base = stateCounter;
            int step = ((base | 0x5c) << 1) - (base ^ 0x5c);
            int adjusted = ~step + ((step & ~0) << 1);
            stateSlot = adjusted % 128;
            int stepParity = adjusted % 2;
        } else {
            result = true;
            int base = stateSlot;
            int both = base & 0x3d;
            int either = -(-(base | 0x3d));
            int step = ((both | either) << 1) - (either ^ both);
            int reduced = step % 128;
            stateCounter = reduced;
            int stepParity = step % 2;
            int adjusted = (reduced & ~0x51 | ~reduced & 0x51) + ((reduced & 0x51) << 1);
            stateSlot = adjusted % 128;
            int adjustedParity = adjusted % 2;
        }
        int after = stateSlot;
        int tail = (after & ~0x57 | ~after & 0x57) + ((after & 0x57) << 1);
        stateCounter = tail % 128;
        int tailParity = tail % 2;
        return result;
    }

    public static Date now() {
        int current = stateCounter;
        int next = (current ^ 0x43) + ((current & 0x43) << 1);
        stateSlot = next % 128;
        int parity = next % 2;
        // Calendar.getInstance uses the default time zone and locale; getTime returns the current
        // instant.
        Date tmp = Calendar.getInstance().getTime();
        int after = stateCounter;
        int tail = ((after ^ 0x79 | after & 0x79) << 1) - ~-(~after & 0x79 | after & ~0x79) - 1;
        stateSlot = tail % 128;
        if (tail % 2 != 0) {
            int crash = 7 / 0;
            return tmp;
        }
        return tmp;
    }

    public static Date monthsFromNow(int months) {
        int mixed = Arithmetic.combine(stateCounter, 83, -1, 0, -1);
        stateSlot = mixed % 128;
        int parity = mixed % 2;
        Calendar calendar = Calendar.getInstance();
        // Calendar.add clamps to the last valid day, so one month after a 31st that falls into a
        // 30-day month gives the 30th. A negative count moves back in time.
        calendar.add(Calendar.MONTH, months);
        Date result = calendar.getTime();
        int next = stateSlot + 40;
        int tail = ((next | 0xffffffff) << 1) - ~next;
        stateCounter = tail % 128;
        int tailParity = tail % 2;
        return result;
    }

    private static int offset;
    private static byte[] bytePool;
    private static short[] shortPool;
    private static int charBase;
    private static int lengthBase;

    /**
     * The pool fields have no initializers of their own, so these assignments are the only values
     * they receive.
     */
    public static void initPools() {
        lengthBase = 30;
        bytePool = new byte[]{};
        offset = 1797550522;
        charBase = 251408371;
    }

    public static String formatEpoch(Long epochSeconds) {
        // Every throwable, including the checked ParseException below, is caught and rethrown
        // through sneakyThrow, so callers see it unchanged without a throws clause.
        try {
            int next = stateSlot + 10;
            int adjusted = ((next | 0xffffffff) << 1) - ~next;
            stateCounter = adjusted % 128;
            if (adjusted % 2 != 0) {
                formats.iterator().hasNext();
                throw null;
            }
            Iterator<SimpleDateFormat> it = formats.iterator();
            if (!it.hasNext()) {
                StringBuilder sb = new StringBuilder()
                        .append(unpack((short) 0, (byte) 22, -1797550522, -31, -251408304).intern())
                        .append(epochSeconds);
                String exceptionMessage = StringUtil.appendAndBuild(
                        unpack((short) 0, (byte) -38, -1797550510, -31, -251408339), sb);
                throw new ParseException(exceptionMessage, 0);
            }
            DateFormat fmt = it.next();
            // Seconds become milliseconds by multiplying by 1000, so 60 maps to 60000. A null
            // epochSeconds fails here on unboxing, and that exception is rethrown as is.
            long epochMillis = epochSeconds * SECOND_MILLIS;
            String formatted = fmt.format(new Date(epochMillis));
            int after = stateCounter + 53;
            stateSlot = after % 128;
            int afterParity = after % 2;
            return formatted;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static Date parseDate(String input) {
        int current = stateCounter;
        int shifted = current + 122;
        int next = ~shifted + ((shifted & ~0) << 1);
        stateSlot = next % 128;
        int parity = next % 2;
        // A null input skips parsing and falls through to the current time.
        if (input != null) {
            int check = (current ^ 0x2d) + ((current & 0x2d) << 1);
            stateSlot = check % 128;
            if (check % 2 != 0) {
                formats.iterator();
                throw null;
            }
            Iterator<SimpleDateFormat> it = formats.iterator();
            int base = stateCounter;
            int common = base & 0x27;
            int either = -(-(base ^ 0x27 | common));
            int sum = (common ^ either) + ((either & common) << 1);
            stateSlot = sum % 128;
            int sumParity = sum % 2;
            // Patterns are tried in list order, and a ParseException moves on to the next one, so
            // the first pattern that parses wins. SimpleDateFormat.parse only needs a matching
            // prefix, so text after the match is ignored.
            while (it.hasNext()) {
                int step = stateSlot + 23;
                stateCounter = step % 128;
                Date date;
                if (step % 2 == 0) {
                    DateFormat format = it.next();
                    try {
                        date = format.parse(input);
                    } catch (ParseException ignored) {
                        continue;
                    }
                    int crash = 13 / 0;
                } else {
                    DateFormat format = it.next();
                    try {
                        date = format.parse(input);
                    } catch (ParseException ignored) {
                        continue;
                    }
                }
                int after = stateCounter;
                int mid = ((after | 0x54) << 1) - (after ^ 0x54);
                int tail = (mid & ~0) + (mid | 0xffffffff);
                stateSlot = tail % 128;
                if (tail % 2 == 0) {
                    return date;
                }
                throw null;
            }
        }
        // Reached for null input or when no pattern parses, so the caller gets the current time
        // instead of an exception.
        Date result = now();
        int after = stateCounter;
        int doubled = (after ^ 0x39 | after & 0x39) << 1;
        int negated = -(~after & 0x39 | after & ~0x39);
        int tail = ((doubled | negated) << 1) - (negated ^ doubled);
        stateSlot = tail % 128;
        if (tail % 2 != 0) {
            int crash = 64 / 0;
            return result;
        }
        return result;
    }

    // Rebuilds a string from the pools: each char is the previous one plus a masked pool entry.
    private static String unpack(short shift, byte mask, int position, int lengthOffset, int seed) {
        StringBuilder sb = new StringBuilder();
        int base = lengthBase;
        int len = lengthOffset + base;
        int skip = 0;
        int count = 1;
        boolean fromPool;

        // Every call in this class passes lengthOffset -31, and -31 + 30 = -1. The length is then
        // read from the pool entry at offset + position, plus lengthBase.
        if (len == -1) {
            int step = stateCounter + 85;
            stateSlot = step % 128;
            int stepParity = step % 2;
            fromPool = true;
        } else {
            fromPool = false;
        }
        if (fromPool) {
            int step = stateCounter + 67;
            stateSlot = step % 128;
            int stepParity = step % 2;
            byte[] pool = bytePool;
            if (pool != null) {
                len = (byte) (pool[offset + position] + base);
            } else {
                len = (short) (shortPool[offset + position] + base);
            }
        }

        if (len > 0) {
            // The walk starts at the far end of the pool range for this string and moves backward;
            // on the pool path skip adds one to the start.
            int start = position + len - 2 + offset;
            if (fromPool) {
                int step = stateSlot + 33;
                stateCounter = step % 128;
                int stepParity = step % 2;
                skip = 1;
            }
            int cursor = start + skip;
            // The first char comes directly from seed + charBase. Each later char accumulates onto
            // it, and char arithmetic wraps at 16 bits.
            char c = (char) (seed + charBase);
            sb.append(c);
            int step = stateSlot + 113;
            stateCounter = step % 128;
            int stepParity = step % 2;

            while (count < len) {
                int loopStep = stateSlot + 125;
                int loopState = loopStep % 128;
                stateCounter = loopState;
                if (loopStep % 2 != 0) {
                    byte[] pool = bytePool;
                    if (pool != null) {
                        // The pool entry is offset by shift and XORed with mask before being
                        // added, then cursor steps down by one.
                        c += (byte) (pool[cursor] + shift) ^ mask;
                        loopState += 29;
                        stateSlot = loopState % 128;
                        int loopParity = loopState % 2;
                        cursor--;
                    } else {
                        c += (short) (shortPool[cursor] + shift) ^ mask;
                        cursor--;
                    }
                    sb.append(c);
                    count++;
                    continue;
                }
                throw null;
            }
        }

        return sb.toString();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast performs no check and the original throwable propagates
        // unchanged. The RuntimeException return type lets callers write throw sneakyThrow(x), so
        // the compiler treats that path as ending.
        throw (T) thrown;
    }
}
