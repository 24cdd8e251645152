/*
 * Builds this exception's message from a decoded string, the name of the class returned by a
 * reflective call on this, and a second decoded string joined with StringUtil.concat. decode turns
 * a string into chars, permutes them with BitPermutation under the static long key, then mixes
 * each char from index 4 on with the key and the first four chars. The static counters state and
 * stateSum are shared across calls and decide branches in both methods. Errors are passed on
 * unchecked through rethrow.
 */
package app.payment;

import com.cysafen.cbp.generic.common.model.ModelException;

import app.util.StringUtil;

public class ApiFailureException extends ModelException {

    private static long sAHS256Key = -7924181968017849097L;
    private static int stateSum;
    private static int state = 1;

    // Decodes an obfuscated string; the first four chars are a header
    private static String decode(String tmp) {
        Object source = tmp;
        if (tmp != null) {
            int next = state + 79;
            stateSum = next % 128;
            source = tmp.toCharArray();
        }
        char[] src = (char[]) source;
        char[] output = BitPermutation.permute(sAHS256Key, src);
        int next = state + 9;
        stateSum = next % 128;

        int i = 4;
        while (i < output.length) {
            int step = stateSum + 91;
            state = step % 128;
            if (step % 2 == 0) {
                output[i] = (char) (int) (output[i] ^ output[i / 2] | i >>> 5 & sAHS256Key);
                i += 39;
                continue;
            }
            // Each char is XORed with one of the four leading chars, chosen by i % 4, and with (i
            // - 4) times the key, then narrowed to char.
            output[i] = (char) (int) (output[i] ^ output[i % 4] ^ (i - 4) * sAHS256Key);
            i++;
        }

        return new String(output, 4, output.length - 4);
    }

    @Override
    public String getMessage() {
        try {
            StringBuilder sb = new StringBuilder()
                    .append(decode("").intern());
            state = (stateSum + 93) % 128;
            Class<?> clazz;
            try {
                clazz = (Class<?>) Object.class
                        .getMethod(decode("")
                        .intern(), (Class<?>[]) null).invoke(this, (Object[]) null);
            } catch (Throwable e) {
                // The reflective call wraps errors in InvocationTargetException; its cause is
                // rethrown so the original error surfaces.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            StringBuilder named = sb.append(clazz.getName());
            String message = StringUtil.concat(decode(""),
                    named);
            int next = stateSum + 17;
            state = next % 128;
            // The message is returned only when stateSum + 17 is even; otherwise a
            // NullPointerException is thrown and passed on by the catch below.
            if (next % 2 == 0) {
                return message;
            }
            throw new NullPointerException();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure makes this cast unchecked, letting checked throwables escape undeclared.
        throw (T) thrown;
    }
}
