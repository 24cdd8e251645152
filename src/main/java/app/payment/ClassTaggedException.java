/*
 * Defines a ModelException whose message is built at call time from decoded strings and the name
 * of a Class obtained reflectively from the exception itself. decodeString passes the text through
 * CharCipher.decryptPair two characters at a time using four static key characters. getMessage
 * calls decodeString three times while advancing the static counters stateSeed and lastState. Any
 * throwable raised while building the message, checked or not, leaves getMessage through
 * rethrowUnchecked.
 */
package app.payment;

import app.util.StringUtil;
import com.cysafen.cbp.generic.common.model.ModelException;

public class ClassTaggedException extends ModelException {

    /**
     * stateSeed and lastState are shared counters: decodeString stores stateSeed plus a constant
     * in lastState, and getMessage stores lastState plus a constant back in stateSeed, each modulo
     * 128.
     */
    private static int stateSeed = 1;
    private static char keyA = (char)2650;
    private static char keyB = (char)45063;
    private static char keyC = (char)54248;
    private static int lastState = 0;
    private static char keyD = (char)21106;

    public ClassTaggedException() {
        super();
    }

    // Decodes an obfuscated string two characters at a time; the first decoded character holds the length.
    private static String decodeString(String data) {
        char[] pair;
        char[] output;
        int cursor;
        int stage = stateSeed + 67;
        lastState = stage % 128;
        int parity = stage % 2;
        char[] input;
        if ((data != null ? 70 : 2) != 2) {
            input = data.toCharArray();
        } else {
            input = null;
        }
        // The loop reads input[cursor + 1] on every step, so the encoded text needs an even number
        // of characters.
        output = new char[input.length];
        pair = new char[2];
        cursor = 0;
        while ((cursor < input.length ? 1 : 0) == 1) {
            int step1 = stateSeed + 35;
            lastState = step1 % 128;
            int parity2 = step1 % 2;
            pair[0] = input[cursor];
            pair[1] = input[cursor + 1];
            // decryptPair works in place on the two-element buffer, which is reused for every
            // pair.
            CharCipher.decryptPair(pair, keyA, keyB, keyC, keyD);
            output[cursor] = pair[0];
            output[cursor + 1] = pair[1];
            cursor += 2;
        }
        // The returned string starts after the count character, so the count must not exceed
        // output.length - 1.
        cursor = output[0];
        return new String(output, 1, cursor);
    }

    @Override
    public String getMessage() {
        try {
            StringBuilder str = new StringBuilder().append(decodeString("").intern());
            int state2 = lastState;
            // value3 equals lastState + 43, kept modulo 128 in stateSeed.
            int value3 = ((44 | state2) << 1) - (state2 ^ 44) - 1;
            stateSeed = value3 % 128;
            int temp2 = value3 % 2;
            Class type;
            try {
                // Reflection invokes a no-argument Object method, named by a decoded string, on
                // this exception and casts the result to Class; null for the parameter and
                // argument arrays means none.
                type = (Class)Object.class.getMethod(decodeString("").intern(), null).
                        invoke(this, null);
            } catch (Throwable cause) {
                // A reflective call wraps the invoked method's failure, so its cause is thrown
                // when present; otherwise the caught throwable itself is rethrown.
                Throwable realCause = cause.getCause();
                if (realCause == null) {
                    throw cause;
                } else {
                    throw realCause;
                }
            }
            StringBuilder base = str.append(type.getName());
            // StringUtil.concat joins a third decoded string with the builder, which already holds
            // the first decoded string and the class name.
            String decoded = StringUtil.concat(decodeString(""), base);
            int token = lastState;
            int step2 = (token ^ 115) + ((token & 115) << 1);
            stateSeed = step2 % 128;
            int temp3 = step2 % 2;
            if ((temp3 != 0 ? 0 : 1) != 0) {
                int divisor = 28/0;
                return decoded;
            } else {
                return decoded;
            }
        } catch (Throwable undeclared) {
            // rethrowUnchecked never returns normally; the throw in front only satisfies the
            // compiler's return check.
            throw rethrowUnchecked(undeclared);
        }
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable, checked ones included,
        // propagates unchanged.
        throw (T) thrown;
    }
}
