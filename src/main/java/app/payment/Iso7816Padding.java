package app.payment;

import java.io.UnsupportedEncodingException;

import org.apache.commons.lang3.ArrayUtils;

/**
 * ISO/IEC 7816-4 style padding (0x80 followed by zero bytes) on 16-byte blocks.
 */
public class Iso7816Padding {

    private static final int BLOCK_SIZE = 16;

    public byte[] pad(byte[] input) {
        int inputLength = input.length;

        // Block-aligned input is returned as is unless its last byte is 0x80.
        if (inputLength % BLOCK_SIZE != 0 || input[inputLength - 1] == -128) {
            int paddingRequired = BLOCK_SIZE - (inputLength % BLOCK_SIZE);
            byte[] padded = new byte[inputLength + paddingRequired];
            System.arraycopy(input, 0, padded, 0, inputLength);
            padded[inputLength] = -128;
            input = padded;
        }

        return input;
    }

    public byte[] unpad(byte[] padded) {
        int cursor = padded.length - 1;

        // Skip trailing zero bytes, but only within the last block
        while (cursor >= padded.length - BLOCK_SIZE && padded[cursor] == 0) {
            cursor--;
        }

        if (cursor >= padded.length - BLOCK_SIZE && padded[cursor] == -128) {
            return ArrayUtils.subarray(padded, 0, cursor);
        } else {
            return padded;
        }
    }

    public String decodeAndUnpad(String input) throws UnsupportedEncodingException {
        return Codec.bytesToString(unpad(Codec.hexToBytes(input)));
    }
}
