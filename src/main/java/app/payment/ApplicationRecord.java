package app.payment;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplicationRecord extends BaseModel {

    private static final String KEY_ONE = null;
    private static final String KEY_TWO = null;
    private static final String KEY_THREE = null;
    private static final String KEY_FOUR = null;

    private static long decodeKey = -8005156199240276024L;

    private String primaryName;
    private String secondaryName;
    private String token;
    private int version;

    /**
     * Constructs an ApplicationRecord with specified members
     *
     * @param code          primary name
     * @param label         secondary name
     * @param version       version
     * @param token         token
     */
    public ApplicationRecord(String code, String label, String token, int version) {
        this.primaryName = code;
        this.secondaryName = label;
        this.token = token;
        this.version = version;
    }

    /**
     * Retrieves primary name
     *
     * @return primary name
     */
    public String getPrimaryName() {
        return primaryName;
    }

    /**
     * Modifies primary name
     *
     * @param primaryName primary name
     */
    public void setPrimaryName(String primaryName) {
        this.primaryName = primaryName;
    }

    /**
     * Retrieves secondary name
     *
     * @return secondary name
     */
    public String getSecondaryName() {
        return secondaryName;
    }

    /**
     * Modifies secondary name
     *
     * @param secondaryName secondary name
     */
    public void setSecondaryName(String secondaryName) {
        this.secondaryName = secondaryName;
    }

    /**
     * Retrieves version
     *
     * @return version
     */
    public int getVersion() {
        return version;
    }

    /**
     * Modifies version
     *
     * @param version version
     */
    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * Retrieves token
     *
     * @return token
     */
    public String getToken() {
        return token;
    }

    /**
     * Modifies token
     *
     * @param token token
     */
    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        try {
            return super.toJson()
                    .put(decode("").intern(), primaryName)
                    .put(decode("").intern(), secondaryName)
                    .put(decode("").intern(), token).put(decode("").intern(), version);
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public BaseModel wrap(JSONObject json) {
        super.wrap(json);
        primaryName = getString(decode("").intern());
        secondaryName = getString(decode("").intern());
        token = getString(decode("").intern());
        version = getInt(decode("").intern(), false);
        return this;
    }

    // Recovers a string constant that is stored in scrambled form.
    private static String decode(String input) {
        char[] charSequence = (input != null) ? input.toCharArray() : null;
        char[] buffer = BitPermutation.permute(decodeKey, charSequence);
        int counter = 4;
        while (counter < buffer.length) {
            buffer[counter] = (char) (buffer[counter] ^ buffer[counter % 4] ^ (counter - 4) * decodeKey);
            counter += 1;
        }
        return new String(buffer, 4, buffer.length - 4);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
