/*
 * Builds its exception message on demand. getMessage decodes fixed text with decodeString, looks
 * up a public no-argument method of Object by a decoded name and calls it on this exception to get
 * a Class, then passes a decoded separator and the text plus that class's name to StringUtil.join.
 * Both methods read and update the static cursor fields, so the values they see depend on earlier
 * calls.
 */
package app.payment;

import app.util.ArrayCopier;
import app.util.StringUtil;
import com.cysafen.cbp.generic.common.model.ModelException;

public class DetailedError extends ModelException {
    // rolling state consulted by the integrity checks below
    private static int cursor = 0;
    private static int nextCursor = 1;
    private static int decodeOffset = 171;

    /**
     * Makes a string of length characters: each source character is shifted by shift and reduced
     * by decodeOffset, ArrayCopier.rotate rearranges the buffer when key is positive, and apply
     * reverses it, e.g. with length 3 the odd-parity branch copies cs[2], cs[1], cs[0].
     */
    private static String decodeString(int length, int key, String applicator, int shift, boolean apply) {
        int step = cursor + 61;
        nextCursor = step % 128;
        if (step % 2 == 0) {
            throw new NullPointerException();
        }
        char[] source = applicator != null ? applicator.toCharArray() : null;
        char[] cs = new char[length];
        for (int i = 0; i < length; i++) {
            cursor = (nextCursor + 79) % 128;
            cs[i] = (char) ((char) (source[i] + shift) - decodeOffset);
        }
        if (key > 0) {
            cursor = (nextCursor + 85) % 128;
            char[] cs2 = new char[length];
            ArrayCopier.rotate(cs, 0, cs2, 0, length, length, key, cs2, 0, cs, key, cs2, key, cs, 0);
        }
        char[] cs5;
        if (apply) {
            cs5 = new char[length];
            int n2 = 0;
            while (n2 < length) {
                int state = cursor;
                int parity = state + 105;
                nextCursor = parity % 128;
                if (parity % 2 == 0) {
                    cs5[n2] = cs[length << n2 >>> 1];
                    n2 += 99;
                } else {
                    cs5[n2] = cs[length - n2 - 1];
                    n2++;
                }
                nextCursor = (state + 93) % 128;
            }
        } else {
            cs5 = cs;
        }
        return new String(cs5);
    }

    @Override
    public String getMessage() {
        try {
            StringBuilder stringBuilder = new StringBuilder().append(decodeString(8, 1, "", 266, true).intern());
            cursor = (nextCursor + 77) % 128;
            Class<?> type;
            try {
                // The result is cast to Class, so the decoded name must resolve to an Object
                // method returning one.
                type = (Class<?>) Object.class
                        .getMethod(decodeString(8, 6, "", 273, false).intern())
                        .invoke(this);
            } catch (Throwable e) {
                // Reflective invocation wraps failures, so the underlying cause is rethrown when
                // present.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            String message = StringUtil.join(decodeString(9, 9, "", 269, false), stringBuilder.append(type.getName()));
            nextCursor = (cursor + 41) % 128;
            return message;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    // rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the throwable leaves with its own type; the RuntimeException
        // return type only lets callers write throw rethrow(e).
        throw (T) thrown;
    }
}
