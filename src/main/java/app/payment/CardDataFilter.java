package app.payment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Plain conversion of the typed tags of a tracing event to text: numbers and flags as written,
 * enums by name, bytes as hex.
 */
public class CardDataFilter implements CardDataProcessor {

    private static Map<String, String> asText(Map<String, ?> values) {
        Map<String, String> text = new HashMap<>();
        for (Map.Entry<String, ?> entry : values.entrySet()) {
            Object value = entry.getValue();
            text.put(entry.getKey(), value instanceof Enum ? ((Enum) value).name() : String.valueOf(value));
        }
        return text;
    }

    @Override
    public Map<String, String> decodeValues(List<Enum> events, Map<String, byte[]> input) {
        Map<String, String> text = new HashMap<>();
        for (Map.Entry<String, byte[]> entry : input.entrySet()) {
            byte[] bytes = entry.getValue();
            text.put(entry.getKey(), bytes == null ? "" : HexCodec.toHexString(bytes, true));
        }
        return text;
    }

    @Override
    public Map<String, String> processFlags(List<Enum> events, Map<String, Boolean> flags) {
        return asText(flags);
    }

    @Override
    public Map<String, String> processEnums(List<Enum> events, Map<String, Enum> enums) {
        return asText(enums);
    }

    @Override
    public Map<String, String> processStrings(List<Enum> events, Map<String, String> strings) {
        return asText(strings);
    }

    @Override
    public Map<String, String> processIntegers(List<Enum> events, Map<String, Integer> integers) {
        return asText(integers);
    }

    @Override
    public Map<String, String> processObjects(List<Enum> events, Map<String, Object> objects) {
        return asText(objects);
    }
}
