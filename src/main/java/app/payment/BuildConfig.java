package app.payment;

public final class BuildConfig {
    public static final int VERSION = 1;
    public static final boolean debugEnabled;

    public static final String nullValueA = null;
    public static final String nullValueB = null;
    public static final String nullValueC = null;
    public static final String emptyText = "";

    static {
        initKey();
        debugEnabled = Boolean.parseBoolean(decode(emptyText).intern());
    }

    private static long xorKey;

    public static void initKey() {
        xorKey = -1149988685332127084L;
    }

    // The first character is the key for the remaining characters
    private static String decode(String encoded) {
        char[] data = encoded != null ? encoded.toCharArray() : null;
        char first = data[0];
        char[] output = new char[data.length - 1];
        for (int i = 1; i < data.length; i++) {
            output[i - 1] = (char) ((data[i] ^ (i * first)) ^ xorKey);
        }
        return new String(output);
    }
}
