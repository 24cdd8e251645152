/*
 * Turns encoded input into strings by mapping each element, taken from the end backwards, through
 * a lookup table and subtracting a fixed shift. The static block runs initialize before LOCK is
 * created, which sets shift, the table and the two mode flags. decode reads those statics and
 * takes its input from one of three sources: the bytes of byteText, the chars of charText, or the
 * codes array. The class cannot be instantiated, and LOCK is a single public object made once at
 * class load.
 */
package app.payment;

import java.io.UnsupportedEncodingException;

public final class StringCipher {

    private static int shift;

    private static char[] table;

    private static boolean charInput;

    private static boolean byteInput;

    // Obfuscation counters.
    private static int cycle;

    public static final Object LOCK;

    private static int phase;

    static {
        phase = 1;
        initialize();
        LOCK = new Object();
        phase = (cycle + 121) % 128;
    }

    private StringCipher() {
        // Throwing here keeps the class static-only, even when the constructor is reached through
        // reflection.
        throw new UnsupportedOperationException(decode(null, 127, "", null).intern());
    }

    /**
     * Being public, this can be called again later, and each call resets shift, table and both
     * flags for every decode that follows.
     */
    public static void initialize() {
        shift = 225;
        charInput = true;
        byteInput = true;
        table = new char[]{};
    }

    // Maps each input code, read back to front, through the lookup table.
    private static String decode(int[] codes, int base, String byteText, String charText) {
        try {
            char[] chars = null;
            if (charText != null) {
                int next = cycle + 91;
                phase = next % 128;
                if (next % 2 == 0) {
                    charText.toCharArray();
                    try {
                        throw null;
                    } catch (Throwable th) {
                        throw th;
                    }
                }
                chars = charText.toCharArray();
            }
            // ISO-8859-1 maps each char below 256 to one byte. It is a charset every Java platform
            // must support, so the catch below is not expected to run.
            byte[] bytes = byteText != null ? byteText.getBytes("ISO-8859-1") : null;
            char[] lookup = table;
            int delta = shift;
            // With byteInput true, as initialize sets it, the byte branch further down is taken
            // and the char and code branches are skipped.
            if (!byteInput) {
                if (charInput) {
                    int length = chars.length;
                    char[] result = new char[length];
                    for (int index = 0; index < length; index++) {
                        // Char mode subtracts base from each char before indexing, whereas byte
                        // mode adds it.
                        result[index] = (char) (lookup[chars[length - 1 - index] - base] - delta);
                    }
                    return new String(result);
                }
                int length = codes.length;
                char[] result = new char[length];
                for (int index = 0; index < length; index++) {
                    cycle = (phase + 65) % 128;
                    result[index] = (char) (lookup[codes[length - 1 - index] - base] - delta);
                }
                return new String(result);
            }
            cycle = (phase + 23) % 128;
            int length = bytes.length;
            char[] result = new char[length];
            for (int index = 0; index < length; index++) {
                // Bytes are signed, so adding base moves their range of -128 to 127 into the
                // table. With base 127, a byte of -1 reads lookup[126], and the first output char
                // comes from the last input byte.
                result[index] = (char) (lookup[bytes[length - 1 - index] + base] - delta);
            }
            return new String(result);
        } catch (UnsupportedEncodingException e) {
            // T is inferred as an unchecked type at this call, so the checked exception leaves
            // without being declared. Writing the call as a throw tells the compiler this path
            // ends here.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
