/*
 * Keeps per-key settings maps for a tracing layer. put parses a JSON object string into a string
 * map, and save either sends that map to TracingConfig or removes the key when the map is empty.
 * Lookups run the other way: collectStackEntries walks the calling thread's stack and hashes each
 * frame whose class carries Traced and whose method carries TracePoint or Traced, and
 * loadFromStack and getValue turn those hashes into a header map or a single string. Gson reads
 * incoming JSON and org.json writes outgoing JSON in toJson. Most methods also advance two shared
 * static counters, state and index, with bitwise arithmetic, and some branches depend on whether
 * that result is odd or even.
 */
package app.payment;

import app.util.BitOps2;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One lazily created instance serves all callers, and every field except maxAge is static, so the
 * counters and the JSON objects are shared by every caller.
 */
public class SettingsStore {
    /**
     * Works as a pair with index: methods usually derive one from the other and store the result
     * modulo 128, so non-negative steps keep both in 0..127.
     */
    private static int state = 1;
    private static boolean ready;
    private static boolean enabled;
    private static SettingsStore instance;
    /**
     * charTable, offset, ready and enabled are set by initState and read only by decode, which
     * uses ready and enabled to choose its input.
     */
    private static char[] charTable;
    private static int offset;
    /**
     * Created once in the static block and reused by every parseJson call.
     */
    private static JsonParser jsonParser;
    private static Gson gson;
    private static int index;
    private final int maxAge = 30;

    static {
        // Must come before any decode call, because decode reads charTable and offset without
        // checking them.
        initState();
        jsonParser = new JsonParser();
        gson = new Gson();
        // (s & c) + (s ^ c | s & c) equals s + c, so from state 1 the step is 1 + 37 = 38, and 38
        // is even, so the check below passes.
        int low = state & 0x25;
        int step = low + (state ^ 0x25 | low);
        index = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
    }

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private SettingsStore() {
    }

    /**
     * Returns the shared instance and builds it only on a call for which
     * ObjectUtils.containsNull(instance) holds.
     */
    public static SettingsStore getInstance() {
        int step = BitOps2.combine(state, 25, 1, 1);
        index = step % 128;
        if (ObjectUtils.containsNull(instance)) {
            instance = new SettingsStore();
            // (s ^ c) + ((s & c) << 1) is another way to write s + c; from state 1 it gives 28 + 2
            // = 30.
            step = (state ^ 0x1d) + ((state & 0x1d) << 1);
            index = step % 128;
        }
        SettingsStore result = instance;
        // These lines compute state + 47: with state 1, doubled is 94 and negated is -46, and (a &
        // b) + (a | b) gives their sum, 48.
        int low = state & 0x2f;
        int doubled = (state ^ 0x2f | low) << 1;
        int negated = -((state | 0x2f) & ~low);
        step = (doubled & negated) + (negated | doubled);
        index = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return result;
    }

    /**
     * Sets ready and enabled to true, so decode reads from bytesText afterwards.
     */
    public static void initState() {
        offset = 274;
        enabled = true;
        ready = true;
        charTable = new char[]{};
    }

    /**
     * Asks TracingConfig to flush; 2(i | 20) - (i ^ 20) - 1 works out to index + 19, and the steps
     * around the call only move the counters.
     */
    public void refresh() {
        int step = ((index | 0x14) << 1) - (index ^ 0x14) - 1;
        state = step % 128;
        boolean odd = step % 2 != 0;
        TracingConfig.flush();
        if (!odd) {
            throw null;
        }
        int low = state & 0x3d;
        int rest = (state | 0x3d) & ~low;
        int doubled = -(-(low << 1));
        step = (rest & doubled) + (rest | doubled);
        index = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
    }

