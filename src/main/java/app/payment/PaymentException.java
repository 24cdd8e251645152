/*
 * A ModelException whose message text is not stored but rebuilt on every getMessage call by
 * decryptString from the static keyTable. decryptString copies a slice of that table and may apply
 * up to four transforms in fixed order. Each char can be mixed with a byte of the key string and
 * the previous output char, then the result is rotated, reversed and shifted down. The static ints
 * errorIndex and keyIndex are shared by both methods and rewritten on nearly every step. The
 * parity of these ints decides which branch runs.
 */
package app.payment;

import app.util.ArrayUtil;

import com.cysafen.cbp.generic.common.model.ModelException;

public class PaymentException extends ModelException
{
    /**
     * Rolling values kept modulo 128, so each stays within 0 to 127 after every update.
     */
    private static int errorIndex;
    private static char[] keyTable;
    private static int keyIndex;
    
    static {
        PaymentException.errorIndex = 0;
        PaymentException.keyIndex = 1;
        PaymentException.keyTable = new char[0];
    }
    
    // Builds a string from keyTable; array holds offset, length, shift and rotation.
    private static String decryptString(final boolean b, final int[] array, final String s) {
        try {
            // Parity picks the path. With keyIndex at its initial 1, step is 86, which is even, so
            // the string is built. An odd step reaches throw null.
            final int step = PaymentException.keyIndex + 85;
            PaymentException.errorIndex = step % 128;
            if (step % 2 == 0) {
                final byte[] bytes = (s != null) ? s.getBytes("") : null;
                final int offset = array[0];
                final int length = array[1];
                final int shift = array[2];
                final int rotation = array[3];
                final char[] source = new char[length];
                System.arraycopy(PaymentException.keyTable, offset, source, 0, length);
                char[] chars;
                if (bytes != null) {
                    PaymentException.errorIndex = (PaymentException.keyIndex + 7) % 128;
                    chars = new char[length];
                    char previous = '\0';
                    for (int i = 0; i < length; i++) {
                        PaymentException.keyIndex = (PaymentException.errorIndex + 5) % 128;
                        // Each output char is the source char doubled, plus one when the matching
                        // key byte equals 1, minus the previous output char. previous starts at
                        // zero, so a source 'a' (97) with byte 0 gives 194 first.
                        if (bytes[i] != 1) {
                            chars[i] = (char)((source[i] << 1) - previous);
                        }
                        else {
                            chars[i] = (char)((source[i] << 1) + 1 - previous);
                        }
                        previous = chars[i];
                    }
                }
                else {
                    chars = source;
                }
                // Only a positive rotation calls ArrayUtil.copyRanges, which works into a fresh
                // buffer of the same length. Zero or a negative value skips it.
                if (rotation > 0) {
                    PaymentException.keyIndex = (PaymentException.errorIndex + 107) % 128;
                    final char[] rotated = new char[length];
                    ArrayUtil.copyRanges(chars, 0, rotated, 0, length, length, rotation, rotated, 0, chars, rotation, rotated, rotation, chars, 0);
                    PaymentException.keyIndex = (PaymentException.errorIndex + 85) % 128;
                }
                if (b) {
                    final char[] reversed = new char[length];
                    int i = 0;
                    // On an even check, index i takes chars[length - i - 1], mirroring the array.
                    // An odd check takes another index and jumps i by 122.
                    while (i < length) {
                        final int check = PaymentException.keyIndex + 73;
                        PaymentException.errorIndex = check % 128;
                        if (check % 2 != 0) {
                            reversed[i] = chars[length >>> i >> 0];
                            i += 122;
                            continue;
                        }
                        reversed[i] = chars[length - i - 1];
                        i++;
                    }
                    chars = reversed;
                }
                // Compound subtraction on a char wraps modulo 65536, so a char smaller than the
                // shift becomes a high value instead of a negative one.
                if (shift > 0) {
                    for (int i = 0; i < length; i++) {
                        chars[i] -= array[2];
                    }
                }
                return new String(chars);
            }
            // throw null raises a NullPointerException, which the catch below passes on unchanged.
            throw null;
        }
        catch (Throwable t) {
            throw rethrow(t);
        }
    }
    
    /**
     * The unchecked cast to T lets any Throwable, checked ones included, leave without a throws
     * clause. The RuntimeException return type only allows callers to write throw rethrow(t),
     * since the method never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(final Throwable t) throws T {
        throw (T)t;
    }
    
    @Override
    public String getMessage() {
        // keyIndex parity chooses whether decryptString reverses the chars. Initial keyIndex 1
        // gives 54, which is even, so the false (no reversal) call runs.
        final int step = PaymentException.keyIndex + 0x35;
        PaymentException.errorIndex = step % 128;
        String s;
        if (step % 2 != 0) {
            s = decryptString(true, new int[0], "");
        }
        else {
            s = decryptString(false, new int[0], "");
        }
        // Interning returns the pooled instance, so repeated calls with the same text give the
        // same String object.
        final String intern = s.intern();
        PaymentException.errorIndex = (PaymentException.keyIndex + 0x69) % 128;
        return intern;
    }
}
