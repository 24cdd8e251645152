/*
 * Checks support by recording a string rebuilt from static lookup tables and then asking
 * HashVerifier about the context. decode turns its offset arguments into a length and a table
 * position, and isSupported passes it one fixed set of arguments before running the verification.
 * The static counters are stepped throughout, but isSupported's return value depends only on the
 * verifier result.
 */
package app.payment;

import android.content.Context;

public abstract class SupportChecker {
    private static int counter = 1;
    private static int shadowCounter;
    private static short[] shortTable;
    /**
     * The start argument passed by isSupported cancels this value, so the reads there count from
     * index zero.
     */
    private static int indexOffset = -335053445;
    private static int charOffset = -1653480622;
    private static final String LABEL = null;
    private static int lengthOffset = 10;
    private static byte[] byteTable = {};

    // Rebuilds a string from the lookup tables, one char at a time, walking the table backwards
    private static String decode(short delta, byte xorKey, int start, int lengthDelta, int firstChar) {
        StringBuilder builder = new StringBuilder();
        int base = lengthOffset;
        int length = lengthDelta + base;
        int fromTable;
        // A computed length of -1 means the real length is stored in the table at indexOffset +
        // start.
        if (length == -1) {
            int next = counter + 103;
            shadowCounter = next % 128;
            int parity = next % 2;
            fromTable = 1;
        } else {
            fromTable = 0;
        }
        if (fromTable != 0) {
            byte[] bytes = byteTable;
            if (bytes != null) {
                int next = shadowCounter + 93;
                counter = next % 128;
                int parity = next % 2;
                // Byte and short entries are added to lengthOffset and truncated to their own
                // width, so a stored length wraps if the sum overflows.
                length = (byte) (bytes[indexOffset + start] + base);
            } else {
                length = (short) (shortTable[indexOffset + start] + base);
            }
        }
        if (length > 0) {
            // When the length came from the table, the extra 1 keeps the backward walk off that
            // length slot, so the last read is at start + indexOffset + 1.
            int position = start + length - 2 + indexOffset + (fromTable != 0 ? 1 : 0);
            char current = (char) (firstChar + charOffset);
            builder.append(current);
            for (int index = 1; index < length; index++) {
                int step = shadowCounter + 13;
                counter = step % 128;
                short value;
                if (step % 2 != 0) {
                    if (byteTable == null) {
                        value = (short) (shortTable[position] + delta);
                    } else {
                        value = (byte) (byteTable[position] + delta);
                    }
                } else {
                    byte[] bytes = byteTable;
                    int trap = 9 / 0;
                    if (bytes == null) {
                        value = (short) (shortTable[position] + delta);
                    } else {
                        value = (byte) (byteTable[position] + delta);
                    }
                }
                position--;
                // Each char is the previous char plus the XORed table value, so every output char
                // depends on all the chars before it.
                current += value ^ xorKey;
                builder.append(current);
            }
        }
        return builder.toString();
    }

    public static boolean isSupported(Context context) {
        int start = counter;
        int next = (start & 0x71) + (start | 0x71);
        shadowCounter = next % 128;
        int parity = next % 2;
        // lengthDelta -4 plus lengthOffset 10 gives six chars, and start cancels indexOffset, so
        // the reads begin at position 4 and step down to 0.
        Debug.setValue(decode((short) -101, (byte) 105, 335053445, -4, 1653480671).intern());
        int result = HashVerifier.verifyDefault(context);
        boolean supported = false;
        // Any nonzero verifier result counts as supported; zero leaves the default false.
        if (result != 0) {
            int current = counter;
            int low = current & 0x79;
            int high = -(-(current | 0x79));
            int sum = (low ^ high) + ((high & low) << 1);
            int mirrored = sum % 128;
            shadowCounter = mirrored;
            int sumParity = sum % 2;
            int advanced = ((mirrored | 1) << 1) - (~mirrored & 1 | mirrored & ~1);
            counter = advanced % 128;
            int advancedParity = advanced % 2;
            supported = true;
        } else {
            int current = shadowCounter;
            int advanced = (current ^ 0x27) + ((current & 0x27) << 1);
            counter = advanced % 128;
            int advancedParity = advanced % 2;
        }
        int last = counter + 103;
        shadowCounter = last % 128;
        int lastParity = last % 2;
        return supported;
    }
}
