package app.payment;

import com.cysafen.cbp.generic.common.model.ModelException;

public class TaggedException extends ModelException {
    // Obfuscation state; its parity decides whether a call goes on or throws
    private static int counter;
    private static char cipherKey = '\u0005';
    private static int seed = 1;
    private static char[] alphabet = {};
    private final String message;

    public TaggedException(String str) {
        this.message = str;
    }

    // Decodes an encoded string two characters at a time through a digraph substitution table
    private static String decode(byte offset, String input, int length) {
        char[] chars = input != null ? input.toCharArray() : null;
        char[] table = alphabet;
        char key = cipherKey;
        char[] result = new char[length];
        if (length % 2 != 0) {
            counter = (seed + 79) % 128;
            length--;
            result[length] = (char) (chars[length] - offset);
        }
        if (length > 1) {
            for (int index = 0; index < length; index += 2) {
                int current = counter;
                int next = current + 5;
                seed = next % 128;
                char first;
                char second;
                if (next % 2 == 0) {
                    first = chars[index];
                    second = chars[index % 1];
                } else {
                    first = chars[index];
                    second = chars[index + 1];
                }
                if (first == second) {
                    seed = (current + 105) % 128;
                    result[index] = (char) (first - offset);
                    result[index + 1] = (char) (second - offset);
                    continue;
                }
                int firstRow = CharCipher.row(first, key);
                int firstColumn = CharCipher.column(first, key);
                int secondRow = CharCipher.row(second, key);
                int secondColumn = CharCipher.column(second, key);
                if (firstColumn != secondColumn) {
                    if (firstRow == secondRow) {
                        int firstShifted = CharCipher.shift(firstColumn, key);
                        int secondShifted = CharCipher.shift(secondColumn, key);
                        int firstIndex = CharCipher.index(firstRow, firstShifted, key);
                        int secondIndex = CharCipher.index(secondRow, secondShifted, key);
                        result[index] = table[firstIndex];
                        result[index + 1] = table[secondIndex];
                    } else {
                        int firstIndex = CharCipher.index(firstRow, secondColumn, key);
                        int secondIndex = CharCipher.index(secondRow, firstColumn, key);
                        result[index] = table[firstIndex];
                        result[index + 1] = table[secondIndex];
                    }
                } else {
                    int firstShifted = CharCipher.shift(firstRow, key);
                    int secondShifted = CharCipher.shift(secondRow, key);
                    int firstIndex = CharCipher.index(firstShifted, firstColumn, key);
                    int secondIndex = CharCipher.index(secondShifted, secondColumn, key);
                    result[index] = table[firstIndex];
                    result[index + 1] = table[secondIndex];
                }
            }
        }
        return new String(result);
    }

    @Override
    public String getMessage() {
        try {
            StringBuilder builder = new StringBuilder().append(decode((byte) 102, "", 8).intern());
            seed = (counter + 35) % 128;
            Class<?> type;
            try {
                // Invokes an Object method looked up by its encoded name
                type = (Class<?>) Object.class
                        .getMethod(decode((byte) 104, "", 8).intern(), (Class<?>[]) null)
                        .invoke(this, (Object[]) null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            String text = builder.append(type.getName())
                    .append(decode((byte) 112, "", 17).intern())
                    .append(message).toString();
            int next = counter + 113;
            seed = next % 128;
            if (next % 2 != 0) {
                return text;
            }
            throw null;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
