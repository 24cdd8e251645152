package app.payment;

import com.cysafen.cbp.generic.common.model.ModelException;
import app.util.StringUtil;

public class ClassNameMessageA extends ModelException {

    private static char seedChar = '\u0004';
    // Counters updated on every call; some parities raise exceptions.
    private static int sequence;
    private static int lastState = 1;
    private static char[] alphabet = new char[] {};

    private static String decodeString(byte offset, String input, int length) {
        char[] rawInput = input != null ? input.toCharArray() : null;
        char[] alpha = alphabet;
        char key = seedChar;
        char[] output = new char[length];
        if (length % 2 != 0) {
            length = length - 1;
            output[length] = (char) (rawInput[length] - offset);
        }
        if (length > 1) {
            for (int i = 0; i < length; i = i + 2) {
                int counter = lastState + 77;
                sequence = counter % 128;
                char c1;
                char c2;
                if (counter % 2 != 0) {
                    c1 = rawInput[i];
                    c2 = rawInput[i % 1];
                } else {
                    c1 = rawInput[i];
                    c2 = rawInput[i + 1];
                }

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
                        lastState = (sequence + 1) % 128;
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
                        sequence = (lastState + 121) % 128;
                    }
                }
            }
        }

        return new String(output);
    }


    @Override
    public String getMessage() {
        try {
            StringBuilder builder = new StringBuilder();
            Class<?> methodClass = null;
            String method = decodeString((byte) 87, "", 8).intern();
            builder.append(method);

            lastState = (sequence + 85) % 128;
            try {
                method = decodeString((byte) 7, "", 8).intern();
                methodClass = (Class<?>) Object.class.getMethod(method, null).invoke(this, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            builder.append(methodClass.getName());
            String message = StringUtil.appendAndBuild(decodeString((byte) 61, "", 9), builder);

            int counter = lastState + 101;
            sequence = counter % 128;
            if (counter % 2 != 0) {
                throw new ArithmeticException("/ by zero");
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
