package app.payment;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The headers sent with the tracing data, kept in named sets, and the session token they go out
 * with.
 */
public abstract class BaseHolder {
    private final Map<String, Map<String, String>> sets = new LinkedHashMap<>();

    /** The current session token. */
    public abstract String getToken();

    /** A copy of the given map as a plain string map; null gives an empty map. */
    public static Map<String, String> convert(Map<String, String> map) {
        Map<String, String> copy = new HashMap<>();
        if (map != null) {
            copy.putAll(map);
        }
        return copy;
    }

    /** All headers of every set. */
    public synchronized Map<String, String> getMap() {
        Map<String, String> all = new HashMap<>();
        for (Map<String, String> set : sets.values()) {
            all.putAll(set);
        }
        return all;
    }

    /** The headers of one set (empty when there is no such set). */
    public synchronized Map<String, String> getMap(String name) {
        return convert(sets.get(name));
    }

    public synchronized void send(String name, Map<String, String> headers) {
        sets.put(name, convert(headers));
    }

    public synchronized void remove(String name) {
        sets.remove(name);
    }

    /** Replaces every set by the given headers. */
    public synchronized void replace(Map<String, String> headers) {
        sets.clear();
        sets.put("", convert(headers));
    }

    public synchronized void flush() {
        sets.clear();
    }
}
