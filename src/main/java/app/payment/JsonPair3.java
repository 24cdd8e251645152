/*
 * Holds a pair of strings and serialises it as a two-entry JSONObject whose field names come from
 * decodeString at run time. decodeString shifts each input character by modBias and modulus,
 * optionally rotates the array with ArrayCopier.rotate by len positions, and optionally reverses
 * it. The static decodeIndexA and decodeIndexB counters are advanced on every call, and their
 * parity picks the branch taken.
 */
package app.payment;

import org.json.JSONException;
import app.util.ArrayCopier;

import org.json.JSONObject;

public class JsonPair3 extends BaseModel {
    private static int decodeIndexA;
    private String key7;
    private String value;

    private static int decodeIndexB = 1;
    private final static String placeholderA = null;
    private final static String placeholderB = null;
    private static int modulus = 118;

    private static String decodeString(int charLen, int len, String input, int modBias, boolean reverse) {
        int step = decodeIndexA + 51;
        decodeIndexB = step % 128;
        if (step % 2 != 0) {
            char[] chs = input != null ? input.toCharArray() : null;
            char[] transformed = new char[charLen];
            int i = 0;
            while (i < charLen) {
                int innerStep = decodeIndexA + 1;
                decodeIndexB = innerStep % 128;
                if (innerStep % 2 == 0) {
                    transformed[i] = (char) ((transformed[i] = (char) (modBias << chs[i])) % modulus);
                    i += 84;
                    continue;
                }
                // Each character becomes (modBias + c) - modulus, kept in char range; with modBias
                // 221 and modulus 118, a code of 10 yields 113.
                transformed[i] = (char) ((transformed[i] = (char) (modBias + chs[i])) - modulus);
                i++;
            }
            if (len > 0) {
                char[] rotated = new char[charLen];
                ArrayCopier.rotate(transformed, 0, rotated, 0, charLen, charLen, len, rotated, 0, transformed, len, rotated, len, transformed, 0);
            }
            char[] temp;
            if (reverse) {
                int reverseStep = decodeIndexA + 59;
                decodeIndexB = reverseStep % 128;
                if (reverseStep % 2 == 0) {
                    temp = new char[charLen];
                    i = 1;
                } else {
                    temp = new char[charLen];
                    i = 0;
                }
                while (i < charLen) {
                    int current = decodeIndexB;
                    decodeIndexA = (current + 79) % 128;
                    // Reverses into temp: with charLen 5, position 0 takes transformed[4] and
                    // position 4 takes transformed[0].
                    temp[i] = transformed[(charLen - i) - 1];
                    i++;
                    decodeIndexA = (current + 29) % 128;
                }
            } else {
                temp = transformed;
            }
            return new String(temp);
        }
        throw null;
    }

    public JsonPair3(String str, String str2) {
        this.key7 = str;
        this.value = str2;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        try {
            // Both field names are interned, so equal names share one String instance.
            JSONObject object = new JSONObject().put(decodeString(5, 1, "", 221, false).intern(), this.key7).put(decodeString(14, 7, "", 221, true).intern(), this.value);
            decodeIndexA = (decodeIndexB + 63) % 128;
            return object;
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast erases to Throwable, so a checked exception propagates without a
        // throws clause; the return type lets callers write throw rethrow(e).
        throw (T) thrown;
    }
}
