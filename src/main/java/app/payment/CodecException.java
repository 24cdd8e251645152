/*
 * An exception that records one of four failure cases: a start and length range, a parse count, no
 * detail, or a card record. Each constructor sets the kind tag and its own fields, and sets the
 * unused ones to -1 or null. getMessage builds the text each time it is called, from a shared
 * prefix, the runtime class name and a suffix chosen by the kind. All message text comes from
 * decodeString, which XORs slices of the static key table.
 */
package app.payment;

import app.util.StringUtil;

public class CodecException extends Exception {
    private static char[] keyChars = {};
    private static long KEY_M1 = -5724674546855031255L;
    private final ErrorKind kind;
    private final int c;
    private final int s;
    private final int l;
    private final CardRecord6 d;

    /** Which of the four constructors made the exception, so getMessage tells its case. */
    private enum ErrorKind { RANGE, COUNT, NONE, DETAIL }

    public CodecException(final int start, final int length) {
        s = start;
        l = length;
        kind = ErrorKind.RANGE;
        c = -1;
        d = null;
    }

    @Override
    public String getMessage() {
        StringBuilder builder = new StringBuilder().append(decodeString(23, 0, '\0').intern());
        Class<?> type;
        try {
            // If the reflective call fails, the wrapped cause (or the failure itself if it has
            // none) is rethrown unchecked, so getMessage can throw without declaring it.
            type = (Class<?>) Object.class.getMethod(decodeString(8, 23, '\u0091').intern()).invoke(this);
        } catch (Throwable e) {
            Throwable cause = e.getCause();
            throw sneakyThrow(cause != null ? cause : e);
        }
        String result = StringUtil.appendToString(decodeString(9, 31, '\ueffb'), builder.append(type.getName()));
        switch (kind) {
            case RANGE:
                return result.concat(decodeString(14, 40, '\ud175').intern() + l + decodeString(15, 54, '\0').intern() + s
                        + decodeString(19, 69, '\0').intern());
            case COUNT:
                return result.concat(decodeString(63, 88, '\u027e').intern() + c + decodeString(1, 151, '\ue712').intern());
            case NONE:
                return result.concat(decodeString(29, 152, '\uc680').intern());
            case DETAIL:
                // This relies on the DETAIL constructor having been given a non-null record, or
                // this line throws NullPointerException.
                return result.concat(decodeString(45, 181, '\u422b').intern() + d.getCardType());
            default:
                return result;
        }
    }

    public CodecException(final int parseCount) {
        c = parseCount;
        kind = ErrorKind.COUNT;
        s = -1;
        l = -1;
        d = null;
    }

    public CodecException() {
        kind = ErrorKind.NONE;
        c = -1;
        s = -1;
        l = -1;
        d = null;
    }

    public CodecException(final CardRecord6 detail) {
        d = detail;
        kind = ErrorKind.DETAIL;
        c = -1;
        s = -1;
        l = -1;
    }

    // Decodes an obfuscated string from the shared key table.
    private static String decodeString(int len, int k, char value) {
        char[] data = new char[len];
        for (int i = 0; i < len; i++) {
            // i * KEY_M1 is a long, and the cast keeps the low 16 bits of the combined XOR, so at
            // i = 0 the result is just the key char XOR value. k + len must stay within keyChars.
            data[i] = (char) (keyChars[k + i] ^ i * KEY_M1 ^ value);
        }
        return new String(data);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates unchanged, and the
        // declared return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }

}
