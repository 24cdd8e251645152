package app.payment;

import org.json.JSONException;
import org.json.JSONObject;

public class DualJsonRequest extends JsonModel {
    private static final String keyHeader = null;
    private static final String keyBody = null;
    private static long xorKey = -8744288050204740728L;
    private JSONObject primary;
    private JSONObject secondary;

    public DualJsonRequest(JSONObject full, JSONObject body) {
        this.primary = full;
        this.secondary = body;
    }

    public JSONObject getPrimary() {
        return this.primary;
    }
    public void setPrimary(JSONObject primary) {
        this.primary = primary;
    }
    public JSONObject getSecondary() {
        return this.secondary;
    }
    public void setSecondary(JSONObject secondary) {
        this.secondary = secondary;
    }

    @Override
    public BaseModel wrap(JSONObject json) {
        try {
            super.wrap(json);
            this.primary = json.getJSONObject(xorDecode("").intern());
            this.secondary = json.getJSONObject(xorDecode("").intern());
            return this;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public JSONObject toJson() throws JSONException {
        try {
            return new JSONObject()
                    .put(xorDecode("").intern(), primary)
                    .put(xorDecode("").intern(), secondary);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // The first char is the key; each following char is xored with its index times the key.
    private static String xorDecode(String input) {
        char[] encoded = input != null ? input.toCharArray() : null;
        char key = encoded[0];
        char[] chars = new char[encoded.length - 1];
        for (int i = 1; i < encoded.length; i++) {
            chars[i - 1] = (char) (int) (encoded[i] ^ i * key ^ xorKey);
        }
        return new String(chars);
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
