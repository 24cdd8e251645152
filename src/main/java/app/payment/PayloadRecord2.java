/*
 * Models a JSON message with one int and one string field. toJson writes both under keys produced
 * by decodeString, and populate (reached through wrap) loads base fields through the superclass
 * before reading both back. Nearly every accessor steps the static stateSeed and stateCounter
 * modulo 128, and some branch on their parity. These statics are shared by all instances with no
 * locking.
 */
package app.payment;

import org.json.JSONException;
import app.util.BitOps2;

import org.json.JSONObject;

public class PayloadRecord2 extends BaseMessage {

    private static int stateSeed = 1;
    private int intValue;
    private String stringValue;
    private static int stateCounter;
    private static final String emptyValueA = null;
    private static char[] alphabet = new char[0];
    private static char decodeKey = 4;
    private static final String emptyValueB = null;

    // Decodes an obfuscated string with a digraph substitution table.
    private static String decodeString(byte b, String value, int length) {
        stateSeed = (stateCounter + 33) % 128;
        char[] arrayChars;
        if (stateSeed % 2 != 0) {
            arrayChars = value == null ? null : value.toCharArray();
        }else{
            // deliberately throws ArithmeticException
            int trap = 40 / 0;
            arrayChars = value == null ? null : value.toCharArray();
        }
        char[] charsMapDecode = alphabet;
        char key = decodeKey;

        char[] decodedChars = new char[length];
        if (length % 2 != 0) {
            length--;
            decodedChars[length] = (char) (arrayChars[length] - b);
        }
        if (length > 1) {
            int i2 = 0;
            while (true) {
                boolean z = i2 >= length;
                if (!z) {
                    char c1 = arrayChars[i2];
                    char c2 = arrayChars[i2 + 1];
                    if (c1 != c2) {
                        int row1 = CharCipher.row(c1, key);
                        int column1 = CharCipher.column(c1, key);
                        int row2 = CharCipher.row(c2, key);
                        int column2 = CharCipher.column(c2, key);
                        if (column1 == column2) {
                            stateSeed = (stateCounter + 105) % 128;
                            int shiftedRow1 = CharCipher.shift(row1, key);
                            int shiftedRow2 = CharCipher.shift(row2, key);
                            int index1 = CharCipher.cellIndex(shiftedRow1, column1, key);
                            int index2 = CharCipher.cellIndex(shiftedRow2, column2, key);
                            decodedChars[i2] = charsMapDecode[index1];
                            decodedChars[i2 + 1] = charsMapDecode[index2];
                        } else if (row1 != row2) {
                            int index1 = CharCipher.cellIndex(row1, column2, key);
                            int index2 = CharCipher.cellIndex(row2, column1, key);
                            decodedChars[i2] = charsMapDecode[index1];
                            decodedChars[i2 + 1] = charsMapDecode[index2];
                        } else {
                            int shiftedColumn1 = CharCipher.shift(column1, key);
                            int shiftedColumn2 = CharCipher.shift(column2, key);
                            int index1 = CharCipher.cellIndex(row1, shiftedColumn1, key);
                            int index2 = CharCipher.cellIndex(row2, shiftedColumn2, key);
                            decodedChars[i2] = charsMapDecode[index1];
                            decodedChars[i2 + 1] = charsMapDecode[index2];
                        }
                    } else {
                        stateCounter = (stateSeed + 85) % 128;
                        decodedChars[i2] = (char) (c1 - b);
                        decodedChars[i2 + 1] = (char) (c2 - b);
                    }
                    i2 += 2;
                }else {break;}
            }
        }
        return new String(decodedChars);
        
    }


    @Override
    public JSONObject toJson() throws JSONException {
        try {
            // intern() returns the canonical String instance for each decoded key.
            JSONObject json = new JSONObject().put(decodeString((byte) 87, "", 9).intern(), intValue).
                    put(decodeString((byte) 53, "", 8).intern(), stringValue);
            stateCounter = (stateSeed + 93) % 128;
            return json;
        } catch (Throwable e) {
            // Any Throwable, JSONException included, is rethrown unchanged and unwrapped.
            throw sneakyThrow(e);
        }
    }

    public PayloadRecord2(int val, String str) {
        intValue = val;
        stringValue = str;
    }

    public void setIntValue(int value) {
        stateCounter = (stateSeed + 77) % 128;
        intValue = value;
        if (stateCounter % 2 != 0) {
            throw null;
        }
    }

    public int getIntValue() {
        // For example, with stateCounter at 0, stateSeed becomes 103 and stateCounter becomes (103
        // + 35) % 128 = 10.
        stateSeed = (stateCounter + 103) % 128;
        stateCounter = (stateSeed + 35) % 128;
        if (stateCounter % 2 != 0) {
            // deliberately throws ArithmeticException
            int trap = 49 / 0;
        }
        return intValue;

    }

    public void setStringValue(String value) {
        stateSeed = (stateCounter + 27) % 128;
        stringValue = value;
        if (stateSeed % 2 == 0) {
            // deliberately throws ArithmeticException
            int trap = 53 / 0;
        }

    }

    public String getStringValue() {
        // The first assignment is overwritten two lines later, so only (stateCounter + 109) % 128
        // remains.
        stateSeed = (stateCounter + 76 - 1) % 128;
        String value = stringValue;
        stateSeed = (stateCounter + 109) % 128;
        return value;

    }

    @Override
    public JsonModel wrap(JSONObject json) {
        stateSeed = (stateCounter + 41) % 128;
        // Fills this same instance and returns it, so wrap never creates a new object.
        PayloadRecord2 payloadRecord = populate(json);
        stateCounter = (stateSeed + 115) % 128;
        return payloadRecord;
    }

    public PayloadRecord2 populate(JSONObject json) {
        stateSeed = (stateCounter + 39) % 128;
        // The base class is populated first, so its fields are loaded before the two fields here
        // are overwritten.
        super.wrap(json);
        intValue = getInt(decodeString((byte) 87, "", 9).intern(), false);
        stringValue = getString(decodeString((byte) 53, "", 8).intern());
        int mixed = BitOps2.mix(stateCounter, 8, 0, 1);
        // stateSeed keeps the mixed value reduced modulo 128, while the parity check reads the
        // unreduced value.
        stateSeed = mixed % 128;
        if (mixed % 2 == 0) {
            // deliberately throws ArithmeticException
            int trap = 89 / 0;
        }
        return this;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so callers need not declare checked
        // exceptions. The method never returns, and its return type only lets callers write
        // `throw`.
        throw (T) thrown;
    }


}
