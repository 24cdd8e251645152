package app.payment;

import java.util.Map;

/**
 * The tracing headers (TracingConfig) the API calls read and keep, by set: a request reads the
 * set of its card or group, which becomes the current set; the headers of its response are kept
 * under that set.
 */
public class HeaderStore {

    private static HeaderStore instance;

    private String currentKey = "";

    public static synchronized HeaderStore getInstance() {
        if (instance == null) {
            instance = new HeaderStore();
        }
        return instance;
    }

    /** The headers of the named set; the set becomes the current one. */
    public synchronized Map<String, String> getHeaders(String key) {
        currentKey = key != null ? key : "";
        return TracingConfig.getHeaderMap(currentKey);
    }

    /** The headers of every set. */
    public Map<String, String> getHeaders() {
        return TracingConfig.getHeaderMap();
    }

    public Map<String, String> getHeaderMap() {
        return TracingConfig.getHeaderMap();
    }

    public Map<String, String> getDefaultHeaders() {
        return TracingConfig.getHeaderMap();
    }

    public synchronized String getCurrentKey() {
        return currentKey;
    }

    public void saveHeaders(String key, Map<String, String> headers) {
        TracingConfig.send(key, headers);
    }
}
