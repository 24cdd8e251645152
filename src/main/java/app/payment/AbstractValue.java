package app.payment;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the SDK's small value classes (keys, envelopes, holders); each subclass decides its own
 * equality through {@code equals}, {@code hashCode} and {@code canEqual}.
 */
public abstract class AbstractValue {

    // What a bus message of this kind carries: its values by key, its tag and the card request of
    // the session it belongs to.
    private final Map<ParamKey, Object> values = new HashMap<>();
    private String tag;
    private CardRequest sessionId;

    public Map<ParamKey, Object> getValues() {
        return values;
    }

    /** The values under the name some handlers read them by. */
    public Map<ParamKey, Object> getFields() {
        return values;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public CardRequest getSessionId() {
        return sessionId;
    }

    public void setSessionId(CardRequest sessionId) {
        this.sessionId = sessionId;
    }
}
