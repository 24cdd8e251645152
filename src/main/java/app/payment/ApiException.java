/*
 * Builds this exception's message by joining a string produced by decode, the name of the class
 * returned by a reflective call, and a second decoded string through StringUtil.concat. decode
 * reads its characters from the static tables and updates the static counters state and stateSum,
 * which getMessage also reads and writes. These counters are static, so every instance and every
 * call shares them. Any failure, including one thrown inside the reflective call, leaves
 * getMessage unchecked through rethrow.
 */
package app.payment;

import com.cysafen.cbp.generic.common.model.ModelException;

import app.util.StringUtil;

public class ApiException extends ModelException {

    private static int state;
    private static short[] inputShorts;
    private static int index = 44;
    private static int stateSum = 1;
    private static byte[] inputBytes = {};
    private static int hash = 1956728402;
    private static int adler = 640214721;

    // Decodes an obfuscated string from the byte (or short) table
    private static String decode(short delta, byte mask, int offset, int length, int firstChar) {
        StringBuilder builder = new StringBuilder();
        // The char count is length plus index: with index 44, a length of -36 gives 8 characters.
        // Only a length of -45 makes the count -1, and only then, on an even counter, is the count
        // read from the table instead.
        int bias = index;
        int count = length + bias;
        boolean fromTable;
        if (count == -1) {
            int next = stateSum + 83;
            state = next % 128;
            fromTable = next % 2 == 0;
        } else {
            fromTable = false;
        }
        if (fromTable) {
            int next = state + 81;
            stateSum = next % 128;
            byte[] bytes = inputBytes;
            if (bytes != null) {
                count = (byte) (bytes[hash + offset] + bias);
            } else {
                count = (short) (inputShorts[hash + offset] + bias);
            }
        }
        if (count > 0) {
            int next = state + 25;
            int counter = next % 128;
            stateSum = counter;
            // Reading starts at offset + hash + count - 2 and moves one entry back for each
            // character.
            int position = offset + count - 2 + hash;
            int extra;
            if (fromTable) {
                counter += 111;
                state = counter % 128;
                extra = counter % 2 == 0 ? 1 : 0;
            } else {
                extra = 0;
            }
            position += extra;
            // The first character needs no table entry; it is firstChar shifted by adler.
            char current = (char) (firstChar + adler);
            builder.append(current);
            for (int i = 1; i < count; i++) {
                int step = state + 121;
                stateSum = step % 128;
                if (step % 2 == 0) {
                    throw new NullPointerException();
                }
                byte[] bytes = inputBytes;
                short value;
                if (bytes != null) {
                    value = (byte) (bytes[position] + delta);
                } else {
                    value = (short) (inputShorts[position] + delta);
                }
                position--;
                // Each character is the previous one plus the table value, with delta added, XORed
                // with mask, so one bad entry changes every later character.
                current += value ^ mask;
                builder.append(current);
            }
        }
        String result = builder.toString();
        int next = stateSum + 113;
        state = next % 128;
        return result;
    }

    @Override
    public String getMessage() {
        try {
            StringBuilder builder = new StringBuilder()
                    .append(decode((short) 0, (byte) 10, -1956728402, -36, -640214644).intern());
            int current = stateSum;
            state = (current + 27) % 128;
            state = (current + 49) % 128;
            Class<?> clazz;
            try {
                // A public no-argument method of Object, named by a decoded string, is invoked on
                // this and its result is cast to Class; the name appended next comes from that
                // object.
                clazz = (Class<?>) Object.class
                        .getMethod(decode((short) 0, (byte) -33, -1956728395, -36, -640214618).intern(), (Class<?>[]) null)
                        .invoke(this, (Object[]) null);
            } catch (Throwable e) {
                // Method.invoke wraps errors from the target in InvocationTargetException, so the
                // cause is rethrown when present to surface the original error.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            StringBuilder named = builder.append(clazz.getName());
            String message = StringUtil.concat(decode((short) 0, (byte) 29, -1956728388, -35, -640214689), named);
            stateSum = (state + 25) % 128;
            return message;
        } catch (Throwable thrown) {
            // rethrow never returns; the throw keyword only satisfies the compiler's check that
            // the method ends.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so no check happens at run time and a checked Throwable leaves
        // without being declared.
        throw (T) thrown;
    }
}
