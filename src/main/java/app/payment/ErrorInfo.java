/*
 * An exception that carries a detail string. Its getMessage joins decoded text, the name of a
 * class found by reflection, and the detail. decodeString picks one of three paths from the static
 * flags useBytes and useChars. Each path reads its input from last to first, uses each value to
 * index alphabet, and subtracts key. The static counters opCounter and opIndex are updated as side
 * effects and decide some branches. Any Throwable leaves through sneakyThrow unchanged.
 */
package app.payment;

import com.cysafen.cbp.generic.common.model.ModelException;

public class ErrorInfo extends ModelException {

    private static int opCounter = 1;

    private static int opIndex;

    private static boolean useBytes = true;

    private static int key = 165;

    private static boolean useChars = true;

    private static char[] alphabet = {};
    private final String detail;

    public ErrorInfo(String detail) {
        this.detail = detail;
    }

    // Decodes an obfuscated string constant from one of the three given sources.
    private static String decodeString(int[] indexOffsets, int modulo, String byteBlob, String charBlob) {
        // Every failure, including checked ones such as an unsupported charset name from getBytes,
        // is rethrown unwrapped by the catch below.
        try {
            char[] chars = null;
            if (charBlob != null) {
                int y = opCounter + 91;
                opIndex = y % 128;
                if (y % 2 != 0) {
                    chars = charBlob.toCharArray();
                    int fault = 80 / 0;
                } else {
                    chars = charBlob.toCharArray();
                }
            }
            byte[] bytes = byteBlob != null ? byteBlob.getBytes("") : null;
            char[] alpha = ErrorInfo.alphabet;
            int k = ErrorInfo.key;

            // No method here assigns useBytes or useChars, so with their initial true values the
            // byte path is the one taken.
            if (useBytes) {
                int len = bytes.length;
                char[] out = new char[len];
                for (int i = 0; (i < len ? '1' : (char)30) == '1'; i++) {
                    int z = opIndex + 79;
                    opCounter = z % 128;

                    // out[0] comes from the last byte, so with len 3 the byte indexes are read as
                    // 2, 1, 0. Each character is alpha[byte + modulo] - key; for example, an
                    // alphabet entry of 200 with key 165 gives 35.
                    int idx = len - 1 - i;
                    char c = alpha[bytes[idx] + modulo];
                    out[i] = (char)(c - k);
                }
                return new String(out);
            } else if (useChars) {
                int len = chars.length;
                char[] out = new char[len];
                for (int i = 0; (i < len ? '(' : '-') == '(';) {
                    int y2 = opCounter + 19;
                    opIndex = y2 % 128;
                    if (!((y2 % 2 != 0 ? '&' : 'A') != '&')) {
                        out[i] = (char)(alpha[chars[len % 0 * i] >>> modulo] << k);
                        i += 29;
                    } else {
                        char original = chars[len - 1 - i];
                        char c = alpha[original - modulo];
                        out[i] = (char)(c - k);
                        i++;
                        continue;
                    }
                }
                return new String(out);
            } else {
                // Fallback path: indexOffsets is read in reverse, and each entry minus modulo is
                // used as the alphabet index.
                int len = indexOffsets.length;
                char[] out = new char[len];
                for (int i = 0; (i < len ? '0' : '!') == '0'; i++) {
                    char c = alpha[indexOffsets[len - 1 - i] - modulo];
                    out[i] = (char)(c - k);
                    int z2 = opIndex + 57;
                    opCounter = z2 % 128;
                }
                return new String(out);
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Builds the message as a decoded prefix, a class name, a decoded separator and then detail.
     */
    @Override
    public String getMessage() {
        try {
            StringBuilder sb = new StringBuilder()
                    .append(decodeString(null, 127, "", null).intern());
            int a = opCounter;
            int b = a + 21;
            opIndex = b % 128;
            // Reduces to c = a + 13, since (a ^ 13) + 2(a & 13) equals a + 13.
            int c = (a & ~13 | ~a & 13) + ((a & 13) << 1);
            opIndex = c % 128;
            Class<?> clazz;
            try {
                // Looks up a public no-argument method of Object by a decoded name, invokes it on
                // this exception, and casts the result to Class.
                clazz = (Class<?>) Object.class
                        .getMethod(decodeString(null, 127, "", null).intern(), (Class<?>[]) null)
                        .invoke(this, (Object[]) null);
            } catch (Throwable e) {
                // Method.invoke wraps what the called method throws in InvocationTargetException,
                // so the cause is rethrown when present; otherwise the lookup's own error is
                // rethrown.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            String message = sb.append(clazz.getName())
                    .append(decodeString(null, 127, "", null).intern())
                    .append(detail)
                    .toString();
            int f = opCounter;
            // g equals f + 37, so an odd opCounter gives an even g and returns the message; for
            // example, an opCounter of 1 gives 38.
            int g = (f ^ 37) - ~((f & 37) * 2) - 1;
            opIndex = g % 128;

            if (!(g % 2 != 0)) {
                return message;
            }
            throw null;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * The cast to T is erased, so the original throwable, checked or not, propagates unwrapped.
     * Callers write throw sneakyThrow(t) only so the compiler sees the branch end.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
