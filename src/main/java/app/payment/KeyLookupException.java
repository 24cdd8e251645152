/*
 * Checked exception whose message is built at construction by decodeString, which turns an encoded
 * character source into text by shifting each character, rotating the array and optionally
 * reversing it. The static flowCounter and flowState are written only inside decodeString, where
 * their parity chooses between branches. On the first call flowCounter is 1, so next is 82, which
 * is even, and the decoding path is taken.
 */
package app.payment;

import app.util.ArrayCopier;

public class KeyLookupException extends Exception {

    private static int flowCounter = 1;
    private static int flowState = 0;
    private static int charBase = 97;

    public KeyLookupException() {
        // The decoded message is interned, so every instance shares one String object for it.
        super(decodeString(26, 6, "", 193, true).intern());
    }

    // Decodes the message by shifting, rotating and optionally reversing the characters.
    private static String decodeString(int length, int rotation, String source, int offset, boolean reverse) {
        int counter = flowCounter;
        int next = counter + 81;
        flowState = next % 128;
        if (next % 2 == 0) {
            Object raw;
            if ((source != null ? 6 : 81) != 81) {
                counter += 29;
                flowState = counter % 128;
                int parity = counter % 2;
                raw = source.toCharArray();
            } else {
                raw = source;
            }
            char[] chars = (char[]) raw;
            char[] out = new char[length];
            for (int j = 0; j < length; j++) {
                int step = flowCounter + 21;
                flowState = step % 128;
                int stepParity = step % 2;
                // Each output character is the source character plus offset minus charBase; with
                // offset 193 and charBase 97 that is a shift of +96, truncated to a char.
                out[j] = (char) ((out[j] = (char) (chars[j] + offset)) - charBase);
            }
            if (rotation > 0) {
                int step = flowState + 105;
                flowCounter = step % 128;
                int stepParity = step % 2;
                char[] temp = new char[length];
                // Rotation by a positive amount is delegated to ArrayCopier with a scratch array
                // of the same length; a rotation of zero or less leaves out unchanged.
                ArrayCopier.rotate(out, 0, temp, 0, length, length, rotation, temp, 0, out, rotation, temp, rotation, out, 0);
            }
            char[] result;
            if (reverse) {
                int step = flowCounter + 53;
                flowState = step % 128;
                int start;
                if ((step % 2 != 0 ? 49 : 50) != 49) {
                    result = new char[length];
                    start = 0;
                } else {
                    result = new char[length];
                    start = 1;
                }
                // Copies out back to front, so result[start] takes out[length - start - 1].
                for (; start < length; start++) {
                    result[start] = out[length - start - 1];
                }
            } else {
                result = out;
            }
            String builder = new String(result);
            int step = flowState + 43;
            flowCounter = step % 128;
            if ((step % 2 == 0 ? 1 : 0) != 1) {
                return builder;
            }
            try {
                throw null;
            } catch (Throwable th) {
                throw th;
            }
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

}
