/*
 * Wraps raw cryptogram bytes in the library's CryptogramsWrapper as the qVSDC cryptogram, and
 * holds only static helpers.
 */
package app.payment;

import com.cysafen.cbp.generic.broadcast.CryptogramsWrapper;

public final class CryptogramBuilder {

    private static char maskChar = '\uc009';
    private static long maskLong;
    private static int maskInt;

    // Decodes an obfuscated string literal.
    private static String decodeLookupString(char op, int len, String keys, String arg, String mask) {
        char[] keyArray = mask.toCharArray();
        char[] lenBytes = arg.toCharArray();
        char[] keys2 = keys.toCharArray();
        char[] state = lenBytes.clone();
        char[] counter = keyArray.clone();
        // Seeds the mixing state from op and len before the loop; the output has as many
        // characters as keys.
        state[0] = (char) (op ^ state[0]);
        counter[2] += (char) len;
        int length = keys2.length;
        char[] letters = new char[length];
        for (int i = 0; i < length; ++i) {
            ArrayMixer.mix(state, counter, i);
            // Each output character is the key character XORed with one of the four state slots,
            // chosen in turn by (i + 3) % 4, and with the three static masks.
            letters[i] = (char) (keys2[i] ^ state[(i + 3) % 4] ^ maskLong ^ maskInt ^ maskChar);
        }
        return new String(letters);
    }

    private CryptogramBuilder() {
        // The constructor always throws, so the class can be used only through its static methods.
        throw new UnsupportedOperationException(decodeLookupString('\0', 0,
                "",
                "", "\0\0\0\0").intern());
    }

    public static CryptogramsWrapper buildWrapper(byte[] data) {
        return CryptogramsWrapper.builder()
                .withQvsdcCryptogram(data)
                .build();
    }

}