    /**
     * Stores a setting given as JSON text. A value matched by ObjectUtils.containsNull, or an
     * empty one, changes nothing; any other value is parsed into a string map and passed to save.
     */
    public void put(String key, String value) {
        int step = BitOps2.combine(index ^ 0x74, (index & 0x74) << 1, 0, 1);
        state = step % 128;
        check: {
            if (!ObjectUtils.containsNull(value)) {
                // (s ^ 81) - ~((s & 81) << 1) - 1 reduces to state + 81, because -~x is x + 1.
                step = (state ^ 0x51) - ~((state & 0x51) << 1) - 1;
                index = step % 128;
                if (step % 2 == 0) {
                    if (value.isEmpty()) break check;
                } else {
                    boolean empty = value.isEmpty();
                    int quotient = 94 / 0;
                    if (empty) break check;
                }
                int low = state & 0x25;
                step = low + (state ^ 0x25 | low);
                index = step % 128;
                boolean odd = step % 2 != 0;
                // Malformed JSON is not caught here, so an exception thrown by the Gson parser
                // reaches the caller of put.
                save(key, parseJson(value));
                if (odd) throw null;
            }
        }
        // Both paths end here, which sets state to index + 85.
        int low = index & 0x55;
        step = ((index | 0x55) & ~low) - ~-(-(low << 1)) - 1;
        state = step % 128;
    }

    /**
     * Sends a non-empty map to TracingConfig.send under the key. A map matched by
     * ObjectUtils.containsNull, or an empty map, removes the key through TracingConfig.remove
     * instead, so saving an empty map works as a delete.
     */
    public void save(String key, Map<String, String> value) {
        // flipped plus twice equals state + 117.
        int flipped = state ^ 0x75;
        int twice = -(-((state & 0x75) << 1));
        int step = (flipped ^ twice) + ((twice & flipped) << 1);
        index = step % 128;
        try {
            // Declares the checked exception so the catch below can handle it.
            if (false) {
                throw (JSONException) null;
            }
            int outcome;
            if (ObjectUtils.containsNull(value) || value.isEmpty()) {
                TracingConfig.remove(key);
                // Works out to state + 73; the else branch derives its counters the same way,
                // ending with index + 89.
                outcome = (state ^ 0x49) - ~-(-((state & 0x49) << 1)) - 1;
                index = outcome % 128;
            } else {
                step = state + 121;
                index = step % 128;
                TracingConfig.send(key, value);
                outcome = (index ^ 0x59) - ~-(-((index & 0x59) << 1)) - 1;
                state = outcome % 128;
            }
            step = (state ^ 0x3d) + ((state & 0x3d) << 1);
            index = step % 128;
        } catch (JSONException e) {
            // JSON errors are ignored
        }
        int low = state & 0x4d;
        step = low + (state ^ 0x4d | low);
        index = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
    }

