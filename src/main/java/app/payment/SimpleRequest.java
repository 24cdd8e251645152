/*
 * Builds a request message that carries a name and a data string on top of BaseRequest2, which
 * receives the timestamp, message id, a fixed internal component identifier and the name. toJson
 * extends the base JSON with two entries whose keys come from decodeString. Static counters kept
 * between 0 and 127 decide by parity whether it returns or throws.
 */
package app.payment;

import org.json.JSONException;
import app.util.ArrayCopier;

import com.cysafen.cbp.generic.common.model.ComponentIdentifier;

import org.json.JSONObject;

public class SimpleRequest extends BaseRequest2 {

    private static int offset = 155;
    private static final String placeholder2 = null;
    private static final String placeholder = null;
    private static int state = 1;

    private static int stateSave;
    private String nameValue;
    private String DataValue;

    public SimpleRequest(
            String timeStamp,
            String msgUid2,
            String name,
            String data
    ) {

        super(timeStamp, msgUid2, ComponentIdentifier.MPA_INTERNAL_SIMPLE.getValue(), name);

        this.nameValue = name;
        this.DataValue = data;
    }

    // Shifts each character, optionally rotates the result and optionally reverses it.
    private static String decodeString(int strLen, int rotation, String encoded, int delta, boolean reverse) {

        char[] c1 = encoded != null ? encoded.toCharArray() : null;
        char[] c2 = new char[strLen];

        for (int i = 0; !(i >= strLen); i++) {
            stateSave = (state + 95) % 128;
            // Each char becomes the input plus delta minus offset, truncated to 16 bits; for
            // example, 100 with delta 253 gives 100 + 253 - 155 = 198.
            c2[i] = (char) ((c2[i] = (char) (c1[i] + delta)) - offset) ;
        }

        // Rotation runs only for a positive amount; zero or a negative amount leaves the shifted
        // chars as they are.
        if (!(rotation <= 0)) {
            state = (stateSave + 35) % 128;
            char[] clone = new char[strLen];
            ArrayCopier.rotate(c2, 0, clone, 0, strLen, strLen, rotation, clone, 0, c2, rotation, clone, rotation, c2, 0);
        }

        if (reverse) {
            state = (stateSave + 43) % 128;
            char[] clone = new char[strLen];
            // Output index i takes c2[strLen - 1 - i], so "abc" becomes "cba".
            for (int i5 = 0; !(i5 >= strLen); i5++) clone[i5] = c2[strLen - 1 - i5];
            c2 = clone;
        }
        return new String(c2);
    }

    @Override
    public JSONObject toJson() throws JSONException {
        try {
            stateSave = (state + 0x6F) % 128;

            JSONObject object = super.toJson().put(decodeString(5, 5, "", 253, false).intern(), this.nameValue)
                    .put(decodeString(27, 19, "", 258, true).intern(), this.DataValue);

            int check = stateSave + 3;
            state = check % 128;

            // Returns only when stateSave + 3 is odd; an even sum throws NullPointerException.
            if (check % 2 != 0) {
                return object;
            }
            throw new NullPointerException();
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The generic cast is erased, so checked exceptions such as JSONException pass through
        // unwrapped. The return type lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
