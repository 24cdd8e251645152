/*
 * Builds a request whose JSON form is the base request's fields plus one extra string entry. The
 * constructor fixes the component type to the internal simple identifier and stores the payload,
 * and toJson adds that payload under a key produced by decode.
 */
package app.payment;

import org.json.JSONException;
import com.cysafen.cbp.generic.common.model.ComponentIdentifier;

import org.json.JSONObject;

public class ComponentPayload extends BaseRequest2 {

    private String payload;

    public ComponentPayload(String sessionId, String componentId, String merchantRequestId, String payload) {
        super(sessionId, componentId, ComponentIdentifier.MPA_INTERNAL_SIMPLE.getValue(), merchantRequestId);
        this.payload = payload;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        try {
            return super.toJson()
                    .put(decode("").intern(), payload);
        } catch (Throwable thrown) {
            // sneakyThrow never returns normally. The throw keyword here only satisfies the
            // compiler, while the original exception, checked or not, propagates unchanged.
            throw sneakyThrow(thrown);
        }
    }

    private static final long KEY = -8080440533683935091L;

    private static String decode(String s) {
        char[] chars = s.toCharArray();
        char key = chars[0];
        char[] out = new char[chars.length - 1];
        for (int i = 1; i < chars.length; i++) {
            out[i - 1] = (char) (chars[i] ^ (key * i) ^ KEY);
        }
        return new String(out);
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
