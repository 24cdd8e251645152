/*
 * Wraps a byte string as an ElementSpec, deriving its mode and kind from the first byte at
 * construction and comparing elements by their bytes alone. The constructor passes the bytes to
 * init, which stores label and origin with empty name and tag, then classifies the first byte. All
 * getters then return this fixed state. Text for exception messages and toString comes from the
 * static decode helper, whose branch is chosen by static flags shared by every instance.
 */
package app.payment;

import java.security.InvalidParameterException;
import java.util.Arrays;

public class DataElement implements ElementSpec {
    private static int bias = 178;
    private static boolean fallbackEnabled = true;
    private static boolean decodeEnabled = true;   // controla qual lógica usar
    private static char[] decodeTable = {};

    byte[] data;
    String label;
    String name;
    String tag;
    Kind kind;
    ElementKind origin;
    Mode mode;

    public DataElement(ElementKind origin, String label, byte... data) {
        init(label, data, origin, "", "");
    }

    /**
     * Needs at least one byte: an empty array fails at data[0] with
     * ArrayIndexOutOfBoundsException, and a null one fails at clone. Cloning keeps later writes to
     * the caller's array out of this element.
     */
    private void init(String label, byte[] data, ElementKind origin, String name, String tag) {
        this.label = label;
        this.data = data.clone();
        this.name = name;
        this.tag = tag;
        this.origin = origin;

        // bit 6 of the first byte selects the mode
        if (Bits.isSet(this.data[0], 6)) {
            mode = Mode.PRIMARY;
        } else {
            mode = Mode.SECONDARY;
        }

        // the two highest bits of the first byte select the kind
        byte type = (byte) ((this.data[0] >>> 6) & 0x03);
        // The byte is sign-extended to int before the shift, but the 0x03 mask cuts that away, so
        // type is always 0 to 3. For example, 0xC5 gives 3 (TYPE_3) and 0x40 gives 1 (TYPE_1).
        switch (type) {
            case 0 -> this.kind = Kind.TYPE_0;
            case 1 -> this.kind = Kind.TYPE_1;
            case 2 -> this.kind = Kind.TYPE_2;
            case 3 -> this.kind = Kind.TYPE_3;
            default -> throw new InvalidParameterException(decode(null, 127, "", null).intern()
                    + Codec.i2s(type)
                    + decode(null, 127, "", null).intern()
                    + Codec.toText(this.data)
                    + decode(null, 127, "", null).intern()
                    + name);
        }
    }

    @Override
    public boolean equals(Object obj) {
        // Matches any ElementSpec with the same bytes, so elements that differ in label, origin or
        // name still count as equal.
        if (!(obj instanceof ElementSpec other)) return false;
        if (this.getData().length != other.getData().length) return false;
        return Arrays.equals(this.getData(), other.getData());
    }

    @Override
    public int hashCode() {
        // Built from data alone, so equal elements get equal hashes.
        return 177 + Arrays.hashCode(data);
    }

    @Override
    public String toString() {
        // Joins the data text, name, mode, origin and kind in that order, with a decoded separator
        // before each.
        return decode(null, 127, "", null).intern()
                + Codec.toText(this.getData())
                + decode(null, 127, "", null).intern()
                + this.getName()
                + decode(null, 127, "", null).intern()
                + this.getMode()
                + decode(null, 127, "", null).intern()
                + this.getOrigin()
                + decode(null, 127, "", null).intern()
                + this.kind;
    }

    @Override
    public Mode getMode() {
        return this.mode;
    }

    @Override
    public int getLength() {
        return this.data.length;
    }

    @Override
    public boolean isPrimary() {
        return (this.mode == Mode.PRIMARY);
    }

    @Override
    public byte[] getData() {
        // Returns the internal array itself, so a caller writing into it changes this element's
        // equals and hashCode results.
        return this.data;
    }

    @Override
    public String getLabel() {
        return this.label;
    }

    @Override
    public Kind getKind() {
        return this.kind;
    }

    @Override
    public String getTag() {
        return this.tag;
    }

    @Override
    public ElementKind getOrigin() {
        return this.origin;
    }

    @Override
    public String getName() {
        return this.name;
    }

    // Decodes a string by looking up each code, in reverse order, in the static table.
    private static String decode(int[] codes, int offset, String encoded, String encodedChars) {
        // When decodeEnabled is set, the byte branch runs and indexes the table at byte plus
        // offset. Otherwise fallbackEnabled chooses the char branch, and failing that the int
        // codes are used, both indexed at value minus offset. Each resulting char is the table
        // entry minus bias. Any Throwable is rethrown unchanged through sneakyThrow.
        try {
            char[] chars = encodedChars != null ? encodedChars.toCharArray() : null;
            byte[] bytes = encoded != null ? encoded.getBytes("") : null;
            char[] table = decodeTable;
            int key = bias;
            if (decodeEnabled) {
                int length = bytes.length;
                char[] result = new char[length];
                for (int i = 0; i < length; i++) {
                    result[i] = (char) (table[bytes[length - 1 - i] + offset] - key);
                }
                return new String(result);
            }
            if (fallbackEnabled) {
                int length = chars.length;
                char[] result = new char[length];
                for (int i = 0; i < length; i++) {
                    result[i] = (char) (table[chars[length - 1 - i] - offset] - key);
                }
                return new String(result);
            }
            int length = codes.length;
            char[] result = new char[length];
            for (int i = 0; i < length; i++) {
                result[i] = (char) (table[codes[length - 1 - i] - offset] - key);
            }
            return new String(result);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
