/*
 * Builds an exception message when it is requested, from strings rebuilt by decodeString and a
 * class name found through reflection. getMessage appends a decoded prefix, then the name of the
 * Class returned by reflectively invoking a no-argument Object method whose name is itself
 * decoded, and joins another decoded string in front via StringUtil.concat. Every failure, checked
 * ones included, leaves through sneakyThrow as an undeclared throw.
 */
package app.payment;

import app.util.ArrayUtil;
import app.util.StringUtil;
import com.cysafen.cbp.generic.common.model.ModelException;

public class DecodedException extends ModelException {
    /**
     * Character pool that decodeString copies a slice from, located by the offset and length in
     * its schema.
     */
    private static char[] _seed_data = {};

    @Override
    public String getMessage() {
        try {
            StringBuilder builder = new StringBuilder();
            String prefix = decodeString(true, new int[0], null);
            builder.append(prefix.intern());

            Class<?> clazz;
            try {
                // Obfuscated reflection call
                java.lang.reflect.Method method = Object.class.getMethod(decodeString(false, new int[0], "").intern());
                Object result = method.invoke(this);
                clazz = (Class<?>) result;
            } catch (Throwable t) {
                // Method.invoke wraps the called method's own exception in
                // InvocationTargetException, so the cause is rethrown to surface the original;
                // other throwables pass through unchanged.
                Throwable cause = t.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw t;
            }

            builder.append(clazz.getName());

            return StringUtil.concat(decodeString(true, new int[0], null), builder);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    private static String decodeString(boolean useIt, int[] schema, String rawInput) {
        try {
            byte[] inputBytes = null;
            if (rawInput != null) {
                inputBytes = rawInput.getBytes("ISO-8859-1");
            }

            // The schema's first four slots are, in order, offset, length, magic and modulo.
            int offset = schema[0];
            int length = schema[1];
            int magic = schema[2];
            int modulo = schema[3];

            char[] source = new char[length];
            System.arraycopy(_seed_data, offset, source, 0, length);

            if (inputBytes != null) {
                // Undo the delta encoding, the input bytes supply the low bits
                char[] calcArr = new char[length];
                char prev = 0;
                // Each output char is twice the source char, plus one when the input byte is 1,
                // minus the previous output; for source 5, byte 1 and previous 3 that gives 10 + 1
                // - 3 = 8.
                for (int i = 0; i < length; i++) {
                    if (inputBytes[i] != 1) {
                        calcArr[i] = (char) ((source[i] << 1) - prev);
                    } else {
                        calcArr[i] = (char) ((source[i] << 1) + 1 - prev);
                    }
                    prev = calcArr[i];
                }
                source = calcArr;
            }

            if (modulo > 0) {
                char[] temp = new char[length];
                ArrayUtil.copy(source, 0, temp, 0, length, length, modulo, temp, 0, source, modulo, temp, modulo, source, 0);
            }

            // When useIt is true the characters are reversed, so the last becomes the first.
            if (useIt) {
                char[] temp = new char[length];
                for (int i = 0; i < length; i++) {
                    temp[i] = source[length - i - 1];
                }
                source = temp;
            }

            // A positive magic value is subtracted from every char.
            if (magic > 0) {
                for (int i = 0; i < length; i++) {
                    source[i] -= schema[2];
                }
            }

            return new String(source);

        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The return type lets callers write throw sneakyThrow(t), so the compiler sees the path
        // end.
        throw (T) thrown;
    }
}
