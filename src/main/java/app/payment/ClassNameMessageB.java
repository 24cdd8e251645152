package app.payment;

import com.cysafen.cbp.generic.common.model.ModelException;
import app.util.StringUtil;

public class ClassNameMessageB extends ModelException {

    // Counters updated on every call; some parities raise exceptions.
    private static int sequence = 1;
    private static int lastState = 0;
    private static char seedChar = '\u0004';
    private static char[] alphabet = new char[] {};

    private static String decodeString(byte offset, String input, int length) {
        sequence = (lastState + 29) % 128;
        char[] rawInput = input != null ? input.toCharArray() : null;
        char[] alpha = alphabet;
        char key = seedChar;
        char[] output = new char[length];

        boolean isOdd = (length % 2 != 0) ? true : false;
        if (isOdd) {
            length = length - 1;
            output[length] = (char) (rawInput[length] - offset);
        }
        if (length > 1) {
            lastState = (sequence + 19) % 128;
            for (int i = 0; i < length; i = i + 2) {
                lastState = (sequence + 73) % 128;
                char c1 = rawInput[i];
                char c2 = rawInput[i + 1];

                if (c1 == c2) {
                    output[i] = (char) (c1 - offset);
                    output[i + 1] = (char) (c2 - offset);
                } else {
                    int row1 = IntArithmetic.divide(c1, key);
                    int col1 = IntArithmetic.remainder(c1, key);
                    int row2 = IntArithmetic.divide(c2, key);
                    int col2 = IntArithmetic.remainder(c2, key);

                    if (col1 == col2) {
                        row1 = IntArithmetic.wrapIndex(row1, key);
                        row2 = IntArithmetic.wrapIndex(row2, key);
                        int newRow1 = IntArithmetic.scaleAndAdd(row1, col1, key);
                        int newRow2 = IntArithmetic.scaleAndAdd(row2, col2, key);
                        output[i] = alpha[newRow1];
                        output[i + 1] = alpha[newRow2];
                    } else if (row1 == row2) {
                        lastState = (sequence + 11) % 128;
                        col1 = IntArithmetic.wrapIndex(col1, key);
                        col2 = IntArithmetic.wrapIndex(col2, key);
                        int newCol1 = IntArithmetic.scaleAndAdd(row1, col1, key);
                        int newCol2 = IntArithmetic.scaleAndAdd(row2, col2, key);
                        output[i] = alpha[newCol1];
                        output[i + 1] = alpha[newCol2];
                    } else {
                        int newRow1 = IntArithmetic.scaleAndAdd(row1, col2, key);
                        int newRow2 = IntArithmetic.scaleAndAdd(row2, col1, key);
                        output[i] = alpha[newRow1];
                        output[i + 1] = alpha[newRow2];
                    }
                }
            }
        }
        String result = new String(output);
        return result;

    }


    @Override
    public String getMessage() {
        try {
            StringBuilder builder = new StringBuilder();
            Class<?> methodClass = null;
            String method = decodeString((byte) 78, "", 8).intern();
            builder.append(method);

            lastState = (sequence + 77) % 128;
            lastState = (sequence + 113) % 128;

            try {
                method = decodeString((byte) 8, "", 8).intern();
                methodClass = (Class<?>) Object.class.getMethod(method, null).invoke(this, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            builder.append(methodClass.getName());
            String message = StringUtil.appendAndBuild(decodeString((byte) 21, "", 9), builder);

            int counter = sequence + 117;
            lastState = counter % 128;
            if (counter % 2 != 0) {
                throw new NullPointerException();
            }

            return message;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
