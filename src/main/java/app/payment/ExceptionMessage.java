package app.payment;

import app.util.StringUtil;

import com.cysafen.cbp.generic.common.model.ModelException;

public class ExceptionMessage extends ModelException {
    private static int flowSeed = 1, flowState;
    private static char gridSize = '\u0004';
    private static char[] alphabet = {};

    private static String decrypt(byte key, String data, int length) {
        char[] str = data == null ? null : data.toCharArray();
        if (data != null) {
            flowSeed = (flowState + 73) % 128;
        }
        char[] base = alphabet;
        char sep = gridSize;

        char[] sink = new char[length];

        if ((length & 1) != 0) sink[--length] = (char) (str[length] - (char) key);
        if (length > 1) {
            for (int i = 0; i < length; i += 2) {
                char a = str[i], b = str[i + 1];
                // Handle special cases
                if (a == b) {
                    flowSeed = (flowState + 107) % 128;
                    sink[i] = (char) (a - (char) key);
                    sink[i + 1] = (char) (b - (char) key);

                } else {
                    int c = IntArithmetic.divide(a, sep), d = IntArithmetic.remainder(a, sep),
                            e = IntArithmetic.divide(b, sep), f = IntArithmetic.remainder(b, sep);
                    if (d == f) {
                        sink[i] = base[IntArithmetic.scaleAndAdd(IntArithmetic.wrapIndex(c, sep), d, sep)];
                        sink[i + 1] = base[IntArithmetic.scaleAndAdd(IntArithmetic.wrapIndex(e, sep), f, sep)];
                    } else if (c == e) {
                        sink[i] = base[IntArithmetic.scaleAndAdd(c, IntArithmetic.wrapIndex(d, sep), sep)];
                        sink[i + 1] = base[IntArithmetic.scaleAndAdd(e, IntArithmetic.wrapIndex(f, sep), sep)];
                    } else {
                        sink[i] = base[IntArithmetic.scaleAndAdd(c, f, sep)];
                        sink[i + 1] = base[IntArithmetic.scaleAndAdd(e, d, sep)];
                    }
                }
            }
        }
        return new String(sink);
    }

    @Override
    public String getMessage() {
        try {
            StringBuilder builder = new StringBuilder()
                    .append(decrypt((byte) 26, "", 8).intern());
            int seed = flowSeed;
            flowState = (seed + 35) % 128;
            flowState = (seed + 41) % 128;
            Class<?> type;
            try {
                type = (Class<?>) Object.class
                        .getMethod(decrypt((byte) 24, "", 8).intern(), (Class<?>[]) null)
                        .invoke(this, (Object[]) null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            StringBuilder withName = builder.append(type.getName());
            String message = StringUtil.buildString(decrypt((byte) 117, "", 9), withName);
            flowState = (flowSeed + 47) % 128;
            return message;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
