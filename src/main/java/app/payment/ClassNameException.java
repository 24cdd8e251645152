/*
 * Builds its message from decoded text followed by the name of a Class, obtained by invoking a
 * no-argument Object method, found by a decoded name, on this exception. Any failure reaches the
 * caller unchanged through rethrow.
 */
package app.payment;

import com.cysafen.cbp.generic.common.model.ModelException;

import app.util.StringUtil;

public class ClassNameException extends ModelException {
    @Override
    public  String getMessage() {
        try {
            StringBuilder builder = new StringBuilder();
            builder.append(decode("").intern());
            Class<?> type;
            try {
                // getMethod with a null parameter list finds a public no-argument method; invoke
                // wraps failures of the called method in InvocationTargetException, which the
                // catch below unwraps.
                type = (Class<?>) Object.class.getMethod(decode("").intern(), null).invoke(this, null);
            } catch (Throwable e) {
                // unwrap the exception raised by the reflective call
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            return StringUtil.finish(decode(""), builder.append(type.getName()));
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }
/**
 * Only the low 16 bits affect the output, since each XOR result is cast back to char.
 */
private static long key = 948625205908772822L;
// Decodes an obfuscated string; the first char is the seed for the remaining chars
private static String decode(String source ) {
    // Multiplication binds tighter than XOR, so char i becomes chars[i] ^ (i * seed) ^ key,
    // truncated to char; the output is one char shorter than the input.
    char[] chars = source != null ? source.toCharArray() : null;
    char seed = chars[0];
    char[] tmp = new char[chars.length-1];
    for (int i = 1; i < chars.length; i++) {
        tmp[i - 1] = (char) (chars[i] ^ i * seed ^ key);
    }
    return new String(tmp);
}
// Rethrows any throwable without declaring it
@SuppressWarnings("unchecked")
private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
}
}
