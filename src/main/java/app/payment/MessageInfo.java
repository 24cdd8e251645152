/*
 * Defines an exception whose message is assembled at run time. getMessage decodes a first piece
 * and appends the name of a Class, obtained by reflectively invoking a no-argument Object method
 * whose name is decoded. It then passes that builder and a third decoded piece to
 * StringUtil.appendTo. decodeChars rebuilds each piece from the static tables and offsets, and
 * calls move the shared counter and mirror.
 */
package app.payment;

import app.util.BitOps;

import app.util.StringUtil;

import com.cysafen.cbp.generic.common.model.ModelException;

public class MessageInfo extends ModelException {
    // Counters updated on every call; their parity decides some branches.
    private static int counter = 1;
    private static int mirror;
    /**
     * Added to i1 in decodeChars; if the sum is -1, the length is read from a table instead.
     */
    private static int lengthOffset = 115;
    private static short[] shortTable;
    private static byte[] byteTable = {};
    /**
     * indexOffset shifts every table position, and charOffset is added to i2 to form the first
     * character.
     */
    private static int indexOffset = -894410981;
    private static int charOffset = 746815459;

    @Override
    public String getMessage() {
        try {
            StringBuilder sb = new StringBuilder()
                    .append(decodeChars((short) 0, (byte) 0, 894410981, -116, -746815382).intern());
            int i = counter;
            int i1 = i & 0x19;
            int i2 = i1 - ~-(-(i ^ 0x19 | i1)) - 1;
            int mixed = BitOps.mix(i2, 2, mirror = i2 % 128, 81, 1);
            int i3 = (mixed & ~0) + (mixed | 0xffffffff);
            counter = i3 % 128;
            int i4 = i3 % 2;
            Class cls;
            try {
                // When the reflective call fails, its cause is thrown if there is one, as with an
                // InvocationTargetException, and otherwise the throwable itself.
                cls = (Class) Object.class.getMethod(decodeChars((short) 0, (byte) 0, 894410989, -116, -746815356).intern(), null)
                        .invoke(this, null);
            } catch (Throwable th) {
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw th;
            }
            StringBuilder withName = sb.append(cls.getName());
            // The string returned by StringUtil.appendTo is the message that getMessage returns.
            String message = StringUtil.appendTo(decodeChars((short) 0, (byte) 0, 894410997, -116, -746815427), withName);
            int i5 = mirror + 121 - 1;
            int i6 = ~i5 + ((i5 & ~0) << 1);
            counter = i6 % 128;
            if ((i6 % 2 == 0 ? 0 : 1) != 1) {
                int i7 = 58 / 0;
                return message;
            }
            return message;
        } catch (Throwable th2) {
            throw rethrow(th2);
        }
    }

    // Rebuilds a string from the encoded tables, each character derived from the previous one.
    private static String decodeChars(short s, byte b, int i, int i1, int i2) {
        StringBuilder sb = new StringBuilder();
        int i3 = lengthOffset;
        int i4 = i1 + i3;
        int i5 = 0;
        int i6 = 1;
        int i7;
        // The length i4 is i1 + lengthOffset. Only when that sum is -1 is it read from byteTable,
        // or from shortTable if byteTable is null, at indexOffset + i.
        if ((i4 == -1 ? 85 : 63) != 85) {
            i7 = 0;
        } else {
            i7 = 1;
        }
        if (i7 != 0) {
            int i8 = counter + 53;
            mirror = i8 % 128;
            int i9 = i8 % 2;
            byte[] table = byteTable;
            if ((table != null ? 0 : 1) != 1) {
                i4 = (byte) (table[indexOffset + i] + i3);
            } else {
                i4 = (short) (shortTable[indexOffset + i] + i3);
            }
        }
        // A length of zero or less appends nothing and yields an empty string.
        if (i4 > 0) {
            // i8 starts at the last table entry to use and steps down by one for each later
            // character.
            int i8 = i + i4 - 2 + indexOffset + (i7 != 0 ? 1 : i5);
            char c = (char) (i2 + charOffset);
            sb.append(c);
            while (i6 < i4) {
                int i9 = counter + 35;
                mirror = i9 % 128;
                int i10 = i9 % 2;
                byte[] table = byteTable;
                int i11;
                short s1;
                if ((table != null ? 7 : 65) != 65) {
                    i11 = i8 - 1;
                    s1 = (byte) (table[i8] + s);
                } else {
                    short[] shorts = shortTable;
                    i11 = i8 - 1;
                    s1 = (short) (shorts[i8] + s);
                }
                // Each later character adds (entry + s) XOR b to the previous one, so every
                // character depends on all those before it. A length of 3 gives the first
                // character plus two loop passes.
                c += s1 ^ b;
                i8 = i11;
                sb.append(c);
                i6++;
                int i12 = counter + 77;
                mirror = i12 % 128;
                int i13 = i12 % 2;
            }
        }
        return sb.toString();
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
