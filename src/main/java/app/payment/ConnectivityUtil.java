/*
 * Reports whether HashVerifier.verifyDefault returns a non-zero value for a context, after storing
 * a decoded string in Debug. A private decoder turns packed int pairs into text through
 * XteaCipher, using the shared keyWords table. The two static counters are advanced by every
 * method here but never change what either method returns.
 */
package app.payment;

import android.content.Context;

public abstract class ConnectivityUtil {

    private static final String NO_VALUE = null;
    /**
     * guardState and guardIndex step each other forward modulo 128 on each call, and the parity
     * values computed from them (step %= 2) are never read.
     */
    private static int guardState;
    private static int guardIndex = 1;
    private static int[] keyWords = {};

    // Decrypts pairs of packed ints with keyWords and keeps the first length chars.
    private static String decodeString(final int length, final int[] key) {
        int step = guardIndex + 87;
        guardState = step % 128;
        step %= 2;
        final char[] block = new char[4];
        // Each int yields two chars, its high and low 16 bits, so the buffer holds twice
        // key.length chars. A key of four ints gives eight chars, of which only the first length
        // are returned.
        final char[] decoded = new char[key.length << 1];
        // The cipher works on a copy, so whatever cryptBlock does to its words leaves the shared
        // keyWords unchanged.
        final int[] words = ConnectivityUtil.keyWords.clone();
        step = guardState + 37;
        guardIndex = step % 128;
        step %= 2;
        for (int i = 0; i < key.length; i += 2) {
            step = guardIndex + 93;
            guardState = step % 128;
            step %= 2;
            final int first = key[i];
            block[0] = (char)(first >> 16);
            block[1] = (char)first;
            final int second = key[i + 1];
            block[2] = (char)(second >> 16);
            block[3] = (char)second;
            XteaCipher.cryptBlock(block, words, false);
            final int position = i << 1;
            decoded[position] = block[0];
            decoded[position + 1] = block[1];
            decoded[position + 2] = block[2];
            decoded[position + 3] = block[3];
        }
        return new String(decoded, 0, length);
    }

    /**
     * Returns true when FileVerifier reports a non-zero result for the context.
     *
     * @param context the Android's context
     */
    public static boolean checkConnectivity(final Context context) {
        boolean result = true;
        int step = guardIndex + 101;
        guardState = step % 128;
        step %= 2;
        Debug.setValue(decodeString(6, new int[] {}).intern());
        // A zero from verifyDefault gives false and any other value gives true.
        if (HashVerifier.verifyDefault(context) != 0) {
            int state = guardState;
            step = state + 87;
            guardIndex = step % 128;
            step %= 2;
            step = state + 17;
            guardIndex = step % 128;
            step %= 2;
        } else {
            step = guardState + 23;
            guardIndex = step % 128;
            step %= 2;
            result = false;
        }
        step = guardIndex + 119;
        guardState = step % 128;
        step %= 2;
        return result;
    }


}
