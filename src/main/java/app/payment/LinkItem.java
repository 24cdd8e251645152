/*
 * Holds one link entry (title, subtitle, link, value and an enabled flag) and adds those fields to
 * the JSON object built by the parent class. Every JSON key, every default link and every
 * reflective method name is produced at runtime by decode from int arrays and the shared keyTable.
 * hashCode and equals look a method up on Object by that decoded name and call it reflectively,
 * one field at a time. Any exception from these paths is rethrown unchanged through sneakyThrow.
 */
package app.payment;

import org.json.JSONException;
import org.json.JSONObject;

public class LinkItem extends JsonModel {

    /**
     * Shared key material for decode; each decode call works on its own clone, so this static
     * array is never passed to the cipher directly.
     */
    private static int[] keyTable = {262493541, 1656455050, -1566155394, 70421957, -1405670619, 489059313, 739330423,
            -441326329, -2111999754, 91355357, -716057499, -267995808, 1126983626, 742725499, 543061372, 1990568329,
            -134830071, 1141522561};

    private String title;
    private String subtitle;
    private String link;
    private String value;
    /**
     * Boxed, but every constructor fills it from a primitive boolean, so it is non-null unless set
     * some other way.
     */
    private Boolean enabled;

    public LinkItem(String title, String subtitle, String link, String value, boolean enabled) {
        this.title = title;
        this.subtitle = subtitle;
        this.link = link;
        this.value = value;
        this.enabled = enabled;
    }

    /**
     * Delegates with a decoded default link, an empty value and enabled false; intern makes
     * repeated decodes return one String instance.
     */
    public LinkItem(String title, String subtitle) {
        this(title, subtitle, decode(7, new int[]{-1106422653, 821872493, -1712744785, 1455140517}).intern(), "", false);
    }

    /**
     * Unboxing throws a NullPointerException when enabled is null.
     */
    public LinkItem(String title, String subtitle, Boolean enabled) {
        this(title, subtitle, decode(7, new int[]{-1106422653, 821872493, -1712744785, 1455140517}).intern(), "", enabled.booleanValue());
    }

    /**
     * Uses a different decoded default link from the two-string constructors, with an empty
     * subtitle.
     */
    public LinkItem(String title) {
        this(title, "", decode(7, new int[]{-1593082601, -1969724979, -1772057399, 154282611}).intern(), "", false);
    }

    public LinkItem(String title, Boolean enabled) {
        this(title, "", decode(7, new int[]{-1593082601, -1969724979, -1772057399, 154282611}).intern(), "", enabled.booleanValue());
    }

