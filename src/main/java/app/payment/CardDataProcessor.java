package app.payment;

import java.util.List;
import java.util.Map;

/**
 * Turns the typed tags of a tracing event into the text values that are stored and sent. The
 * events are the labels added to the event.
 */
public interface CardDataProcessor {
    Map<String, String> decodeValues(List<Enum> events, Map<String, byte[]> input);

    Map<String, String> processFlags(List<Enum> events, Map<String, Boolean> flags);

    Map<String, String> processEnums(List<Enum> events, Map<String, Enum> enums);

    Map<String, String> processStrings(List<Enum> events, Map<String, String> strings);

    Map<String, String> processIntegers(List<Enum> events, Map<String, Integer> integers);

    Map<String, String> processObjects(List<Enum> events, Map<String, Object> objects);
}
