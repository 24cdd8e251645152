package app.payment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the device registers its keys with ({@link ConfigLoader#createConfig()}): the two keys it made,
 * the two certificates it holds and the environment it runs in; sent as its JSON form.
 */
public class KeyRegistration extends BaseModel {

    private final List<StringTriple> keys = new ArrayList<>();
    private final List<JsonPair2> certificates = new ArrayList<>();
    private Object environment;

    public List<StringTriple> getKeys() {
        return keys;
    }

    public List<JsonPair2> getCertificates() {
        return certificates;
    }

    public void setEnvironment(Object environment) {
        this.environment = environment;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        try {
            return new JSONObject()
                    .put("keys", fromWrappers(keys))
                    .put("certificates", fromWrappers(certificates))
                    .put("environment", JSONObject.wrap(environment));
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows the JSONException undeclared, as the other models do, for the caller that catches it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
