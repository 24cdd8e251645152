/*
 * Builds its message from decoded text followed by the name of a Class, obtained by reflectively
 * invoking a no-argument Object method on this exception. Its decode transforms chars in pairs
 * with CharCipher.mix and four fixed keys, and failures propagate unchanged through rethrow.
 */
package app.payment;

import com.cysafen.cbp.generic.common.model.ModelException;

import app.util.StringUtil;

public class SecondaryClassNameException extends ModelException {
    @Override
    public  String getMessage() {
        try {
            StringBuilder builder = new StringBuilder();
            builder.append(decode("").intern());
            Class<?> type;
            try {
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
 * The four keys go to CharCipher.mix in the order keyD, keyA, keyB, keyC.
 */
private static char keyB = '\u4ae8';
private static char keyA = '\u29f7';
private static char keyD = '\u5024';
private static char keyC = '\u0d99';
// Decodes an obfuscated string pairwise; the first decoded char holds the result length
private static String decode(String source ) {
    // The input length must be even, since each step reads chars i and i + 1; every pair is
    // transformed by CharCipher.mix and written back at the same positions.
    char[] chars = source != null ? source.toCharArray() : null;
    char[] dest = new char[chars.length];
    char[] pattern = new char[2];
    for(int i = 0;i < chars.length;i+=2){
        pattern[0] = chars[i];
        pattern[1] = chars[i+1];
        CharCipher.mix(pattern, keyD, keyA, keyB, keyC);
        dest[i]=pattern[0];
        dest[i+1]=pattern[1];
    }
    // The first output char gives the length of the string, taken from index 1 onward, so it may
    // not exceed chars.length - 1.
    return new String (dest,1,dest[0]);
}
// Rethrows any throwable without declaring it
@SuppressWarnings("unchecked")
private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
}

}
