/*
 * An exception whose message is built when asked for: getMessage decodes fixed text with decode,
 * uses one decoded name to look up a method by reflection, and joins the pieces through
 * Telemetry.concat. The static counters position and index are rewritten on each call, and their
 * parity picks the branch taken in decode.
 */
package app.payment;

import app.util.Telemetry;

import com.cysafen.cbp.generic.common.model.ModelException;

/**
 * This class is supposed to include error details.
 */
public class ErrorDetail extends ModelException {
    private static int position = 1;
    private static int divisor;
    private static char mask;
    private static long xorKey = -7073327344723691052L;
    private static int index;

    /**
     * in2 and in3 must be non-null because both are cloned, and in3 needs at least three chars;
     * grid is XORed into the first char of the in2 copy and pos added to the third of the in3
     * copy, and the result has the length of in.
     */
    private static String decode(char grid, int pos, String in, String in2, String in3) {
        char[] c = null;
        char[] c2 = null;
        char[] c3 = null;

        int i = index;
        int i1 = i + 5;
        position = i1 % 128;
        if (i1 % 2 == 0) {
            throw null;
        }
        if (in3 != null) {
            i += 105;
            position = i % 128;
            if (i % 2 == 0) {
                throw null;
            }
            c3 = in3.toCharArray();
        }
        if (in2 != null) {
            int i3 = position + 5;
            index = i3 % 128;
            c2 = in2.toCharArray();
        }
        if (in != null) {
            int i3 = position + 15;
            index = i3 % 128;
            if (i3 % 2 != 0) {
                throw null;
            }
            c = in.toCharArray();
        }
        char[] c4 = c2.clone();
        char[] c5 = c3.clone();

        c4[0] = (char) (grid ^ c4[0]);
        c5[2] += (char) pos;
        char[] res = new char[c.length];
        int i33 = 0;
        // Before each output char is read, ArrayMixer.mix updates both copies at the current
        // position; the parity of position + 33 selects which formula is applied.
        while (i33 < c.length) {
            int i34 = position + 33;
            index = i34 % 128;
            if (i34 % 2 != 0) {
                ArrayMixer.mix(c4, c5, i33);
                res[i33] = (char) (int) ((c[i33] ^ c4[(i33 * 3) >>> 3] ^ xorKey) / divisor % mask);
                i33 += 111;
            } else {
                ArrayMixer.mix(c4, c5, i33);
                res[i33] = (char) (int) (c[i33] ^ c4[(i33 + 3) % 4] ^ xorKey ^ divisor ^ mask);
                i33++;
            }
        }
        return new String(res);
    }

    @Override
    public String getMessage() {
        try {
            StringBuilder append = new StringBuilder().append(decode((char) 0, 0, "", "", "").intern());
            int i = position;
            index = (i + 43) % 128;
            index = (i + 71) % 128;
            Class<?> type;
            try {
                // A no-argument method of Object, named by decoded text, is invoked on this
                // instance and its result is used as a Class.
                type = (Class<?>) Object.class
                        .getMethod(decode((char) 0, 0, "", "", "").intern(), (Class<?>[]) null)
                        .invoke(this, (Object[]) null);
            } catch (Throwable e) {
                // Reflection wraps a failure of the invoked method, so its cause is rethrown when
                // present instead of the wrapper.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            StringBuilder builder = append.append(type.getName());
            String message = Telemetry.concat(decode((char) 0, 555351350, "", "", ""), builder);
            int i8 = position + 37;
            index = i8 % 128;
            return message;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
