package app.util;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Headers;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the header block that the SDK's back end returns in one response header: the header's
 * value is a JSON object of names and values, kept as the headers of the next request.
 */
public final class HeaderUtils {

    private HeaderUtils() {
    }

    /** The values of the named header, or null where the response has no such header or it is not a JSON object. */
    public static Map<String, String> mapFrom(String name, Headers headers) {
        String value = headers == null ? null : headers.get(name);
        if (value == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(value);
            Map<String, String> map = new HashMap<>();
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, json.optString(key));
            }
            return map;
        } catch (JSONException e) {
            return null;
        }
    }
}
