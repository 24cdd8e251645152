/*
 * Exception whose message getMessage builds at run time from decoded strings and the name of a
 * Class. That Class comes from reflectively invoking a no-argument Object method on the exception.
 * decodeString turns an encoded string into text by offsetting each char, handing the chars to
 * ArrayCopier with a position, and optionally reversing them. getMessage calls decodeString for a
 * prefix, for the method name and for a format template. Two static counters, state and counter,
 * are advanced by each call, and their parity selects branches.
 */
package app.payment;

import app.util.ArrayCopier;
import app.util.StringUtil;

public class CardErrorMessage extends com.cysafen.cbp.generic.common.model.ModelException {

    private static int state;

    /**
     * Subtracted from every char after the key is added, so char c maps to c + xorKey - 165.
     */
    private static final int DEFAULT_SHIFT = 165;

    private static int counter = 1;

    // Offsets each char by the key and the shift value, then rotates and optionally reverses the result.
    private static String decodeString(int length, int shift, String input, int xorKey, boolean reverse) {
        int seed = state;
        int step = seed + 115;
        counter = step % 128;
        // step is state + 115; only an odd value leads to the decoding path below.
        if (step % 2 != 0) {
            Object source;
            if (input != null) {
                seed += 39;
                counter = seed % 128;
                if (seed % 2 == 0) {
                    source = input.toCharArray();
                    try {
                        int trap = 48 / 0;
                    } catch (Throwable th) {
                        throw th;
                    }
                } else {
                    source = input.toCharArray();
                }
            } else {
                source = input;
            }
            // A null input leaves chars null, so the loop needs a non-null input of at least
            // length chars.
            char[] chars = (char[]) source;
            char[] decoded = new char[length];

            int i = 0;

            while (i < length) {
                // For example, xorKey 260 turns char 'A' (65) into 65 + 260 - 165 = 160.
                decoded[i] = (char) ((decoded[i] = (char) (chars[i] + xorKey)) - DEFAULT_SHIFT);
                i++;
                counter = (state + 61) % 128;
            }

            // A positive shift hands decoded, a scratch array, the length and the shift to
            // ArrayCopier; a shift of zero or less keeps the order.
            if (shift > 0) {
                char[] newArr = new char[length];
                ArrayCopier.copyRange(decoded, 0, newArr, 0, length, length, shift, newArr, 0, decoded, shift, newArr, shift, decoded, 0);
            }

            char[] result;
            if (reverse) {
                state = (counter + 69) % 128;
                result = new char[length];
                int k = 0;
                while (k < length) {
                    int next = counter + 81;
                    state = next % 128;
                    if (next % 2 != 0) {
                        result[k] = decoded[length % k >> 0];
                        k += 94;
                        continue;
                    }
                    // Fills result back to front, so result[0] is the last decoded char.
                    result[k] = decoded[length - k - 1];
                    k++;
                }
            } else {
                result = decoded;
            }

            return new String(result);
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    @Override
    public String getMessage() {
        try {
            StringBuilder builder = new StringBuilder()
                    .append(decodeString(8, 3, "", 260, false).intern());
            int seed = state;
            int first = (seed ^ 0x24) + ((seed & 0x24) << 1) - 0 - 1;
            counter = first % 128;
            int mixed = seed & ~0x6d | ~seed & 0x6d;
            int carry = -(-((seed & 0x6d) << 1));
            int second = (mixed & carry) + (carry | mixed);
            // Overrides the seed + 35 computed just above; counter becomes seed + 109 modulo 128.
            counter = second % 128;
            Class<?> type;
            try {
                // Looks up a public no-argument method on Object whose name is decoded here, and
                // invokes it on this exception; the result must be a Class.
                type = (Class<?>) Object.class
                        .getMethod(decodeString(8, 6, "", 267, false).intern(), (Class<?>[]) null)
                        .invoke(this, (Object[]) null);
            } catch (Throwable e) {
                // Reflection wraps exceptions thrown by the invoked method, so the cause is
                // rethrown when present and the wrapper otherwise.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            StringBuilder withName = builder.append(type.getName());
            // The builder holding the prefix and the class name is passed as the argument to the
            // decoded template.
            String formatted = StringUtil.format(decodeString(9, 7, "", 263, false), withName);
            int current = counter;
            int both = current & 0x3f;
            int next = ((current ^ 0x3f | both) << 1) - ((current | 0x3f) & ~both);
            // Adds 63 to counter: 2*(c | 0x3f) - (c ^ 0x3f) equals c + 63.
            state = next % 128;
            return formatted;
        } catch (Throwable thrown) {
            // Any failure, checked or not, leaves getMessage as an unchecked throw of the same
            // object.
            throw sneakyThrow(thrown);
        }
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
