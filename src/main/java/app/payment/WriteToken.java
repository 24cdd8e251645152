package app.payment;

import java.util.HashMap;
import java.util.Map;

/**
 * A card event CardEventHandler.handleEvent takes: its type (an event cause's name), where it came
 * from, its values by key (reference, error type and message) and the parameters sent on with it.
 */
public class WriteToken extends AbstractValue {
    private final String eventType;
    private final String source;
    private final Map<ParamKey, Object> values = new HashMap<>();
    private final Map<String, String> params = new HashMap<>();

    public WriteToken(String eventType, String source) {
        this.eventType = eventType;
        this.source = source;
    }

    public String getEventType() {
        return eventType;
    }

    public String getSource() {
        return source;
    }

    public Map<ParamKey, Object> getValues() {
        return values;
    }

    public Map<String, String> getParams() {
        return params;
    }
}
