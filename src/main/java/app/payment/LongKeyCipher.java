package app.payment;

/**
 * Non-decoding stand-in for the string-table cipher MessagingManager's hidden strings go through:
 * the table's characters are handed back as they stand (a copy; the key is not applied).
 */
public final class LongKeyCipher {

    private LongKeyCipher() {
    }

    public static char[] transform(long key, char[] chars) {
        return chars == null ? new char[0] : chars.clone();
    }
}
