/*
 * Keeps a process-wide map of values keyed by a cache name and a key joined with a one-character
 * separator from decode. A lazily created singleton fronts static state: the entry map, a list of
 * excluded keys and the shift value that decode uses. put skips any key passed earlier to addKey.
 * get returns a shallow copy when the stored value is an ArrayList, so adding or removing elements
 * on the result leaves the cached list unchanged.
 */
package app.payment;

import app.util.StringBuilders;
import app.util.ArrayCopier;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SessionCache2 {
    private static final Map<String, Object> entries;
    private static SessionCache2 instance;
    private static final List<String> keys;
    private static int shiftKey;

    static {
        // Sets the shift value first, ahead of the collections, so it is in place before any
        // instance method builds a key.
        initShiftKey();
        keys = new ArrayList<>();
        entries = new HashMap<>();
    }

    private SessionCache2() {
    }

    // Decodes an obfuscated string literal.
    private static String decode(int length, int shift, String encoded, int offset, boolean reverse) {
        char[] source = encoded != null ? encoded.toCharArray() : null;
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) ((chars[i] = (char) (source[i] + offset)) - shiftKey);
        }
        if (shift > 0) {
            char[] buffer = new char[length];
            ArrayCopier.copy(chars, 0, buffer, 0, length, length, shift, buffer, 0, chars, shift, buffer, shift, chars, 0);
        }
        if (reverse) {
            char[] reversed = new char[length];
            for (int i = 0; i < length; i++) {
                reversed[i] = chars[(length - i) - 1];
            }
            chars = reversed;
        }
        return new String(chars);
    }

    // Keys added here are never stored by put.
    public SessionCache2 addKey(String key) {
        keys.add(key);
        return this;
    }

    /**
     * Instances hold no state of their own; every instance works on the same static collections.
     */
    public static SessionCache2 getInstance() {
        if (instance == null) {
            instance = new SessionCache2();
        }
        return instance;
    }

    /**
     * Only ArrayList values are cloned, and the clone is shallow; other List types and all other
     * objects come back as stored.
     */
    private <T> T copyIfList(T value) {
        if (!(value instanceof ArrayList)) {
            return value;
        }
        return (T) ((ArrayList<?>) value).clone();
    }

    public static void initShiftKey() {
        shiftKey = 172;
    }

    public boolean contains(String cacheName, String key) {
        // With cacheName "user" and key "id", the map key is "user", then the separator, then
        // "id"; put, get and remove compose it the same way and must stay matched.
        return entries.containsKey(StringBuilders.create(cacheName).append(decode(1, 1, "", 296, false).intern()).append(key).toString());
    }

    public void clear() {
        entries.clear();
    }

    public <T> void put(String cacheName, String key, T value) {
        // Matches on the key alone, so an excluded key is skipped under every cache name, and any
        // entry already stored under it stays in place.
        if (keys.contains(key)) {
            return;
        }
        entries.put(StringBuilders.create(cacheName).append(decode(1, 1, "", 296, false).intern()).append(key).toString(), value);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(String cacheName, String key) {
        // A missing entry yields null, which copyIfList returns unchanged.
        Object copyIfList = copyIfList(entries.get(StringBuilders.create(cacheName).append(decode(1, 1, "", 296, false).intern()).append(key).toString()));
        return (T) copyIfList;
    }

    public void remove(String cacheName, String key) {
        entries.remove(StringBuilders.create(cacheName).append(decode(1, 1, "", 296, false).intern()).append(key).toString());
    }
}
