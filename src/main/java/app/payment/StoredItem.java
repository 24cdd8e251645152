package app.payment;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * One finished tracing event as it is stored until sent: its tags as text, keyed by ordinal.
 */
public class StoredItem implements Serializable {
    private static final long serialVersionUID = 1L;

    private final long time;
    private final HashMap<String, String> data;

    public StoredItem(long time, Map<String, String> data) {
        this.time = time;
        this.data = new HashMap<>(data);
    }

    public long getTime() {
        return time;
    }

    public Map<String, String> getData() {
        return data;
    }
}
