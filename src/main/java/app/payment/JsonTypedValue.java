package app.payment;

import com.cysafen.cbp.application.Failure;

import org.json.JSONObject;

/**
 * A check of a {@link ResultHolder}: the JSON object holds a value of the given type under the key.
 * When it does not, the check gives {@link Failure#JSON_PARSE_ERROR}.
 */
public class JsonTypedValue extends FailureResult {
    private final JSONObject json;
    private final String key;
    private final Class<?> type;

    public JsonTypedValue(JSONObject json, String key, Class<?> type) {
        this.json = json;
        this.key = key;
        this.type = type;
    }

    @Override
    public boolean isValid() {
        return json != null && type.isInstance(json.opt(key));
    }

    @Override
    public Object getResult() {
        return Failure.JSON_PARSE_ERROR;
    }
}
