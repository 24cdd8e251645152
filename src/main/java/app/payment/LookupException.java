/*
 * An exception whose message is decrypted on every getMessage call from a packed int array, using
 * XteaCipher.cryptBlock with a copy of the static key, and then interned.
 */
package app.payment;

public class LookupException extends Exception {
    private static int[] key = new int[] {};

    // Each pair of ints holds a block of four chars that is decrypted in place.
    private static String decodeChunks(final int length, final int[] data) {
        char[] tempBlock = new char[4];
        // Each int holds two chars, and each pair of ints forms one four-char block. The buffer
        // therefore holds data.length * 2 chars before trimming.
        char[] result = new char[data.length << 1];
        int[] keyCopy = key.clone();
        for (int i = 0; i < data.length; i += 2) {
            int high = data[i];
            // The upper 16 bits of the int go into the first char of the pair and the lower 16
            // bits into the second.
            tempBlock[0] = (char) (high >> 16);
            tempBlock[1] = (char) high;
            int low = data[i + 1];
            tempBlock[2] = (char) (low >> 16);
            tempBlock[3] = (char) low;
            XteaCipher.cryptBlock(tempBlock, keyCopy, false);
            int dest = i << 1;
            result[dest] = tempBlock[0];
            result[dest + 1] = tempBlock[1];
            result[dest + 2] = tempBlock[2];
            result[dest + 3] = tempBlock[3];
        }
        // length trims the padding of the last block. For example, 23 chars need 6 blocks, which
        // is 12 ints and 24 chars, and the last char is dropped.
        return new String(result, 0, length);
    }

    @Override
    public String getMessage() {

        String msg = (decodeChunks(23, new int[]{}));
        return msg.intern();

    }

}
