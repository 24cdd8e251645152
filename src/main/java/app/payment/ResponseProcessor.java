package app.payment;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Keeps the last server response the card handlers were given (ReplenishmentApi.handleResponse),
 * by the id it came with, in memory.
 */
public class ResponseProcessor {
    private static ResponseProcessor instance;

    private final Map<String, JSONObject> responses = new HashMap<>();

    public static synchronized ResponseProcessor getInstance() {
        if (instance == null) {
            instance = new ResponseProcessor();
        }
        return instance;
    }

    public synchronized void applyResponse(JSONObject response, String id) {
        responses.put(id, response);
    }
}
