package app.payment;

import org.json.JSONObject;

/**
 * A transaction response as its handlers read it: the JSON body, the HTTP status code (202
 * accepted, 204 no content) and the id of the request it answers.
 */
public class IncomingResponse {

    private final JSONObject body;
    private final int statusCode;
    private final String requestId;

    public IncomingResponse(JSONObject body, int statusCode, String requestId) {
        this.body = body;
        this.statusCode = statusCode;
        this.requestId = requestId;
    }

    public JSONObject getBody() {
        return body;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getRequestId() {
        return requestId;
    }
}
