/*
 * Holds one process-wide string in a static field, read and written through unsynchronized static
 * accessors.
 */
package app.payment;

public final class Debug {
    private static String value;

    public static String getValue() {
        return value;
    }

    public static void setValue(String value) {
        Debug.value = value;
    }
}
