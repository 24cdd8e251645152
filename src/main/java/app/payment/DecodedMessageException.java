/*
 * Builds an exception message from two sources: text produced by decodeString and the name of a
 * Class obtained by reflectively invoking a no-argument method looked up on Object. decodeString
 * runs its input through CharCipher.transform two characters at a time with the four static key
 * characters. It then reads the first output character as a length. Both methods read and update
 * the static index and counter fields, whose parity picks a branch, so these fields are shared by
 * every instance and every call.
 */
package app.payment;

import app.util.StringUtil;
import com.cysafen.cbp.generic.common.model.ModelException;

public class DecodedMessageException extends ModelException {

    // Key characters passed to CharCipher.transform.
    private static char secondKey = '\u51b3';
    private static char firstKey = '\u4f49';
    private static char thirdKey = '\u378c';
    private static char fourthKey = '\u6c94';
    private static int index = 0;
    private static int counter = 1;

    /**
     * Walks the input in consecutive pairs, so the loop expects an even length; each pair is
     * transformed in place in the two-element buffer and copied back to the same positions.
     */
    private static String decodeString(final String src) {
        char[] bytes = (null != src ? src.toCharArray() : null);
        char[] message = new char[bytes.length];
        char[] pair = new char[2];
        int i = 0;
        while (i < bytes.length) {
            // index depends only on counter; with counter 1 it becomes 126.
            index = (counter + 125) % 128;
            pair[0] = bytes[i];
            pair[1] = bytes[i + 1];
            CharCipher.transform(pair, firstKey, secondKey, thirdKey, fourthKey);
            message[i] = pair[0];
            message[i + 1] = pair[1];
            i += 2;
        }
        // The first decoded character is the payload length: a value of 5 returns the characters
        // at positions 1 through 5.
        char length = message[0];
        String result = new String(message, 1, length);
        int next = index + 93;
        counter = next % 128;
        if (next % 2 != 0) {
            return result;
        }
        throw null;
    }

    @Override
    public String getMessage() {
        try {
            StringBuilder builder = new StringBuilder();
            builder.append(decodeString("").intern());
            // (c & 97) + (c | 97) equals c + 97, so counter 1 gives index 98; the next line adds
            // 31, making next 129 and counter 1, and the odd value takes the else branch.
            index = ((counter & 97) + (counter | 97)) % 128;
            int next = (index | 31) + (index & 31);
            counter = next % 128;
            Class<?> type;
            if (next % 2 == 0) {
                try {
                    type = (Class<?>) Object.class.getMethod(decodeString("").intern(), new Class<?>[0]).invoke(this, new Object[0]);
                } catch (Throwable e) {
                    // Reflective invocation wraps what the target throws, so the cause is rethrown
                    // when present instead of the wrapper.
                    Throwable cause = e.getCause();
                    if (null != cause) {
                        throw cause;
                    } else {
                        throw e;
                    }
                }
                builder.append(type.getName()).append(decodeString("").intern());
                throw null;
            } else {
                try {
                    type = (Class<?>) Object.class.getMethod(decodeString("").intern(), new Class<?>[0]).invoke(this, new Object[0]);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (null != cause) {
                        throw cause;
                    } else {
                        throw e;
                    }
                }
            }
            return StringUtil.join(decodeString(""), builder.append(type.getName()));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates unchanged; the
        // RuntimeException return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
