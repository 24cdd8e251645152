package app.payment;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/** Builds the JSON the card's stored data takes from a server response's parts. */
public final class PaymentJsonBuilder {

    private PaymentJsonBuilder() {
    }

    /** Puts every field of source into target (source's value wins) and returns target. */
    public static JSONObject merge(JSONObject target, JSONObject source) throws JSONException {
        Iterator<String> keys = source.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            target.put(key, source.get(key));
        }
        return target;
    }
}
