/*
 * Exception whose message text is built when getMessage is called: decodeString runs the encoded
 * chars through CharCipher.decipher two at a time with four static key chars, then reads the first
 * decoded char as the length of the text after it. The static index and lastIndex fields are
 * rewritten on each call, and their parity steers branches.
 */
package app.payment;

public class CipherException2 extends Exception {
    private static char keyPart1 = '\u98a1';
    private static char keyPart2 = '\u514a';
    private static char keyPart3 = '\u78cf';
    private static char keyPart4 = '\u221c';
    // Control-flow state; its parity picks the branches below.
    private static int index = 1;
    private static int lastIndex = 0;

    @Override
    public String getMessage() {
        lastIndex = (index + 81) % 128;
        String message = decodeString("").intern();
        int step = lastIndex + 42 - 1;
        index = step % 128;
        if (step % 2 == 0) {
            int trap = 66 / 0;
        }
        return message;
    }

    private static String decodeString(String encoded) {
        int step = index + 21;
        lastIndex = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        if (encoded == null) {
            throw null;
        }
        lastIndex = (index + 47) % 128;
        char[] arr = encoded.toCharArray();
        int n = (int) 2;
        int n1 = arr.length;
        char[] fin = new char[n1];
        char[] pair = new char[n];
        // Each pass reads arr[i] and arr[i + 1], so the input length must be even or the last pass
        // reads past the array. The result skips fin[0] and takes fin[0] chars after it, so a
        // decoded first char of 3 yields fin[1] to fin[3].
        for (int i = 0; !!(i < arr.length); i += n) {
            pair[0] = arr[i];
            pair[1] = arr[i + 1];
            CharCipher.decipher(pair, keyPart1, keyPart2, keyPart3, keyPart4);
            fin[i] = pair[0];
            fin[i + 1] = pair[1];
        }
        char first = fin[0];
        String result = new String(fin, 1, first);
        index = (lastIndex + 113) % 128;
        return result;
    }
}
