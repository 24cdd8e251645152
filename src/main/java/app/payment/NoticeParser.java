package app.payment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a notice's payload (EventSubscriber): the reference it carries, which names the bus the
 * notice goes to.
 */
public class NoticeParser {
    private static NoticeParser instance;

    public static synchronized NoticeParser getInstance() {
        if (instance == null) {
            instance = new NoticeParser();
        }
        return instance;
    }

    public String parse(String payload) throws ApiParseException {
        try {
            return new JSONObject(payload).getString(ParamKey.REFERENCE.getName());
        } catch (JSONException e) {
            throw new ApiParseException(e.getMessage());
        }
    }
}
