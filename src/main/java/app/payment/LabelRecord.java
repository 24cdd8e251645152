/*
 * Holds a label, its detail text and two flags (enabled and visible), and converts them to and
 * from a JSONObject through the BaseModel contract. Parsing enters through wrap, which delegates
 * to readFields; readFields gives the object to the superclass and then reads each field under a
 * key built by decode. toJson writes the same four values under keys built from the same decode
 * arguments, so a record written by toJson is read back by readFields.
 */
package app.payment;

import app.util.ArrayCopier;

import org.json.JSONException;
import org.json.JSONObject;

public class LabelRecord extends BaseModel {
    private String label;
    private String detail;
    private boolean enabled;
    private boolean visible;
    /**
     * Subtracted from every character in decode after the offset is added; it is a mutable static,
     * so changing it changes every key that decode yields.
     */
    private static int xorKey = 137;

    public LabelRecord() {
    }

    // Decodes an obfuscated string literal.
    private static String decode(int length, int shift, String encoded, int offset, boolean reverse) {
        // Each output character is the source character plus offset minus xorKey; with offset 244
        // and xorKey 137, for example, every character rises by 107. The array then goes through
        // ArrayCopier with a scratch buffer when shift is positive, and is reversed when reverse
        // is set.
        char[] source = encoded != null ? encoded.toCharArray() : null;
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) ((chars[i] = (char) (source[i] + offset)) - xorKey);
        }
        if (shift > 0) {
            char[] buffer = new char[length];
            ArrayCopier.copy(chars, 0, buffer, 0, length, length, shift, buffer, 0, chars, shift, buffer, shift, chars, 0);
        }
        if (reverse) {
            char[] reversed = new char[length];
            for (int i = 0; i < length; i++) {
                reversed[i] = chars[(length - i) - 1];
            }
            chars = reversed;
        }
        return new String(chars);
    }

    public LabelRecord readFields(JSONObject json) {
        // The superclass receives the JSON before any field getter runs, and both flags pass false
        // as the second getBoolean argument.
        super.wrap(json);
        this.label = getString(decode(3, 1, "", 244, true).intern());
        this.detail = getString(decode(8, 8, "", 244, true).intern());
        this.enabled = getBoolean(decode(10, 9, "", 236, false).intern(), false);
        this.visible = getBoolean(decode(10, 4, "", 235, true).intern(), false);
        return this;
    }

    public String getLabel() {
        return this.label;
    }

    public void setVisible(boolean z) {
        this.visible = z;
    }

    public void setDetail(String str) {
        this.detail = str;
    }

    public String getDetail() {
        return this.detail;
    }

    /**
     * Builds a record directly from values, with no JSON involved.
     */
    public LabelRecord(String str, String str2, boolean z, boolean z2) {
        this.label = str;
        this.detail = str2;
        this.enabled = z;
        this.visible = z2;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setEnabled(boolean z) {
        this.enabled = z;
    }

    public boolean isVisible() {
        return this.visible;
    }

    @Override // app.payment.BaseModel
    public JSONObject toJson() throws JSONException {
        try {
            // Keys use the same four decode argument sets as readFields, in the same order, which
            // keeps the two methods in step.
            return new JSONObject().put(decode(3, 1, "", 244, true).intern(), this.label)
                    .put(decode(8, 8, "", 244, true).intern(), this.detail)
                    .put(decode(10, 9, "", 236, false).intern(), this.enabled)
                    .put(decode(10, 4, "", 235, true).intern(), this.visible);
        } catch (JSONException e) {
            // sneakyThrow always throws, so this statement never completes normally; the
            // JSONException leaves unwrapped.
            throw sneakyThrow(e);
        }
    }

    @Override // app.payment.BaseModel
    public BaseModel wrap(JSONObject json) {
        // Wrapping a LabelRecord therefore also fills its fields, and the same instance is
        // returned.
        return readFields(json);
    }

    public void setLabel(String str) {
        this.label = str;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