    @Override
    public JSONObject toJson() throws JSONException {
        try {
            // JSONObject.put returns the same object, so the chain extends whatever the parent
            // produced; with org.json, a null field removes its key rather than storing a null.
            return super.toJson()
                    .put(decode(4, new int[]{-1044501404, -1307389258}).intern(), title)
                    .put(decode(9, new int[]{-1632809186, 2083196376, -1548310776, -1487996355, 1565300343, -699024059}).intern(), value)
                    .put(decode(18, new int[]{408581191, 748733091, 1401707747, -479622095, 825420711, -562625130, -1686977043, -1609538485, 231824815, 1289636827}).intern(), link)
                    .put(decode(13, new int[]{-382384617, -498572698, -1844843027, -1635812851, -1437061678, 1348709695, -1714621885, 483311875}).intern(), subtitle)
                    .put(decode(7, new int[]{-1785258948, 1651167528, 1541464504, -910774946}).intern(), enabled);
        } catch (Throwable thrown) {
            // Rethrows the original exception, checked or not, without wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public int hashCode() {
        try {
            // The decoded name is looked up on Object in invokeHashCode, with no parameters.
            String methodName = decode(8, new int[]{1239416431, -1630372020, -1467842474, 1621535317}).intern();
            int result = 1;
            String title = getTitle();
            // Each field folds in as result * 59 plus its hash, or 43 when null; int overflow
            // wraps silently. Because value has a setter, calling setValue changes this result.
            result = result * 59 + (title == null ? 43 : invokeHashCode(methodName, title));
            String subtitle = getSubtitle();
            result = result * 59 + (subtitle == null ? 43 : invokeHashCode(methodName, subtitle));
            String link = getLink();
            result = result * 59 + (link == null ? 43 : invokeHashCode(methodName, link));
            String value = getValue();
            result = result * 59 + (value == null ? 43 : invokeHashCode(methodName, value));
            Boolean enabled = getEnabled();
            result = result * 59 + (enabled == null ? 43 : invokeHashCode(methodName, enabled));
            return result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public boolean equals(Object obj) {
        try {
            // The decoded name is looked up on Object with one Object parameter in invokeEquals.
            String methodName = decode(6, new int[]{512562264, -1897677126, -91311357, -1426726128}).intern();
            if (obj == this) {
                return true;
            }
            // A null argument fails instanceof and returns false here.
            if (!(obj instanceof LinkItem)) {
                return false;
            }
            LinkItem linkItem = (LinkItem) obj;
            // Calls matchesType on the other object, so a subclass that overrides it can refuse
            // equality in both directions.
            if (!linkItem.matchesType(this)) {
                return false;
            }
            String title = getTitle();
            String title2 = linkItem.getTitle();
            // A null field equals only a null field; otherwise the reflective call decides, and
            // fields are checked in the same order that hashCode uses.
            if (title == null ? title2 != null : !invokeEquals(methodName, title, title2)) {
                return false;
            }
            String subtitle = getSubtitle();
            String subtitle2 = linkItem.getSubtitle();
            if (subtitle == null ? subtitle2 != null : !invokeEquals(methodName, subtitle, subtitle2)) {
                return false;
            }
            String link = getLink();
            String link2 = linkItem.getLink();
            if (link == null ? link2 != null : !invokeEquals(methodName, link, link2)) {
                return false;
            }
            String value = getValue();
            String value2 = linkItem.getValue();
            if (value == null ? value2 != null : !invokeEquals(methodName, value, value2)) {
                return false;
            }
            Boolean enabled = getEnabled();
            Boolean enabled2 = linkItem.getEnabled();
            if (enabled == null ? enabled2 != null : !invokeEquals(methodName, enabled, enabled2)) {
                return false;
            }
            return true;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Reflective calls on Object's methods; a failed invocation rethrows its cause.
    private static boolean invokeEquals(String methodName, Object target, Object other) throws Throwable {
        try {
            // Method.invoke wraps exceptions thrown by the target in InvocationTargetException, so
            // the catch below unwraps them with getCause.
            return (Boolean) Object.class.getMethod(methodName, Object.class).invoke(target, new Object[]{other});
        } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
                throw cause;
            }
            // Lookup failures such as a missing method usually carry no cause and are rethrown as
            // they are.
            throw e;
        }
    }

    private static int invokeHashCode(String methodName, Object target) throws Throwable {
        try {
            // The Integer result is unboxed; a null return would throw a NullPointerException.
            return (Integer) Object.class.getMethod(methodName).invoke(target);
        } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
                throw cause;
            }
            throw e;
        }
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getLink() {
        return link;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    /**
     * Used by equals on the other object.
     */
    public boolean matchesType(Object obj) {
        return obj instanceof LinkItem;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    // Decodes an obfuscated string: each pair of ints forms a four-char block run through the cipher.
    private static String decode(int length, int[] encoded) {
        char[] block = new char[4];
        // Each pair of ints yields four chars, so 4 ints give an 8-char buffer; length then trims
        // it, for example to 7.
        char[] result = new char[encoded.length << 1];
        int[] key = keyTable.clone();
        for (int i = 0; i < encoded.length; i += 2) {
            int high = encoded[i];
            // The arithmetic shift keeps the top 16 bits for the first char, and the cast on the
            // next line keeps the low 16 bits.
            block[0] = (char) (high >> 16);
            block[1] = (char) high;
            int low = encoded[i + 1];
            block[2] = (char) (low >> 16);
            block[3] = (char) low;
            // The four chars are read back from block after this call, with false as the third
            // argument.
            XteaCipher.cryptBlock(block, key, false);
            int offset = i << 1;
            result[offset] = block[0];
            result[offset + 1] = block[1];
            result[offset + 2] = block[2];
            result[offset + 3] = block[3];
        }
        // A length larger than the buffer, such as 9 with only 4 ints, throws an
        // IndexOutOfBoundsException.
        return new String(result, 0, length);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
