/*
 * An unchecked exception whose message is decoded afresh on every getMessage call, by passing its
 * stored text two chars at a time through CharPairMixer with four fixed keys.
 */
package app.payment;

public class EncryptedMessageException extends RuntimeException {
    private static char firstKey = '\u3d93';
    private static char secondKey = '\u05d7';
    private static char thirdKey = '\u9010';
    private static char fourthKey = '\uee31';

    @Override
    public String getMessage() {
        return decode("").intern();
    }

    private static String decode(String encoded) {
        char[] encodedChars = encoded != null ? encoded.toCharArray() : null;
        // Each loop step reads chars i and i + 1, so the encoded text needs an even length.
        char[] out = new char[encodedChars.length];
        char[] elements = new char[2];
        for (int i = 0; i < encodedChars.length; i += 2) {
            elements[0] = encodedChars[i];
            elements[1] = encodedChars[i + 1];
            // The two chars are mixed in place in the shared elements buffer and then copied out
            // to the same positions.
            CharPairMixer.mix(elements, firstKey, secondKey, thirdKey, fourthKey);
            out[i] = elements[0];
            out[i + 1] = elements[1];
        }
        // the first decoded char holds the length of the text
        char decoded = out[0];
        return new String(out, 1, decoded);
    }
}
