/*
 * Holds an integer id and a name that are read from and written to JSON on top of the JsonModel
 * base. wrap hands the object to populate, which calls super.wrap and then reads both fields
 * through the inherited getInt and getString, while toJson adds them to the base class's JSON.
 * Every key comes from decode, which turns a ciphered string back into text through CharCipher.
 * The static seed and counter values are rewritten on each call and reduced with % 128, and they
 * never change the stored id or name.
 */
package app.payment;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestBuilder extends JsonModel {
    private static int counter;
    private static char fourthKey = 49956;
    private static char secondKey = 42790;
    private static final String PLACEHOLDER_TEXT = null;
    /**
     * One of the four keys given to CharCipher.decrypt, passed in the order firstKey, secondKey,
     * thirdKey, fourthKey.
     */
    private static char firstKey = 43424;
    private static final String FALLBACK_TEXT = null;
    private static char thirdKey = 1546;
    private static int seed = 1;
    private int id;
    private String name;

    public RequestBuilder(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        int current = seed;
        int next = (current ^ 0x29) + ((current & 0x29) << 1);
        int nextMod = next % 128;
        counter = nextMod;
        if (next % 2 == 0) {
            int value = this.id;
            int low = nextMod & 0xb;
            int mixed = -(-(nextMod ^ 0xb | low));
            int after = ((low | mixed) << 1) - (mixed ^ low);
            seed = after % 128;
            if (after % 2 != 0) {
                return value;
            }
            int quotient = 50 / 0;
            return value;
        }
        throw null;
    }

    @Override
    public BaseModel wrap(JSONObject jsonObject) {
        int start = seed + 120;
        int next = ~start + ((start & ~0) << 1);
        counter = next % 128;
        if (next % 2 == 0) {
            return populate(jsonObject);
        }
        populate(jsonObject);
        throw null;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        try {
            int current = counter;
            int low = current & 7;
            int mixed = current ^ 7 | low;
            int next = ((low | mixed) << 1) - (mixed ^ low);
            seed = next % 128;
            if (next % 2 != 0) {
                return super.toJson().put(decode("").intern(), this.id).put(decode("").intern(), this.name);
            }
            super.toJson().put(decode("").intern(), this.id).put(decode("").intern(), this.name);
            throw null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public void setId(int id) {
        int current = seed;
        int low = current & 0x55;
        int next = ((current | 0x55) & ~low) + (low << 1);
        int nextMod = next % 128;
        counter = nextMod;
        int parity = next % 2;
        this.id = id;
        int lowAfter = nextMod & 0x29;
        int after = lowAfter + (nextMod ^ 0x29 | lowAfter);
        seed = after % 128;
        if (after % 2 != 0) {
            return;
        }
        throw null;
    }

    /**
     * Overwrites both fields from the given object and returns this for chaining.
     */
    public RequestBuilder populate(JSONObject jsonObject) {
        int next = seed + 42 - 1;
        counter = next % 128;
        int value;
        if (next % 2 == 0) {
            super.wrap(jsonObject);
            value = getInt(decode("").intern(), false);
        } else {
            super.wrap(jsonObject);
            value = getInt(decode("").intern(), true);
        }
        this.id = value;
        this.name = getString(decode("").intern());
        return this;
    }

    /**
     * Decrypts the input two chars at a time, so its length must be even, because cArr[i + 1] is
     * read for every even i. After decryption the first char holds the text length: if cArr2[0] is
     * 5, the result is the five chars at positions 1 through 5.
     */
    private static String decode(String str) {
        Object obj = str;
        int next = counter + 75;
        int nextMod = next % 128;
        seed = nextMod;
        if (next % 2 != 0) {
            if (str != null) {
                nextMod += 119;
                counter = nextMod % 128;
                if (nextMod % 2 != 0) {
                    str.toCharArray();
                    throw null;
                }
                obj = str.toCharArray();
            }
            char[] cArr = (char[]) obj;
            char[] cArr2 = new char[cArr.length];
            // Scratch pair reused on every step; it is read back after decrypt and its two chars
            // are copied to the matching positions of cArr2.
            char[] cArr3 = new char[2];
            for (int i = 0; i < cArr.length; i += 2) {
                int step = seed + 63;
                counter = step % 128;
                int stepParity = step % 2;
                cArr3[0] = cArr[i];
                cArr3[1] = cArr[i + 1];
                CharCipher.decrypt(cArr3, firstKey, secondKey, thirdKey, fourthKey);
                cArr2[i] = cArr3[0];
                cArr2[i + 1] = cArr3[1];
            }
            return new String(cArr2, 1, cArr2[0]);
        }
        throw null;
    }

    public String getName() {
        int current = seed;
        int mixed = current ^ 0x65;
        int next = ((current & 0x65 | mixed) << 1) - ~-mixed - 1;
        counter = next % 128;
        int parity = next % 2;
        String value = this.name;
        int later = current + 40;
        int after = ((later | -1) << 1) - ~later;
        counter = after % 128;
        int afterParity = after % 2;
        return value;
    }

    public void setName(String str) {
        int start = seed + 36;
        int next = ((start | -1) << 1) - ~start;
        int nextMod = next % 128;
        counter = nextMod;
        int parity = next % 2;
        this.name = str;
        int mixed = nextMod ^ 0x53;
        int doubled = (nextMod & 0x53 | mixed) << 1;
        int negated = -mixed;
        int after = ((doubled | negated) << 1) - (negated ^ doubled);
        seed = after % 128;
        int afterParity = after % 2;
    }

    /**
     * Rethrows the given throwable without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates unchanged and
        // unwrapped; the RuntimeException return type only lets callers write throw
        // sneakyThrow(...) to satisfy the compiler's flow checks.
        throw (T) thrown;
    }
}
