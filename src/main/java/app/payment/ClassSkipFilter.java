/*
 * Filters classes and fields for reflective processing. A class is skipped when its name contains
 * a marker string built by decryptString, and every field is kept. decryptString rebuilds
 * characters from the static table through optional stages: bit expansion, rotation, reversal and
 * shift. The filter methods and the decoder all advance the shared static counters sequence and
 * lastState.
 */
package app.payment;

import app.util.ArrayUtil;

public class ClassSkipFilter implements ClassFieldFilter {
    private static final String emptyValue = null;
    // Counters updated on every call; some parities raise exceptions.
    private static int sequence = 1;
    private static int lastState = 0;
    private static char[] table = new char[] { 18, 36 };

    /**
     * params holds offset, length, shift and rounds, in that order. The chars copied from table
     * start at offset, so offset plus length must stay within table. Each later stage runs only
     * when its input asks for it: text is non-null, rounds is positive, reverse is set, or shift
     * is positive.
     */
    private static String decryptString(boolean reverse, int[] params, String text) {
        try {
            lastState = (sequence + 77) % 128;
            // ISO-8859-1 gives one byte per character, so bytes[i] lines up with character i.
            byte[] bytes = text != null ? text.getBytes("ISO-8859-1") : (byte[]) null;
            int offset = params[0];
            int length = params[1];
            int shift = params[2];
            int rounds = params[3];
            char[] source = table;
            char[] decoded = new char[length];
            System.arraycopy(source, offset, decoded, 0, length);
            if (bytes != null) {
                char prev = 0;
                char[] buffer = new char[length];
                for (int i = 0; i < length; ++i) {
                    // Each output char is twice the table char, plus one when the byte is 1, minus
                    // the previous output char. For example, 18 with byte 1 and prev 0 gives 37;
                    // then 36 with byte 0 gives 72 - 37 = 35.
                    if (bytes[i] == 1) {
                        buffer[i] = (char) ((decoded[i] << 1) + 1 - prev);
                        lastState = (sequence + 103) % 128;
                    } else {
                        buffer[i] = (char) ((decoded[i] << 1) - prev);
                    }
                    prev = buffer[i];
                }
                decoded = buffer;
            }
            if (rounds > 0) {
                char[] buffer = new char[length];
                ArrayUtil.rotate(decoded, 0, buffer, 0, length, length, rounds, buffer, 0, decoded, rounds, buffer, rounds, decoded, 0);
            }
            if (reverse) {
                int counter = lastState + 105;
                sequence = counter % 128;
                char[] reversed = new char[length];
                int start = counter % 2 == 0 ? 1 : 0;
                for (int i = start; i < length; ++i) {
                    lastState = (sequence + 105) % 128;
                    reversed[i] = decoded[length - i - 1];
                }
                sequence = (lastState + 109) % 128;
                decoded = reversed;
            }
            if (shift > 0) {
                sequence = (lastState + 61) % 128;
                for (int i = 0; i < length; ++i) {
                    // The shift is taken from every char, and char arithmetic wraps within 16
                    // bits.
                    decoded[i] -= shift;
                }
            }
            return new String(decoded);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public boolean shouldSkipClass(Class<?> clazz) {
        sequence = (lastState + 29) % 128;
        String name = clazz.getName();
        String marker = decryptString(false, new int[] {}, "\0\0");
        boolean val = name.contains(marker.intern());
        int counter = lastState + 57;
        sequence = counter % 128;
        if (counter % 2 != 0) {
            return val;
        }
        throw new NullPointerException();
    }

    @Override
    public boolean shouldSkipField(ReflectedField rawField) {
        lastState = (sequence + 103) % 128;
        return false;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
