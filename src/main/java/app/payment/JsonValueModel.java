/*
 * Holds one string and adds it to the JSON object built by the superclass, under a key that
 * `unscrambleChars` rebuilds at run time through `XteaCipher.cryptBlock` from `keyTable`. The
 * value is set by the constructor or `setValue`, read by `getValue`, and written out only when
 * `toJson` runs.
 */
package app.payment;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.StringUtil;

/**
 * A {@link BaseMessage} that adds a single string field to its JSON form.
 *
 * @see BaseMessage
 */
public class JsonValueModel extends BaseMessage {

    private static final String defaultKey = null;

    private static int seedA = 1;
    private static int seedB;

    /**
     * Key schedule passed to {@link BlockCipher#cryptBlock}.
     */
    private static int[] keyTable = {};
    /**
     * May be null. In that case the `put` in `toJson` stores nothing for the key, because org.json
     * removes a mapping whose value is null.
     */
    private String value;

    /**
     * Wraps a String value.
     *
     * @param value the value field
     */
    public JsonValueModel(String value) {
        this.value = value;
    }

    /**
     * Decodes the given words through {@link BlockCipher#cryptBlock} and returns the first
     * {@code length} chars.
     */
    private static String unscrambleChars(int length, int[] encrypted) {
        // Four-char working block: two 16-bit chars from each of the two ints in a pair.
        char[] buffer = new char[4];
        // Holds two chars per input int, so 4 ints give 8 chars. `length` must not exceed this
        // size, or `new String` throws.
        char[] resultText = new char[encrypted.length << 1];
        // `cryptBlock` gets its own copy of the schedule, which leaves `keyTable` unchanged for
        // later calls.
        int[] schedule = keyTable.clone();
        int i = seedB + 125;
        seedA = i % 128;
        int i2 = i % 2;
        // Reads ints in pairs, so `encrypted` must have an even length. Otherwise `encrypted[block
        // + 1]` runs past the end.
        for (int block = 0; block < encrypted.length; block += 2) {
            int i3 = seedB + 39;
            seedA = i3 % 128;
            int i4 = i3 % 2;
            int word = encrypted[block];
            // High half first, then low half. For example, the int 0x00410042 becomes the chars
            // 0x0041 and 0x0042.
            buffer[0] = (char) (word >> 16);
            buffer[1] = (char) word;
            int word2 = encrypted[block + 1];
            buffer[2] = (char) (word2 >> 16);
            buffer[3] = (char) word2;
            XteaCipher.cryptBlock(buffer, schedule, false);
            // Input index `block` maps to output index `block * 2`. For example, ints 2 and 3 fill
            // chars 4 to 7.
            int out = block << 1;
            resultText[out] = buffer[0];
            resultText[out + 1] = buffer[1];
            resultText[out + 2] = buffer[2];
            resultText[out + 3] = buffer[3];
        }
        return new String(resultText, 0, length);
    }

    /**
     * @param value the value field
     */
    public void setValue(String value) {
        int i = seedB;
        int i2 = StringUtil.combine(i ^ 60, (i & 60) << 1, 0, -1);
        seedA = i2 % 128;
        boolean z = false;
        if ((i2 % 2 == 0)) {
            z = true;
        }
        this.value = value;
        if (z) {
            throw null;
        }
    }

    /**
     * @return the value field
     */
    public String getValue() {
        int i = seedA;
        int i2 = i + 105;
        seedB = i2 % 128;
        int i3 = i2 % 2;
        String str = this.value;
        if (i3 != 0) {
            int i4 = 19 / 0;
        }
        i += 98;
        int i5 = ~i + ((i & ~0) << 1);
        seedB = i5 % 128;
        int i6 = i5 % 2;
        return str;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public JSONObject toJson() throws JSONException {
        try {
            int i = seedA;
            int i2 = ((i | 51) << 1) - (i ^ 51);
            seedB = i2 % 128;
            int i3 = i2 % 2;
            // The key is `intern`ed, so equal keys share one String instance.
            JSONObject obj = super.toJson().put(unscrambleChars(8, new int[]{}).intern(), this.value);
            int i4 = seedB;
            int i5 = (i4 ^ 53) + ((i4 & 53) << 1);
            seedA = i5 % 128;
            if (i5 % 2 != 0) {
                return obj;
            }
            throw null;
        } catch (Throwable e) {
            // Lets `JSONException` or any other throwable from `super.toJson` or `put` leave
            // unchanged, without wrapping.
            throw rethrow(e);
        }
    }

    /** Throws any throwable without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to `T` is unchecked and erased, so the original throwable is thrown as it is.
        // The `RuntimeException` return type only lets callers write `throw rethrow(e)`.
        throw (T) thrown;
    }
}
