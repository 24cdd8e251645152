/*
 * Models a card-component request that carries a token. The constructor passes the card component
 * identifier and the token to the superclass and also keeps the token. populate reads the
 * superclass fields and then the token from JSON. toJson adds the token to the superclass JSON.
 * readFields and wrap both delegate to populate, so every JSON read path fills and returns this
 * same object. JSON keys are rebuilt at run time by decodeString, and each method also moves the
 * shared counter and mirror.
 */
package app.payment;

import org.json.JSONException;
import app.util.ArrayUtil;

import com.cysafen.cbp.generic.common.model.ComponentIdentifier;

import org.json.JSONObject;

public class CardRequest4 extends BaseRequest2 {
    // Counters updated on every call; their parity decides some branches.
    private static int counter = 1;
    private static int mirror;
    /**
     * Subtracted from every shifted character in decodeString; every call to it shares this value.
     */
    private static int charShift = 150;
    private static final String NO_VALUE = null;
    /**
     * Set from the constructor's third argument and replaced by populate when JSON is read.
     */
    private String token;
    private String label;

    public CardRequest4(String str, String str2, String str3) {
        // The third argument goes to both the superclass and the token field, so getToken returns
        // it even before any JSON is read.
        super(str, str2, ComponentIdentifier.CARD.getValue(), str3);
        this.token = str3;
    }

    public String getToken() {
        int i = mirror;
        int i1 = i | 0x41;
        int i2 = i1 << 1;
        int i3 = -(~(i & 0x41) & i1);
        int i4 = ((i2 | i3) << 1) - (i3 ^ i2);
        counter = i4 % 128;
        int i5 = i4 % 2 != 0 ? 0 : 1;
        String s = this.token;
        if (i5 != 0) {
            int i6 = 13 / 0;
        }
        return s;
    }

    @Override
    public BaseRequest2 readFields(JSONObject jSONObject) {
        int i = mirror;
        int i1 = (i & ~0x4b | ~i & 0x4b) + ((i & 0x4b) << 1);
        counter = i1 % 128;
        int i2 = i1 % 2;
        // Returns the instance that populate filled, typed as the superclass; no new object is
        // created.
        CardRequest4 populate = populate(jSONObject);
        int state = counter;
        int i3 = state & ~0x6d | ~state & 0x6d;
        int i4 = (state & 0x6d) << 1;
        int i5 = ((i3 | i4) << 1) - (i4 ^ i3);
        mirror = i5 % 128;
        int i6 = i5 % 2;
        return populate;
    }

    @Override
    public BaseModel wrap(JSONObject jSONObject) {
        int i = counter + 22;
        int i1 = ~i + ((i & ~0) << 1);
        mirror = i1 % 128;
        int i2 = i1 % 2;
        // Wrapping also returns this object after populate, not a copy.
        CardRequest4 populate = populate(jSONObject);
        int i3 = mirror;
        int i4 = i3 & 0x33;
        int i5 = (i3 ^ 0x33 | i4) << 1;
        int i6 = -((i3 | 0x33) & ~i4);
        int i7 = ((i5 | i6) << 1) - (i6 ^ i5);
        counter = i7 % 128;
        if ((i7 % 2 == 0 ? 39 : 79) == 79) {
            return populate;
        }
        throw null;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        try {
            int i = mirror;
            int i1 = i & 0xf;
            int i2 = (i ^ 0xf | i1) << 1;
            int i3 = -((i | 0xf) & ~i1);
            int i4 = (i2 & i3) + (i3 | i2);
            counter = i4 % 128;
            // Parity picks which decoded key is used, but both branches store this.token.
            JSONObject put = (i4 % 2 == 0 ? 0 : 1) != 0
                    ? super.toJson().put(decodeString(4, 3, "", 243, false).intern(), this.token)
                    : super.toJson().put(decodeString(3, 3, "", 30700, true).intern(), this.token);
            int i5 = mirror;
            int i6 = i5 | 0x67;
            int i7 = (i6 << 1) - ~-(~(i5 & 0x67) & i6) - 1;
            counter = i7 % 128;
            if ((i7 % 2 == 0 ? 65 : 61) == 61) {
                return put;
            }
            throw null;
        } catch (Throwable th) {
            // Any failure, including the checked JSONException from the superclass, leaves
            // unchanged through rethrow.
            throw rethrow(th);
        }
    }

    // Rebuilds a string from its encoded characters: shifts each one, optionally rotates and reverses the result.
    private static String decodeString(int length, int rotation, String encoded, int shift, boolean reversed) {
        Object value;
        if ((encoded != null ? 1 : 0) != 1) {
            value = encoded;
        } else {
            value = encoded.toCharArray();
            int i3 = mirror + 125;
            counter = i3 % 128;
            int i4 = i3 % 2;
        }
        char[] source = (char[]) value;
        char[] chars = new char[length];
        // Each output character is the source character plus shift minus charShift, cut to 16 bits
        // by the char cast.
        for (int i3 = 0; (i3 < length ? 1 : 0) == 1; i3++) {
            chars[i3] = (char) ((chars[i3] = (char) (source[i3] + shift)) - charShift);
        }
        if (rotation > 0) {
            int i3 = mirror + 83;
            counter = i3 % 128;
            int i4 = i3 % 2;
            char[] buffer = new char[length];
            ArrayUtil.rotateCopy(chars, 0, buffer, 0, length, length, rotation, buffer, 0, chars, rotation, buffer, rotation, chars, 0);
        }
        char[] result;
        // When reversed, position i takes the character from length - 1 - i; for length 4, index 0
        // takes index 3.
        if (!reversed) {
            result = chars;
        } else {
            result = new char[length];
            for (int i3 = 0; i3 < length; i3++) {
                result[i3] = chars[length - i3 - 1];
            }
        }
        return new String(result);
    }

    public String getLabel() {
        int state = counter;
        int i = ((state ^ 0x67 | state & 0x67) << 1) - (state & ~0x67 | ~state & 0x67);
        mirror = i % 128;
        int i1 = i % 2 != 0 ? 17 : 61;
        String s = this.label;
        if (i1 != 61) {
            int i2 = 68 / 0;
        }
        int i2 = (state ^ 0x29) + ((state & 0x29) << 1);
        mirror = i2 % 128;
        int i3 = i2 % 2;
        return s;
    }

    public CardRequest4 populate(JSONObject jSONObject) {
        int i = mirror;
        int i1 = i & 0x15;
        int i2 = i | 0x15;
        int i3 = (i1 ^ i2) + ((i2 & i1) << 1);
        counter = i3 % 128;
        int i4 = i3 % 2;
        // The superclass fields are read first, and only then is the token taken from its key with
        // getString. The method returns this so that readFields and wrap can pass it on.
        super.readFields(jSONObject);
        this.token = getString(decodeString(4, 3, "", 243, false).intern());
        int state = counter;
        int i5 = ((state | 0x5b) << 1) - (state ^ 0x5b);
        mirror = i5 % 128;
        int i6 = i5 % 2;
        return this;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable propagates as it is. The
        // declared RuntimeException return lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
