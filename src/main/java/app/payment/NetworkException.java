/*
 * Checked exception that keeps the name of a service class; getMessage puts text rebuilt by decode
 * from the static tables in front of that name. decode walks its table from a high index down to a
 * low one, adding each adjusted entry to a running character, and reads the short table only when
 * the byte table is null.
 */
package app.payment;

public class NetworkException extends Exception {

    private static final long serialVersionUID = -250404752910312207L;
    private static int lengthOffset = 86;
    private static short[] shortTable;
    private static byte[] byteTable = {};
    private static int indexBase = -617586267;
    private static int charBase = -2144723235;

    private final String className;

    public <SERVICE> NetworkException(final Class<SERVICE> service) {
        className = service.getName();
    }

    // Builds the text backwards through the table, adding each masked entry to the running character.
    private static String decode(short delta, byte mask, int start, int length, int first) {
        StringBuilder builder = new StringBuilder();
        // With getMessage's arguments, count is -56 + 86 = 30 and start plus indexBase is 0, so
        // the walk begins at index 28 and reaches 0 after 29 reads.
        int count = length + lengthOffset;
        // A count of -1 means the length is stored in the table at start, and the index moves up
        // by one so that entry is skipped.
        boolean lengthInTable = count == -1;
        if (lengthInTable) {
            byte[] bytes = byteTable;
            if (bytes != null) {
                count = (byte) (bytes[indexBase + start] + lengthOffset);
            } else {
                count = (short) (shortTable[indexBase + start] + lengthOffset);
            }
        }
        if (count > 0) {
            int index = start + count - 2 + indexBase + (lengthInTable ? 1 : 0);
            char c = (char) (first + charBase);
            builder.append(c);
            for (int n = 1; n < count; n++) {
                byte[] bytes = byteTable;
                if (bytes != null) {
                    // Char addition wraps modulo 65536, so a negative adjusted entry moves the
                    // character downward.
                    c += (byte) (bytes[index] + delta) ^ mask;
                } else {
                    c += (short) (shortTable[index] + delta) ^ mask;
                }
                index--;
                builder.append(c);
            }
        }
        return builder.toString();
    }

    @Override
    public String getMessage() {
        return decode((short) -27, (byte) -68, 617586267, -56, 2144723320).intern() + className;
    }
}
