package app.util;

/**
 * Helpers of the obfuscated code's string tables and messages. The table fill is a stand-in: it
 * does not decode, the table is left as it stands (the hidden strings stay hidden).
 */
public final class HeaderUtil {

    private HeaderUtil() {
    }

    /** Stand-in for the string table's fill from its encoded text: the table is left as it stands. */
    public static void decodeInto(String encoded, String charsetName, char[] table, int start, int length) {
    }

    /** The message text as it is. */
    public static String normalize(String text) {
        return text;
    }
}
