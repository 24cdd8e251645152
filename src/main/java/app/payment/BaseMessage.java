package app.payment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A {@link JsonModel} sent as the body of a request: its JSON form is the request body.
 */
public abstract class BaseMessage extends JsonModel {

    public JSONObject getJsonBody() throws JSONException {
        return toJson();
    }
}
