/*
 * Renders a record as text by deciphering a stored format string and passing it to String.format
 * with no arguments. decode runs each pair of chars through CharCipher.decodePair with four fixed
 * key chars. Both methods rewrite the shared static counters phase and cycle, and their parity
 * then decides whether toString returns the text or throws.
 */
package app.payment;

public class DisplayFormatter extends ProcessingRecord {

    private static char keyFourth = '\u113b';

    private static char keyThird = '\u7ecd';

    // Obfuscation counters; the parity of their sums decides whether toString fails.
    private static int phase = 0;
    private static int cycle = 1;

    private static char keySecond = '\u50d5';

    private static char keyFirst = '\uebc0';

    // Deciphers the text two chars at a time; the first decoded char holds the length.
    private static String decode(String text) {
        char[] chars = null;
        if (text != null) {
            chars = text.toCharArray();
            cycle = (phase + 57) % 128;
        }
        char[] result = new char[chars.length];
        char[] pair = new char[2];
        int i = 0;
        // Pairs are read as chars[i] and chars[i + 1], so input of odd length runs past the end of
        // the array on its last step.
        while (i < chars.length) {
            phase = (cycle + 49) % 128;
            pair[0] = chars[i];
            pair[1] = chars[i + 1];
            CharCipher.decodePair(pair, keyFirst, keySecond, keyThird, keyFourth);
            result[i] = pair[0];
            result[i + 1] = pair[1];
            i += 2;
        }
        // The first decoded char is a count: with c of 3 the output is result[1] to result[3], so
        // c must not exceed the array length minus one.
        char c = result[0];
        return new String(result, 1, c);
    }

    @Override
    public String toString() {
        phase = (cycle + 111) % 128;
        String strFormat = String.format(decode("").intern(), new Object[0]);
        int next = phase + 55;
        cycle = next % 128;
        // decode rewrites phase inside its loop, so this parity depends on how many pairs were
        // decoded. An odd next returns the text, and an even one ends in a NullPointerException
        // from throw null.
        if (next % 2 != 0) {
            return strFormat;
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }
}
