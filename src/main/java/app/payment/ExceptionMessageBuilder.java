package app.payment;

import app.util.StringUtil;
import com.cysafen.cbp.generic.common.model.ModelException;

public class ExceptionMessageBuilder extends ModelException {

    private static char[] charTable = {};
    private static char SEPARATOR = '\u0004';

    private static int counter = 1;
    private static int seed;

    // Decodes the text two characters at a time over a square grid of charTable.
    private static String buildString(final byte index, String str, int offset) {
        char[] chars = str != null ? str.toCharArray() : null;

        char[] table = charTable;
        char size = SEPARATOR;
        char[] result = new char[offset];
        if (offset % 2 != 0) {
            --offset;
            result[offset] = (char) (chars[offset] - index);
        }
        if (offset > 1) {
            for (int i = 0; i < offset; i += 2) {
                char first = chars[i];
                int next = i + 1;
                char second = chars[next];
                if (first == second) {
                    int i3 = counter + 29;
                    seed = i3 % 128;
                    int i4 = i3 % 2;
                    result[i] = (char) (first - index);
                    result[next] = (char) (second - index);
                } else {
                    int firstRow = CharGrid.row(first, size);
                    int firstColumn = CharGrid.column(first, size);
                    int secondRow = CharGrid.row(second, size);
                    int secondColumn = CharGrid.column(second, size);
                    if ((firstColumn == secondColumn ? 52 : 53) != 52) {
                        if ((firstRow == secondRow ? 0 : 1) != 1) {
                            int i7 = seed + 91;
                            counter = i7 % 128;
                            int i8 = i7 % 2;
                            int firstShifted = CharGrid.next(firstColumn, size);
                            int secondShifted = CharGrid.next(secondColumn, size);
                            int firstCell = CharGrid.cell(firstRow, firstShifted, size);
                            int secondCell = CharGrid.cell(secondRow, secondShifted, size);
                            result[i] = table[firstCell];
                            result[next] = table[secondCell];
                        } else {
                            int firstCell = CharGrid.cell(firstRow, secondColumn, size);
                            int secondCell = CharGrid.cell(secondRow, firstColumn, size);
                            result[i] = table[firstCell];
                            result[next] = table[secondCell];
                        }
                    } else {
                        int firstShifted = CharGrid.next(firstRow, size);
                        int secondShifted = CharGrid.next(secondRow, size);
                        int firstCell = CharGrid.cell(firstShifted, firstColumn, size);
                        int secondCell = CharGrid.cell(secondShifted, secondColumn, size);
                        result[i] = table[firstCell];
                        result[next] = table[secondCell];
                        int i11 = counter + 45;
                        seed = i11 % 128;
                        int i12 = i11 % 2;
                    }
                }
            }
        }
        return new String(result);
    }

    @Override
    public String getMessage() {
        try {
            StringBuilder message = new StringBuilder()
                    .append(buildString((byte) 60, "", 8).intern());
            int i = seed;
            int i1 = (i ^ 1) + ((i & 1) << 1);
            counter = i1 % 128;
            int i2 = i1 % 2;
            int i3 = (i ^ 0x5b) + ((i & 0x5b) << 1);
            counter = i3 % 128;
            int i4 = i3 % 2;
            int i5;
            Class type;
            // Looks up the runtime class reflectively and unwraps the invocation failure
            try {
                i5 = 80;
                type = (Class) Object.class
                        .getMethod(buildString((byte) 80, "", 8).intern(), null)
                        .invoke(this, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            StringBuilder withName = message.append(type.getName());
            String s = StringUtil.appendTo(buildString((byte) 13, "", 9), withName);
            int i6 = counter;
            int i7 = (i6 ^ 0x7b) + ((i6 & 0x7b) << 1);
            seed = i7 % 128;
            if ((i7 % 2 != 0 ? 17 : i5) != 17) {
                return s;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
