/*
 * Holds a named secret key as raw bytes and exposes it through the java.security.Key interface,
 * with getEncoded handing back those bytes. Instances are built by chaining the with-methods,
 * which return the same object. Text import and export of the bytes go through one static codec
 * shared by every instance. Equality and hashing use both the name and the byte content. toString
 * builds its labels with decryptString, which reads the static tables that the static initializer
 * fills through initTables.
 */
package app.payment;

import app.util.StringUtil;
import java.security.Key;
import java.util.Arrays;
import lombok.AccessLevel;
import lombok.Getter;
import lombok.Setter;
import lombok.experimental.FieldDefaults;

/**
 * Lombok generates a getter and setter for each field, and FieldDefaults makes the unmarked fields
 * private.
 */
@Getter
@Setter
@FieldDefaults(level = AccessLevel.PRIVATE)
public class SecretKeyData implements Key {

    String keyName;
    byte[] keyBytes;

    /**
     * Shared by all instances, so withKeyBase64 and getKeyBase64 always use the same encoding.
     */
    static private final StringCodec codec = new HexCodec2();

    /**
     * Read by decryptString; only initTables assigns these tables.
     */
    static private char[] alphabet;
    static private char keyChar;
    static {
        initTables();
    }
    /**
     * Public and static, so calling it again resets the tables for every later decryptString call.
     */
    static public void initTables() {
        keyChar = (char) 5;
        alphabet = new char[]{};
    }

    public String getAlgorithm() {
        return "";
    }
    public String getFormat() {
        return "";
    }
    /**
     * Returns the stored array itself, so a caller that changes it changes this key; this is null
     * until bytes are set.
     */
    public byte[] getEncoded() {
        return keyBytes;
    }

    public SecretKeyData withKeyName(String name) {
        this.setKeyName(name);
        return this;
    }
    /**
     * Decodes the text through the shared codec before storing it, unlike withKeyBytes, which
     * stores the array as given.
     */
    public SecretKeyData withKeyBase64(String src64) {
        this.setKeyBytes(codec.decodeBytes(src64));
        return this;
    }
    public SecretKeyData withKeyBytes(byte[] bytes) {
        this.setKeyBytes(bytes);
        return this;
    }

    public String getKeyBase64() {
        return codec.encodeBytes(keyBytes);
    }

    /**
     * equals calls this on the other object, so a subclass can refuse equality in both directions.
     */
    public boolean canEqual(Object o) {
        return o instanceof SecretKeyData;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SecretKeyData)) {
            return false;
        }
        SecretKeyData other = (SecretKeyData) o;
        if (!other.canEqual(this)) {
            return false;
        }
        String name = getKeyName();
        String otherName = other.getKeyName();
        // Two null names count as equal; a null name never equals a non-null one.
        if (name != null) {
            if (!name.equals(otherName)) {
                return false;
            }
        } else if (otherName != null) {
            return false;
        }
        // Compares the array contents, not the references; two null arrays are equal.
        return Arrays.equals(getKeyBytes(), other.getKeyBytes());
    }

    @Override
    public int hashCode() {
        String name = getKeyName();
        int nameHash = name == null ? 0 : name.hashCode();
        // Uses the same fields as equals so that equal keys hash alike; with a null name and null
        // bytes the result is 0 + (0 + 59) * 59 = 3481.
        return Arrays.hashCode(getKeyBytes()) + (nameHash + 59) * 59;
    }

    @Override
    public String toString() {
        // The output is a label, the name, a second label and the bytes, with each label produced
        // by decryptString and interned.
        StringBuilder builder = new StringBuilder()
                .append(decryptString((byte) 6, "", 26).intern()).append(getKeyName())
                .append(decryptString((byte) 95, "", 11).intern())
                .append(Arrays.toString(getKeyBytes()));
        return StringUtil.appendAndBuild(decryptString((byte) 0, "", 1), builder);
    }

    // Reverses a digraph substitution over the alphabet table; an odd trailing char is only shifted by key.
    static private String decryptString(byte key, String data, int length) {
        char[] chars = data != null ? data.toCharArray() : null;
        char[] table = alphabet;
        char gridKey = keyChar;
        // The output size comes from length, not from data, so data must hold at least length
        // chars.
        char[] result = new char[length];
        // With an odd length the last char is shifted alone, and length drops by one so that the
        // pair loop covers only the even prefix; for length 3, result[2] = chars[2] - key and the
        // loop runs once, at pos 0.
        if (length % 2 != 0) {
            length--;
            result[length] = (char) (chars[length] - key);
        }
        if (length > 1) {
            for (int pos = 0; pos < length; pos += 2) {
                char first = chars[pos];
                char second = chars[pos + 1];
                // A pair of equal chars skips the grid and is only shifted back by key.
                if (first == second) {
                    result[pos] = (char) (first - key);
                    result[pos + 1] = (char) (second - key);
                    continue;
                }
                int firstRow = CipherGrid.rowOf(first, gridKey);
                int firstColumn = CipherGrid.columnOf(first, gridKey);
                int secondRow = CipherGrid.rowOf(second, gridKey);
                int secondColumn = CipherGrid.columnOf(second, gridKey);
                // A pair in the same column has each row shifted within that column.
                if (firstColumn == secondColumn) {
                    int shiftedFirstRow = CipherGrid.shift(firstRow, gridKey);
                    int shiftedSecondRow = CipherGrid.shift(secondRow, gridKey);
                    result[pos] = table[CipherGrid.cellIndex(shiftedFirstRow, firstColumn, gridKey)];
                    result[pos + 1] = table[CipherGrid.cellIndex(shiftedSecondRow, secondColumn, gridKey)];
                } else if (firstRow == secondRow) {
                    int shiftedFirstColumn = CipherGrid.shift(firstColumn, gridKey);
                    int shiftedSecondColumn = CipherGrid.shift(secondColumn, gridKey);
                    result[pos] = table[CipherGrid.cellIndex(firstRow, shiftedFirstColumn, gridKey)];
                    result[pos + 1] = table[CipherGrid.cellIndex(secondRow, shiftedSecondColumn, gridKey)];
                } else {
                    result[pos] = table[CipherGrid.cellIndex(firstRow, secondColumn, gridKey)];
                    result[pos + 1] = table[CipherGrid.cellIndex(secondRow, firstColumn, gridKey)];
                }
            }
        }
        return new String(result);
    }

}
