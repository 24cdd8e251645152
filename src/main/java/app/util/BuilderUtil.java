package app.util;

/**
 * Appends a text and then a value to a string builder (a log line and its key).
 */
public final class BuilderUtil {

    private BuilderUtil() {
    }

    public static StringBuilder append(String text, StringBuilder builder, String value) {
        return builder.append(text).append(value);
    }
}
