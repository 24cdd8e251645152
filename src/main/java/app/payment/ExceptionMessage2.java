/*
 * A model exception that builds its message when it is asked for it, from embedded strings and the
 * exception's runtime class name. getMessage decodes a prefix and reflectively invokes a
 * no-argument Object method, named by a decoded string, on this exception to get a Class. It
 * appends that class's name and passes the builder to StringUtil together with a decoded suffix.
 * Any failure, checked or not, leaves as an unchecked throw through sneakyThrow.
 */
package app.payment;

import app.util.StringUtil;

import com.cysafen.cbp.generic.common.model.ModelException;

public class ExceptionMessage2 extends ModelException {
    private static int[] key = {};

    // Decodes an embedded string stored as packed character pairs.
    private static String decode(int length, int[] data) {
        char[] block = new char[4];
        // Each int packs two 16-bit chars, high half first, so there are twice as many chars as
        // ints, and each pair of ints forms one four-char block. For example, 4 ints give 8 chars,
        // and a length of 8 keeps them all. data must have an even length because data[i + 1] is
        // read.
        char[] chars = new char[data.length << 1];
        // Cloning the key means whatever cryptBlock does to its key array never reaches the static
        // field.
        int[] keyCopy = key.clone();
        for (int i = 0; i < data.length; i += 2) {
            int first = data[i];
            block[0] = (char) (first >> 16);
            block[1] = (char) first;
            int second = data[i + 1];
            block[2] = (char) (second >> 16);
            block[3] = (char) second;
            XteaCipher.cryptBlock(block, keyCopy, false);
            int offset = i << 1;
            chars[offset] = block[0];
            chars[offset + 1] = block[1];
            chars[offset + 2] = block[2];
            chars[offset + 3] = block[3];
        }
        return new String(chars, 0, length);
    }

    @Override
    public String getMessage() {
        try {
            StringBuilder errorMsg = new StringBuilder();
            errorMsg.append(decode(8, new int[]{}).intern());

            Class type;
            try {
                // the runtime class is looked up reflectively
                type = (Class) Object.class.getMethod(decode(8, new int[]{}).intern(), null).invoke(this, null);
            } catch(Throwable e) {
                // The reflective call wraps the invoked method's exception, so the underlying
                // cause is rethrown when there is one.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            errorMsg.append(type.getName());

            return StringUtil.appendAndToString(decode(9, new int[]{}), errorMsg);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * The cast to T is erased, so the original Throwable escapes unchecked. The RuntimeException
     * return type lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
