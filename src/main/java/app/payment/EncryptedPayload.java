/*
 * Builds the JSON body for a request that carries a key blob and a value blob, adding both as text
 * fields to the fields the parent request writes.
 */
package app.payment;

import org.json.JSONException;
import com.cysafen.cbp.generic.common.model.ComponentIdentifier;

import org.json.JSONObject;

public class EncryptedPayload extends BaseRequest2 {

    /**
     * Shared seed for decodeString; it drives the permutation and is mixed into each character
     * after the first four.
     */
    private static long decodeKey = -6944268887222515775L;

    private byte[] keyData;
    private byte[] valueData;


    public EncryptedPayload(String paymentApplicationId, String cardGroupId,
                            ComponentIdentifier componentIdentifier,
                            String paymentTokenId, byte[] keyData, byte[] valueData) {
        super(paymentApplicationId, cardGroupId, componentIdentifier.getValue(), paymentTokenId);
        this.keyData = keyData;
        this.valueData = valueData;
    }

    /**
     * Permutes the characters with decodeKey, then XORs each character from position 4 on with one
     * of the first four (index modulo 4) and with its offset times decodeKey.
     */
    private static String decodeString(String value) {
        char[] chars = value != null ? value.toCharArray() : null;
        char[] decoded = BitPermutation.permute(decodeKey, chars);
        // The first four chars seed the XOR stream and are not part of the result.
        for (int index = 4; index < decoded.length; index++) {
            decoded[index] = (char) ((int) (decoded[index] ^ decoded[index % 4] ^ (index - 4) * decodeKey));
        }
        return new String(decoded, 4, decoded.length - 4);
    }

    @Override
    public JSONObject toJson() throws JSONException {
        // A null array becomes a JSON null instead of being encoded; any failure, checked or not,
        // leaves through rethrow unchanged.
        try {
            return super.toJson()
                    .put(decodeString("").intern(), keyData != null ? Codec.toText(keyData) : null)
                    .put(decodeString("").intern(), valueData != null ? Codec.toText(valueData) : null);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    // Rethrows the checked exceptions of JSONObject.put without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
