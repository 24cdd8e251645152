/*
 * Builds strings from numeric arguments and static tables: decode starts from one character formed
 * from key2 and keyOffset, then adds table deltas read backwards. The static initializer calls
 * initTables first, so the tables and offsets are set before the private constructor can call
 * decode. counter and seed are shared static ints that decode rewrites.
 */
package app.payment;

public final class TextDecoder {

    private static short[] shortTable;
    private static int offset;
    private static byte[] byteTable;
    private static int tableIndex;
    private static int keyOffset;

    public static final Object LOCK;
    private static int counter;
    private static int seed;

    static {
        counter = 1;
        initTables();

        LOCK = new Object();

        // seed is still 0 here, so the sum is 109, which is odd, and class initialization
        // completes with counter set to 109.
        int i = seed;
        int i1 = i & 0x6d;
        int i2 = i1 - ~(i ^ 0x6d | i1) - 1;
        counter = i2 % 128;
        if ((i2 % 2 == 0 ? 61 : 18) != 18) {
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    private TextDecoder() {
        // Never returns normally, so the class cannot be instantiated; length -93 with tableIndex
        // 92 gives a limit of -1, which makes decode take the length from the table.
        throw new UnsupportedOperationException(decode((short) 0, (byte) -15, -1392791202, -93, 2145400082).intern());
    }

    // Builds the string from a start character and table deltas read backwards from the end position.
    private static String decode(final short shift1, final byte shift2, final int key1, int length, final int key2) {
        StringBuilder sb = new StringBuilder();
        int base = tableIndex;
        // length is offset by tableIndex: with tableIndex 92, a length of -90 gives a limit of 2,
        // so two characters. A limit of -1 means the length is read from a table entry. After that
        // step, a limit of 0 or less yields an empty string.
        int limit = length + base;
        int lengthFromTable;
        if (limit == -1) {
            lengthFromTable = 1;
        } else {
            lengthFromTable = 0;
        }
        if (lengthFromTable != 0) {
            byte[] bytes = byteTable;
            // byteTable takes precedence, and shortTable is read only when byteTable is null; the
            // entry plus base is narrowed to byte or short.
            if ((bytes != null ? 71 : 25) != 71) {
                limit = (short) (shortTable[offset + key1] + base);
            } else {
                limit = (byte) (bytes[offset + key1] + base);
                int i = seed + 25;
                counter = i % 128;
                int i2 = i % 2;
            }
        }
        if (limit > 0) {
            // Reading starts at key1 + offset + limit - 2, one entry further when the length came
            // from the table, and moves down one entry per added character.
            int position = key1 + limit - 2 + offset + (lengthFromTable != 0 ? 1 : 0);
            char c = (char) (key2 + keyOffset);
            sb.append(c);
            for (int j = 1; (j < limit ? 39 : 34) != 34; j++) {
                int i = seed + 113;
                counter = i % 128;
                short[] shorts;
                int nextPosition;
                short delta;
                byte[] bytes;
                if (i % 2 == 0) {
                    byte[] current = byteTable;
                    int marker;
                    try {
                        int zero = 6 / 0;
                        marker = current != null ? 41 : 35;
                    } catch (Throwable e) {
                        throw e;
                    }
                    if (marker != 35) {
                        bytes = byteTable;
                        nextPosition = position - 1;
                        delta = (byte) (bytes[position] + shift1);
                    } else {
                        shorts = shortTable;
                        nextPosition = position - 1;
                        delta = (short) (shorts[position] + shift1);
                    }
                } else if ((byteTable != null ? 0 : 1) == 0) {
                    bytes = byteTable;
                    nextPosition = position - 1;
                    delta = (byte) (bytes[position] + shift1);
                } else {
                    shorts = shortTable;
                    nextPosition = position - 1;
                    delta = (short) (shorts[position] + shift1);
                }
                // Each step adds the entry plus shift1, XORed with shift2, to the previous
                // character, so every character depends on all earlier ones.
                c += delta ^ shift2;
                position = nextPosition;
                sb.append(c);
            }
        }

        String result = sb.toString();
        int i = counter + 15;
        seed = i % 128;
        int i2 = i % 2;
        return result;
    }

    public static void initTables() {
        // Runs from the static initializer; each call assigns these same values.
        tableIndex = 92;
        byteTable = new byte[] {};
        offset = 1392791202;
        keyOffset = -2145399998;
    }
}
