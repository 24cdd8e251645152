/*
 * Builds the exception message from strings decoded out of the static byte table and the name of a
 * Class obtained reflectively from this exception. Any failure is rethrown unchecked. The decoder
 * and getMessage also step the static counters stateA and stateB modulo 128.
 */
package app.payment;

import app.util.StringUtil;
import com.cysafen.cbp.generic.common.model.ModelException;

public class StoreException extends ModelException {
    private static int stateA;
    private static int stateB = 1;
    private static int offset = 110;
    private static short[] shortData;
    private static byte[] byteData = {-102, 90, 38, 85, 35, 41, 63, -43, -61, 40, -4, 30, -34, 47, 17, 21, -94, 15, -76, -94,
            22, 97, 0, 0, 0};
    private static int keyA = 1680469141;
    private static int keyB = 780444779;

    // Decodes an obfuscated string from the encoded data table.
    private static String decodeString(short delta, byte mask, int start, int lengthBase, int firstChar) {
        StringBuilder builder = new StringBuilder();
        int base = offset;
        // With offset 110, the shown calls pass -102 and -101, giving lengths 8, 8 and 9; only a
        // length of -1 would take the length from the table instead.
        int length = lengthBase + base;
        int zero = 0;
        int count = 1;
        int fromTable;
        if ((length == -1 ? 0 : 1) != 0) {
            fromTable = 0;
        } else {
            int step = stateA + 49;
            stateB = step % 128;
            int parity = step % 2;
            fromTable = 1;
        }
        if (fromTable != 0) {
            byte[] data = byteData;
            if (data != null) {
                int step = stateB + 107;
                stateA = step % 128;
                length = (byte) (step % 2 != 0 ? data[start >> keyA] * base : data[keyA + start] + base);
            } else {
                length = (short) (shortData[keyA + start] + base);
            }
        }
        if (length > 0) {
            // Adding keyA cancels the negative start arguments, so the three calls read downward
            // from entries 6, 13 and 21 to entries 0, 7 and 14.
            int index = start + length - 2 + keyA + (fromTable != 0 ? 1 : zero);
            char c = (char) (firstChar + keyB);
            builder.append(c);
            while (count < length) {
                int step = stateA + 13;
                int next = step % 128;
                stateB = next;
                int parity = step % 2;
                byte[] data = byteData;
                if (data != null) {
                    // Each char is the previous one plus ((byte)(entry + delta)) ^ mask, narrowed
                    // back to char, so every output char depends on all earlier ones.
                    c += (byte) (data[index] + delta) ^ mask;
                    index--;
                } else {
                    c += (short) (shortData[index] + delta) ^ mask;
                    next += 59;
                    stateA = next % 128;
                    int parity2 = next % 2;
                    index--;
                }
                builder.append(c);
                count++;
                int step2 = stateB + 73;
                stateA = step2 % 128;
                int parity3 = step2 % 2;
            }
        }
        return builder.toString();
    }

    @Override
    public String getMessage() {
        try {
            StringBuilder builder = new StringBuilder()
                    .append(decodeString((short) -64, (byte) -29, -1680469141, -102, -780444702).intern());
            int counter = stateA;
            // These lines set stateB to (stateA + 125) % 128, and the next two set stateA to
            // stateB + 7.
            int sum = ((counter | 0x7e) << 1) - (counter ^ 0x7e);
            int step = ~sum + ((sum & ~0) << 1);
            int next = step % 128;
            stateB = next;
            int parity = step % 2;
            int sum2 = ((next | 8) << 1) - (next ^ 8);
            int step2 = ((sum2 | 0xffffffff) << 1) - ~sum2;
            stateA = step2 % 128;
            int parity2 = step2 % 2;
            Class cls;
            try {
                // Calls a no-argument Object method, named by a decoded string, on this exception
                // and casts its result to Class.
                cls = (Class) Object.class
                        .getMethod(decodeString((short) -2, (byte) -45, -1680469134, -102, -780444676).intern(), null)
                        .invoke(this, null);
            } catch (Throwable e) {
                // Reflection wraps what the invoked method throws in an InvocationTargetException,
                // so the cause is rethrown when present.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            StringBuilder named = builder.append(cls.getName());
            String message = StringUtil.appendAndBuild(decodeString((short) 38, (byte) -56, -1680469127, -101, -780444747), named);
            int step3 = stateB + 100;
            int step4 = (step3 & ~0) + (step3 | 0xffffffff);
            stateA = step4 % 128;
            if ((step4 % 2 != 0 ? 58 : 77) == 77) {
                return message;
            }
            throw null;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable propagates unchanged with
        // no throws clause needed.
        throw (T) thrown;
    }
}