    /**
     * Copies every map entry into an org.json object and returns its text. A JSONException is
     * rethrown unchecked through sneakyThrow, so the method declares no checked exception.
     */
    public static String toJson(Map<String, String> map) {
        try {
            JSONObject object = new JSONObject();
            Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();
            int step = (state ^ 0x1a) + ((state & 0x1a) << 1) - 0 - 1;
            index = step % 128;
            while (iterator.hasNext()) {
                int low = index & 0x41;
                int high = index ^ 0x41 | low;
                step = ((low | high) << 1) - (high ^ low);
                state = step % 128;
                Map.Entry<String, String> entry = iterator.next();
                object.put(entry.getKey(), entry.getValue());
                low = index & 0x49;
                int doubled = (index ^ 0x49 | low) << 1;
                int negated = -((index | 0x49) & ~low);
                step = (doubled & negated) + (negated | doubled);
                state = step % 128;
            }
            String result = object.toString();
            int low = state & 0xd;
            int high = -(-(state | 0xd));
            step = (low ^ high) + ((high & low) << 1);
            index = step % 128;
            if (step % 2 != 0) {
                throw null;
            }
            return result;
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Goes through the hashes from collectStackEntries in stack order and returns the first
     * non-empty map that fetchMap finds for one of them. With no entries it returns the initial
     * empty map; otherwise it returns whatever the last lookup gave.
     */
    public Map<String, String> loadFromStack(String dependency) {
        List<String> entries = collectStackEntries(Thread.currentThread(), dependency);
        Map<String, String> result = new HashMap<>();
        Iterator<String> iterator = entries.iterator();
        int step = state + 35;
        index = step % 128;
        while (true) {
            if (!iterator.hasNext()) {
                step = (state ^ 0x2d) + ((state & 0x2d) << 1);
                index = step % 128;
                return result;
            }
            // (s & 63) + (s | 63) equals state + 63, and its parity picks which of the two lookup
            // branches runs.
            step = (state & 0x3f) + (state | 0x3f);
            index = step % 128;
            lookup: {
                if (step % 2 != 0) {
                    result = fetchMap(iterator.next());
                    Object[] checked = new Object[1];
                    checked[1] = result;
                    if (ObjectUtils.containsNull(checked)) break lookup;
                } else {
                    // Each pass overwrites result, which is why the return after the loop hands
                    // back the last lookup rather than the first.
                    result = fetchMap(iterator.next());
                    if (ObjectUtils.containsNull(result)) break lookup;
                }
                int flipped = index ^ 0x35;
                int twice = -(-((index & 0x35) << 1));
                step = (flipped ^ twice) + ((twice & flipped) << 1);
                state = step % 128;
                if (step % 2 == 0) {
                    result.isEmpty();
                    throw null;
                }
                // An empty map does not stop the search; control falls through to the counter
                // update and the next entry is tried.
                if (!result.isEmpty()) {
                    step = state + 28;
                    step = ~step + ((step & ~0) << 1);
                    index = step % 128;
                    return result;
                }
            }
            int low = index & 0x4d;
            step = ((index ^ 0x4d | low) << 1) - ~-((index | 0x4d) & ~low) - 1;
            state = step % 128;
        }
    }

    /**
     * Turns JSON object text into a string map through the shared parser and Gson instance. A
     * value matched by ObjectUtils.containsNull, or an empty string, gives a new empty HashMap
     * instead.
     */
    @SuppressWarnings("unchecked")
    public static Map<String, String> parseJson(String value) {
        int low = index & 3;
        int step = low + (index ^ 3 | low);
        state = step % 128;
        Object[] checked = new Object[1];
        checked[0] = value;
        if (!ObjectUtils.containsNull(checked)) {
            step = state + 105 - 1;
            step = (step & ~0) + (step | 0xffffffff);
            index = step % 128;
            if (step % 2 != 0) {
                value.isEmpty();
                throw null;
            }
            if (!value.isEmpty()) {
                // JSON that is not an object makes Gson throw, and that exception is not caught
                // here.
                JsonElement element = jsonParser.parse(value);
                // The anonymous TypeToken keeps HashMap<String, String> available at runtime, so
                // Gson builds a map of strings and not a map of generic values.
                Type type = new TypeToken<HashMap<String, String>>() {}.getType();
                Map<String, String> result = (Map<String, String>) gson.fromJson(element, type);
                int flipped = state & ~0x65 | ~state & 0x65;
                int doubled = (state & 0x65) << 1;
                step = (flipped & doubled) + (doubled | flipped);
                index = step % 128;
                return result;
            }
        }
        HashMap<String, String> result = new HashMap<>();
        step = (state ^ 0x4b) + ((state & 0x4b) << 1);
        index = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return result;
    }

    // Hashes the frames of the given thread whose class is marked with Traced and whose
    // method carries TracePoint or Traced; stops after a fixed number of frames.
    private List<String> collectStackEntries(Thread thread, String type) {
        ArrayList<String> result = new ArrayList<>();
        StackTraceElement[] stackTrace = thread.getStackTrace();
        int length = stackTrace.length;
        int step = (index & 0x79) + (index | 0x79);
        state = step % 128;
        int position = 0;
        // Every frame counts toward the limit, including frames whose class cannot be loaded or
        // has no Traced annotation.
        int visited = 0;
        while (position < length) {
            int low = state & 0x17;
            step = ((state ^ 0x17 | low) << 1) - ((state | 0x17) & ~low);
            index = step % 128;
            StackTraceElement element = stackTrace[position];
            // The limit is 30 or 43 frames depending on step parity, and it is checked before each
            // frame is examined.
            int limit = step % 2 != 0 ? 43 : 30;
            if (visited == limit) {
                step = (index & 0x48) + (index | 0x48);
                step = (step & ~0) + (step | 0xffffffff);
                state = step % 128;
                break;
            }
            scan: {
                Class<?> frameClass;
                try {
                    // Class.forName resolves through this class's loader; a frame whose class it
                    // cannot find is skipped quietly.
                    frameClass = Class.forName(element.getClassName());
                } catch (ClassNotFoundException e) {
                    break scan;
                }
                if (frameClass.getAnnotation(Traced.class) != null) {
                    int doubled = (state ^ 0x79 | state & 0x79) << 1;
                    int negated = -(0x79 & ~state | state & ~0x79);
                    step = (doubled & negated) + (negated | doubled);
                    index = step % 128;
                    // getMethods returns only public methods, inherited ones included, so a frame
                    // in a non-public method never matches.
                    Method[] methods = frameClass.getMethods();
                    int methodCount = methods.length;
                    step = (state & ~0x39 | ~state & 0x39) + ((state & 0x39) << 1);
                    index = step % 128;
                    int methodIndex = 0;
                    while (methodIndex < methodCount) {
                        int high = state | 0x77;
                        doubled = high << 1;
                        negated = -(~(state & 0x77) & high);
                        step = (doubled & negated) + (negated | doubled);
                        index = step % 128;
                        Method method = methods[methodIndex];
                        // Methods are matched by name only, so every overload with that name is
                        // checked, and two annotated overloads add two identical entries for one
                        // frame.
                        if (method.getName().equals(element.getMethodName())) {
                            low = state & 7;
                            high = state ^ 7 | low;
                            step = (low & high) + (high | low);
                            index = step % 128;
                            if (step % 2 != 0) {
                                method.getAnnotation(TracePoint.class);
                                throw null;
                            }
                            if (method.getAnnotation(TracePoint.class) != null
                                    || method.getAnnotation(Traced.class) != null) {
                                // Both format patterns come from decode and are interned. The
                                // package, class and method names and the dependency text fill the
                                // first pattern, and only that string's hashCode is kept,
                                // formatted by the second pattern.
                                String signature = String.format(decode(null, 127, "", null).intern(),
                                        frameClass.getPackage().getName(), frameClass.getName(),
                                        method.getName(), type);
                                result.add(String.format(decode(null, 127, "", null).intern(),
                                        Integer.valueOf(signature.hashCode())));
                                step = (state & 0x27) - ~(state | 0x27) - 1;
                                index = step % 128;
                            }
                        }
                        methodIndex++;
                        step = BitOps2.combine(state, 29, 1, 1);
                        index = step % 128;
                    }
                }
                step = (index & 0x48) + (index | 0x48);
                step = ((step | 0xffffffff) << 1) - ~step;
                state = step % 128;
            }
            visited++;
            position++;
            step = state + 33;
            index = step % 128;
        }
        step = index + 55;
        state = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return result;
    }

    /**
     * Looks up the header map for one stack hash through TracingConfig.getHeaderMap. A
     * NullPointerException from that call turns into an empty map, and any other exception
     * propagates.
     */
    public Map<String, String> fetchMap(String value) {
        int step = state + 26;
        step = ((step | 0xffffffff) << 1) - ~step;
        index = step % 128;
        Map<String, String> result;
        try {
            result = TracingConfig.getHeaderMap(value);
        } catch (NullPointerException e) {
            return new HashMap<>();
        }
        step = index + 26;
        step = ((step | 0xffffffff) << 1) - ~step;
        state = step % 128;
        return result;
    }

    /**
     * Gives the first stack hash computed with an empty dependency, or an empty string when no
     * frame qualifies.
     */
    public String getDefaultValue() {
        int low = state & 0x33;
        int rest = (state | 0x33) & ~low;
        int doubled = low << 1;
        int step = (rest & doubled) + (rest | doubled);
        index = step % 128;
        String result = getValue("");
        step = index + 93;
        state = step % 128;
        return result;
    }

    /**
     * Builds a string by reading its input codes from back to front: output position p takes the
     * code at length - 1 - p, combines it with indexOffset to index charTable, and subtracts
     * offset. The ready and enabled flags decide whether the codes come from bytesText, charsText
     * or the int array.
     */
    private static String decode(int[] codes, int indexOffset, String bytesText, String charsText) {
        try {
            char[] charCodes = null;
            int step = index + 35;
            state = step % 128;
            if (charsText != null) {
                charCodes = charsText.toCharArray();
                step = state + 57;
                index = step % 128;
            }
            int position = 0;
            byte[] byteCodes = null;
            if (bytesText != null) {
                // ISO-8859-1 turns each char below 256 into one byte, but Java bytes are signed,
                // so values from 128 up become negative before indexOffset is added.
                byteCodes = bytesText.getBytes("ISO-8859-1");
                step = index + 55;
                state = step % 128;
            }
            char[] table = charTable;
            int shift = offset;
            // With ready set, as initState leaves it, only bytesText is read and the other two
            // inputs are ignored.
            if (!ready) {
                if (enabled) {
                    int length = charCodes.length;
                    char[] decoded = new char[length];
                    for (; position < length; position++) {
                        decoded[position] = (char) (table[charCodes[length - 1 - position] - indexOffset] - shift);
                    }
                    return new String(decoded);
                }
                int length = codes.length;
                char[] decoded = new char[length];
                for (; position < length; position++) {
                    decoded[position] = (char) (table[codes[length - 1 - position] - indexOffset] - shift);
                }
                return new String(decoded);
            }
            int length = byteCodes.length;
            char[] decoded = new char[length];
            for (; position < length; position++) {
                decoded[position] = (char) (table[byteCodes[length - 1 - position] + indexOffset] - shift);
            }
            return new String(decoded);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Loads the header map for the current stack with no dependency text; the arithmetic around
     * the call only moves the counters and picks which branch runs.
     */
    public Map<String, String> loadDefaults() {
        int flipped = state ^ 0x63;
        int twice = -(-((state & 0x63) << 1));
        int step = ((flipped | twice) << 1) - (twice ^ flipped);
        index = step % 128;
        if (step % 2 == 0) {
            Map<String, String> result = loadFromStack(null);
            int low = state & 0x3d;
            int high = state ^ 0x3d | low;
            step = ((low | high) << 1) - (high ^ low);
            index = step % 128;
            if (step % 2 != 0) {
                throw null;
            }
            return result;
        }
        loadFromStack(null);
        throw null;
    }

    /**
     * Returns the first hash collected from the current thread's stack for this dependency, so the
     * innermost qualifying frame wins; an empty list gives an empty string.
     */
    public String getValue(String dependency) {
        int step = (index ^ 0x77) + ((index & 0x77) << 1);
        state = step % 128;
        lookup: {
            List<String> entries;
            if (step % 2 == 0) {
                entries = collectStackEntries(Thread.currentThread(), dependency);
                Object[] checked = new Object[0];
                checked[1] = entries;
                if (ObjectUtils.containsNull(checked)) break lookup;
            } else {
                entries = collectStackEntries(Thread.currentThread(), dependency);
                if (ObjectUtils.containsNull(entries)) break lookup;
            }
            if (!entries.isEmpty()) {
                step = index + 44 - 1;
                state = step % 128;
                String result = entries.get(0);
                step = (state & ~0x2d | ~state & 0x2d) + ((state & 0x2d) << 1);
                index = step % 128;
                if (step % 2 != 0) {
                    throw null;
                }
                return result;
            }
        }
        int low = index & 0x33;
        step = ((index | 0x33) & ~low) + (low << 1);
        state = step % 128;
        return "";
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the throwable leaves unchanged, and the
        // RuntimeException return type lets callers write throw sneakyThrow(e) to end a code path.
        throw (T) thrown;
    }
}
