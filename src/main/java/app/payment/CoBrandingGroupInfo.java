/*
 * Represents a co-branding group as a BaseRequest2 with the CO_BRANDING_GROUP component identifier
 * plus a list of SecureBlob components. toJson takes the parent's JSON and adds one entry whose
 * key comes from decode and whose value is fromList(components). decode unpacks pairs of ints into
 * four chars, runs each block through XteaCipher.cryptBlock with a copy of blockKey, and trims the
 * result to the requested length.
 */
package app.payment;

import org.json.JSONException;
import com.cysafen.cbp.generic.common.model.ComponentIdentifier;

import java.util.List;

import org.json.JSONObject;

/**
 * Card token describing a co-branding group and its components.
 */
public class CoBrandingGroupInfo extends BaseRequest2 {

    private static int startOffset = 1;
    private static final String LABEL = null;
    /**
     * xorKey and startOffset act as a pair of counters: each step adds a constant to one and
     * stores the remainder modulo 128 in the other.
     */
    private static int xorKey;
    /**
     * Key words for XteaCipher.cryptBlock; decode hands the cipher a clone, so the shared array
     * itself is not passed in.
     */
    private static int[] blockKey = {};

    /**
     * Components of the group, of type {@link SecureBlob}.
     */
    private List<SecureBlob> components;

    /**
     * @param cardId        card id.
     * @param name          name.
     * @param tokenAssetRef token asset reference.
     * @param components    components of the group.
     */
    public CoBrandingGroupInfo(String cardId, String name, String tokenAssetRef,
                               List<SecureBlob> components) {
        super(cardId, name, ComponentIdentifier.CO_BRANDING_GROUP.getValue(), tokenAssetRef);
        // The list is stored by reference, so later changes to it show up in toJson.
        this.components = components;
    }

    // Decodes an obfuscated string, two ints (four chars) per block.
    private static String decode(int length, int[] encoded) {
        char[] result = new char[4];
        // Each pair of ints yields four chars, so the output buffer is twice the input length;
        // encoded needs an even length because each step reads encoded[i + 1].
        char[] res2 = new char[encoded.length << 1];
        int[] xteaC = (int[]) blockKey.clone();
        int i1 = xorKey + 39;
        startOffset = i1 % 128;
        int i2 = i1 % 2;
        for (int i = 0; (i < encoded.length ? 80 : 52) != 52; i += 2) {
            int i4 = startOffset + 99;
            xorKey = i4 % 128;
            int i5 = i4 % 2;
            int first = encoded[i];
            // The upper 16 bits of each int become the first char of its half-block, and the cast
            // on the next line keeps the low 16 bits for the second.
            result[0] = (char) (first >> 16);
            result[1] = (char) first;
            int second = encoded[i + 1];
            result[2] = (char) (second >> 16);
            result[3] = (char) second;
            XteaCipher.cryptBlock(result, xteaC, false);
            // The block at int index i lands at char index 2i: for i = 2 the four chars go to
            // res2[4] through res2[7].
            int i8 = i << 1;
            res2[i8] = result[0];
            res2[i8 + 1] = result[1];
            res2[i8 + 2] = result[2];
            res2[i8 + 3] = result[3];
        }
        // Only the first length chars are kept, so length must not exceed twice encoded.length.
        return new String(res2, 0, length);
    }

    /**
     * @return the JSONObject.
     */
    @Override
    public JSONObject toJson() throws JSONException {
        try {
            int i = startOffset + 33;
            xorKey = i % 128;
            int i1 = i % 2;
            // The parent's JSON gains one entry whose key is the interned decode result and whose
            // value is fromList over the stored components.
            JSONObject object = super.toJson()
                    .put(decode(9, new int[]{})
                    .intern(), fromList(components));
            int i2 = startOffset;
            int i3 = i2 & 0x65;
            int i4 = (i2 ^ 0x65 | i3) << 1;
            int i5 = -((i2 | 0x65) & ~i3);
            // Works out to startOffset + 101, stored in xorKey.
            int i6 = (i4 & i5) + (i5 | i4);
            xorKey = i6 % 128;
            int i7 = i6 % 2;
            return object;
        } catch (Throwable thrown) {
            // Any Throwable, JSONException included, is rethrown as is rather than wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast to T a no-op, so the original throwable is thrown without a
        // checked declaration; the RuntimeException return type only lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
