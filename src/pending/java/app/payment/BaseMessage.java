package app.payment;

import org.json.JSONObject;

/**
 * A {@link BaseModel} sent as the body of a request: its JSON form is the request body.
 */
public abstract class BaseMessage extends BaseModel {

    public JSONObject getJsonBody() {
        return toJson();
    }
}
