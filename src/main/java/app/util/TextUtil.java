package app.util;

/**
 * Text helpers of the SDK's models.
 */
public final class TextUtil {

    private TextUtil() {
    }

    /** Appends the two parts to the builder and gives its text. */
    public static String concat(StringBuilder builder, Object first, String second) {
        return builder.append(first).append(second).toString();
    }
}
