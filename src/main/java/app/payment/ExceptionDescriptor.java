/*
 * Builds this exception's message from a decoded prefix and the name of a Class, then passes the
 * result and a decoded pattern to StringUtil.format. The Class is obtained by reflectively
 * invoking, on this exception, a no-argument Object method whose name also comes from decode.
 * decode rebuilds each text from the static byte table. The static counters are shared by every
 * instance; each call advances them, and their parity picks the arithmetic branch that decode and
 * getMessage take.
 */
package app.payment;

import com.cysafen.cbp.generic.common.model.ModelException;
import app.util.StringUtil;

public class ExceptionDescriptor extends ModelException {
    // Counters driving the opaque branch checks
    private static int stepCounter = 0;
    private static int turnCounter = 1;
    private static int lengthOffset = 116;
    private static byte[] encodedBytes = new byte[]{(byte) 227, (byte) 35, (byte) 47, 32, (byte) 42, 52, (byte) 70, (byte) 86, (byte) 104, (byte) 75, (byte) 127, (byte) 37, (byte) 101, (byte) 84, (byte) 17, (byte) 5, (byte) 18, (byte) 15, (byte) 36, (byte) 18, (byte) 6, (byte) 97, (byte) 0, (byte) 0, (byte) 0};
    private static int indexOffset = -1403228148;
    private static short[] encodedShorts = null;

    private static int charOffset = 372755626;

    // Rebuilds an encoded string from the lookup table
    private static String decode(short key, byte mask, int index, int length, int firstChar) {
        // The character count is length plus lengthOffset. The first character is firstChar plus
        // charOffset, and each further character is derived from the previous one and a table byte
        // adjusted by key and mask. A count of zero or less returns an empty string.
        StringBuilder stringBuilder = new StringBuilder();
        int offset = lengthOffset;
        int count = length + offset;
        int oddMarker = 63;
        int fromTable;
        // A count of exactly -1 means the count itself is read from the table. If the parity is
        // odd instead, count stays -1 and an empty string is returned.
        if (count == -1) {
            int next = turnCounter + 117;
            stepCounter = next % 128;
            if ((next % 2 != 0 ? 3 : 63) != 3) {
                fromTable = 1;
            } else {
                fromTable = 0;
            }
        } else {
            fromTable = 0;
        }
        if (fromTable != 0) {
            byte[] bytes = encodedBytes;
            if (bytes != null) {
                int next = stepCounter + 47;
                turnCounter = next % 128;
                count = (byte) ((next % 2 == 0 ? 28 : oddMarker) != 28 ? bytes[indexOffset + index] + offset : bytes[index >>> indexOffset] >> offset);
            } else {
                count = (short) (encodedShorts[indexOffset + index] + offset);
            }
        }
        if (count > 0) {
            int next = turnCounter + 103;
            stepCounter = next % 128;
            int parity = next % 2;
            // Example from getMessage: 1403228148 plus indexOffset is 0 and -108 + 116 gives count
            // 8, so position starts at 6 and the odd branch steps back one byte per character.
            int position = index + count - 2 + indexOffset + (fromTable != 0 ? 1 : 0);
            char c = (char) (firstChar + charOffset);
            stringBuilder.append(c);
            int n = 1;
            while (n < count) {
                int step = stepCounter;
                int stepNext = step + 29;
                turnCounter = stepNext % 128;
                int stepParity = stepNext % 2;
                byte[] bytes = encodedBytes;
                if (bytes != null) {
                    step += 23;
                    turnCounter = step % 128;
                    int nextPosition;
                    int value;
                    if ((step % 2 == 0 ? 0 : 1) != 0) {
                        nextPosition = position - 1;
                        value = c + ((byte) (bytes[position] + key) ^ mask);
                    } else {
                        nextPosition = position + 95;
                        value = c * ((byte) (bytes[position] % key) & mask);
                    }
                    c = (char) value;
                    position = nextPosition;
                } else {
                    c += (short) (encodedShorts[position] + key) ^ mask;
                    position--;
                }
                stringBuilder.append(c);
                n++;
                int turn = turnCounter + 71;
                stepCounter = turn % 128;
                int turnParity = turn % 2;
            }
        }
        return stringBuilder.toString();
    }

    @Override
    public String getMessage() {
        try {
            StringBuilder builder = new StringBuilder()
                    .append(decode((short) -42, (byte) 0, 1403228148, -108, -372755549).intern());
            int next = turnCounter + 88 - 1;
            stepCounter = next % 128;
            int parity = next % 2;
            Class type;
            try {
                // A null parameter array selects the no-argument overload. invoke runs it on this
                // exception, and its result is cast to Class so its name can be appended.
                type = (Class) Object.class
                        .getMethod(decode((short) -86, (byte) 0, 1403228155, -108, -372755523).intern(), null)
                        .invoke(this, null);
            } catch (Throwable e) {
                // invoke wraps whatever the target throws, so the cause is rethrown when present,
                // and the reflective failure itself otherwise.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            StringBuilder withName = builder.append(type.getName());
            String message = StringUtil.format(decode((short) -18, (byte) 0, 1403228162, -107, -372755594), withName);
            int step = stepCounter;
            int sum = (step & 0x48) + (step | 0x48);
            // (sum | -1) << 1 is -2, and -2 - ~sum is sum - 1. So after is stepCounter + 71; from
            // 0 that gives 71.
            int after = ((sum | 0xffffffff) << 1) - ~sum;
            turnCounter = after % 128;
            int afterParity = after % 2;
            return message;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Rethrows any Throwable, checked ones included, without declaring it, because the cast to the
     * erased type variable T does no runtime check.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
