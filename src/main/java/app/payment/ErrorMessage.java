/*
 * Builds an exception message from three pieces: a decoded prefix, the name of a Class got by a
 * reflected no-argument call on this exception, and a decoded suffix joined by
 * StringUtil.appendAndBuild. decodeString rebuilds each piece from the static bytes table. It
 * starts from charBase plus saltB and adds one table entry for each following char. The static
 * counters writeIndex and readIndex are shared by every instance and stepped modulo 128 as it
 * runs.
 */
package app.payment;

import app.util.StringUtil;

import com.cysafen.cbp.generic.common.model.ModelException;

public class ErrorMessage extends ModelException {

    private static int writeIndex = 1;
    private static int readIndex;

    private static short[] shorts;
    private static byte[] bytes = {
            0x1b, 0x5b, 0x67, 0x58, 0x62, 0x6c, 0x7e, 0x41,
            0x53, 0x36, 0x6a, 0x10, 0x50, 0x3f, -0x73, -0x7f,
            -0x72, -0x75, -0x60, -0x72, -0x7e, -0x23, 0x0, 0x0,
            0x0
    };

    /**
     * saltA cancels the keyIndex each call passes, giving table positions 0, 7 and 14 for the
     * three calls. saltB is added to charBase to form the first char.
     */
    private static int saltA = -1558610769;
    private static int saltB = -1928622025;

    /**
     * Added to lengthBase to give the char count: -13 + 21 = 8 and -12 + 21 = 9 for the calls in
     * getMessage.
     */
    private static int offset = 21;

    // Decodes an obfuscated string from the byte (or short) table.
    private static String decodeString(short shortSalt, byte byteSalt, int keyIndex, int lengthBase, int charBase) {

        StringBuilder sb = new StringBuilder();

        int offsetAdjusted = offset;

        int length = lengthBase + offsetAdjusted;
        boolean arrToggle;
        // With the shown calls the length is 8 or 9, not -1. So arrToggle is false and lengthBase
        // + offset is used as is.
        if (length == -1) {
            int nextIndex = writeIndex + 31;
            readIndex = nextIndex % 128;
            arrToggle = nextIndex % 2 == 0;
        } else {
            int nextIndex = writeIndex + 109;
            readIndex = nextIndex % 128;
            int modResult = nextIndex % 2;
            arrToggle = false;
        }

        if (arrToggle && bytes == null) {
            length = (short) (shorts[saltA + keyIndex] + offsetAdjusted);
        } else if (arrToggle) {
            int nextIndex = readIndex + 49;
            writeIndex = nextIndex % 128;
            length = (byte) (nextIndex % 2 == 0
                    ? bytes[saltA + keyIndex] * offsetAdjusted
                    : bytes[saltA + keyIndex] + offsetAdjusted);
        }

        // A non-positive length yields an empty string.
        if (length > 0) {
            // Start of a backward walk through the table. For keyIndex 1558610769 and length 8,
            // keyIndex + saltA is 0, so reading starts at 6 and ends at 0 after seven steps.
            int keyIndexAdjusted = keyIndex + length - 2 + saltA + (arrToggle ? 1 : 0);
            char first = (char) (charBase + saltB);
            sb.append(first);

            for (int i = 1; i < length; i++) {
                int current = readIndex;
                int nextIndex = current + 75;
                int nextWrite = nextIndex % 128;
                writeIndex = nextWrite;
                if (nextIndex % 2 == 0) {
                    throw null;
                }
                if (bytes != null) {
                    current += 111;
                    writeIndex = current % 128;
                    int modResult = current % 2;
                    // Each step adds (entry + shortSalt), narrowed to a byte and XORed with
                    // byteSalt, to the previous char. So each char depends on all earlier ones,
                    // and char arithmetic wraps at 16 bits.
                    first += (byte) (bytes[keyIndexAdjusted] + shortSalt) ^ byteSalt;
                    keyIndexAdjusted--;
                } else {
                    first += (short) (shorts[keyIndexAdjusted] + shortSalt) ^ byteSalt;
                    nextWrite += 47;
                    readIndex = nextWrite % 128;
                    int modResult = nextWrite % 2;
                    keyIndexAdjusted--;
                }
                sb.append(first);
            }
        }
        return sb.toString();
    }

    @Override
    public String getMessage() {
        try {
            StringBuilder sb = new StringBuilder()
                    .append(decodeString((short) -98, (byte) 0x0, 1558610769, -13, 1928622102).intern());
            int state = readIndex;
            int nextIndex = ((state | 0x42) << 1) - (state ^ 0x42) - 1;
            int nextWrite = writeIndex = nextIndex % 128;
            int modResult = nextIndex % 2;

            int seed = nextWrite + 42;
            // ((seed | -1) << 1) - ~seed equals seed - 1, so readIndex becomes writeIndex + 41
            // modulo 128.
            int intermediate = ((seed | 0xffffffff) << 1) - ~seed;
            readIndex = intermediate % 128;
            int seedParity = intermediate % 2;

            Class<?> c;
            try {
                // Invokes a no-argument Object method, named by decodeString, on this exception
                // and casts the result to Class. Its getName() follows the prefix.
                c = (Class<?>) Object.class
                        .getMethod(decodeString((short) -65, (byte) 0x0, 1558610776, -13, 1928622128).intern(), null)
                        .invoke(this, null);
            } catch (Throwable e) {
                // Unwraps the reflective wrapper so the invoked method's own exception propagates.
                // The wrapper itself is rethrown only when it has no cause.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }

            StringBuilder withName = sb.append(c.getName());
            String result = StringUtil.appendAndBuild(decodeString((short) 114, (byte) 0x0, 1558610783, -12, 1928622057), withName);
            int current = writeIndex;
            int after = (current ^ 0x4d) - ~-(-((current & 0x4d) << 1)) - 1;
            readIndex = after % 128;
            if ((after % 2 != 0 ? 77 : 79) != 77) {
                return result;
            }
            int trap = 49 / 0;
            return result;
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erased cast: any throwable leaves unchanged without a throws clause.
        throw (T) thrown;
    }
}
