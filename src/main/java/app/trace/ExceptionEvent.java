package app.trace;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An exception reported with a tracing event: its kind and message.
 */
public class ExceptionEvent {

    public enum Type {
        ILLEGAL_STATE_EXCEPTION,
        UNKNOWN
    }

    private String message;
    private Type type = Type.UNKNOWN;

    public void setMessage(String message) {
        this.message = message;
    }

    public void setType(Type type) {
        this.type = type;
    }

    /** The kind of the exception, the value its event carries as error. */
    public Type build() {
        return type;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("type", type.name());
        json.put("message", message == null ? JSONObject.NULL : message);
        return json;
    }
}
