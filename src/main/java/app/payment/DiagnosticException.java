/*
 * Builds an exception message from a decoded prefix, the name of a Class obtained reflectively
 * from the exception itself, and a second decoded text. decodeText turns stored char strings back
 * into text through CharCipher. Both methods rewrite the static counters stateCounter and
 * stateIndex modulo 128, and every instance shares them, so the branch getMessage takes depends on
 * earlier calls.
 */
package app.payment;

import app.util.StringUtil;

public class DiagnosticException extends com.cysafen.cbp.generic.common.model.ModelException {

    /**
     * These four chars are passed to CharCipher.decrypt in the order C, B, D, A for every pair.
     */
    private static char keyCharB = 53147;
    private static char keyCharD = 9339;
    private static char keyCharA = 15019;
    private static char keyCharC = 41287;

    private static int stateCounter = 0;
    private static int stateIndex = 1;

    /**
     * Decrypts an encoded text; the first decoded char holds the text length.
     */
    private static String decodeText(String text) {
        // A null text leaves input null, so input.length below throws a NullPointerException.
        char[] input = null;
        int temp = stateCounter + 17;
        int temp2 = temp % 128;
        stateIndex = temp2;
        int temp3 = temp % 2;
        if (text != null) {
            temp2 += 21;
            stateCounter = temp2 % 128;
            int temp4 = temp2 % 2;
            input = text.toCharArray();
            int temp5 = stateIndex + 105;
            stateCounter = temp5 % 128;
            int temp6 = temp5 % 2;
        }
        // Chars are handled two at a time, so the text must have even length, or input[next] runs
        // past the end.
        char[] output = new char[input.length];
        char[] pairBuffer = new char[2];
        int temp7 = stateIndex + 19;
        stateCounter = temp7 % 128;
        int temp8 = temp7 % 2;
        int pos = 0;
        while (pos < input.length) {
            int temp9 = stateIndex + 105;
            stateCounter = temp9 % 128;
            int temp10 = temp9 % 2;
            pairBuffer[0] = input[pos];
            int next = pos + 1;
            pairBuffer[1] = input[next];
            CharCipher.decrypt(pairBuffer, keyCharC, keyCharB, keyCharD, keyCharA);
            output[pos] = pairBuffer[0];
            output[next] = pairBuffer[1];
            pos += 2;
            int temp11 = stateIndex + 43;
            stateCounter = temp11 % 128;
            int temp12 = temp11 % 2;
        }
        // The first decrypted char counts the chars that follow. For example, a first char of 9
        // returns output[1] through output[9], so the count must not exceed output.length - 1.
        char length = output[0];
        return new String(output, 1, length);
    }

    @Override
    public String getMessage() {
        StringBuilder sb = new StringBuilder();
        sb.append(decodeText("\u7beb\u3dda\u94b0\u2973\u5990\u7d98\u58ef\u3e92\u3b9e\u9227").intern());
        int temp10 = stateCounter;
        // temp7 works out to stateCounter + 5. Starting from 0, stateIndex becomes 5 and
        // stateCounter becomes 86, so odd is false and the path below runs.
        int temp7 = ((temp10 | 6) << 1) - (temp10 ^ 6) - 1;
        int temp8 = temp7 % 128;
        stateIndex = temp8;
        int temp9 = temp7 % 2;
        int temp18 = (temp8 ^ 82) + ((temp8 & 82) << 1);
        int temp74 = (temp18 & ~0) + (temp18 | 0xffffffff);
        stateCounter = temp74 % 128;
        boolean odd = temp74 % 2 != 0;

        Class<?> clazz;
        try {
            // Invokes a public no-argument Object method, named by decoded text, on this exception
            // and casts the result to Class. An InvocationTargetException carries the method's own
            // failure as its cause, and that cause is rethrown instead of the wrapper.
            clazz = (Class<?>) Object.class
                    .getMethod(decodeText("\uea33\u9bbf\uc684\ucfbf\u7120\u2215\u3b57\uaf5f\u1234\uc2bb").intern(),
                            null).invoke(this, null);
        } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
                throw sneakyThrow(cause);
            }
            throw sneakyThrow(e);
        }

        if (odd) {
            sb.append(clazz.getName())
                    .append(decodeText("\u5715\u6ded\u7940\uc56e\ue577\u6584\u76f2\u2804\u858c\u4873").intern());
            throw null;
        }

        StringBuilder builder = sb.append(clazz.getName());
        String message = StringUtil.join(decodeText("\u5715\u6ded\u7940\uc56e\ue577\u6584\u76f2\u2804\u858c\u4873"), builder);
        int temp3 = stateCounter;
        int temp4 = temp3 & 1;
        // temp5 equals stateCounter + 1.
        int temp5 = ((temp3 ^ 1 | temp4) << 1) - ((temp3 | 1) & ~temp4);
        stateIndex = temp5 % 128;
        int temp6 = temp5 % 2;
        return message;
    }

    /**
     * Rethrows any throwable without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generics are erased, so the cast checks nothing and the throwable leaves as it is. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
