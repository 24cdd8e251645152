/*
 * Checked exception that carries the DetectionReason behind a failed check and builds its message
 * by decoding an internal table. decodeRaw copies a slice of DECODE_TABLE chosen by offset and
 * length. It then optionally undoes a running difference, reverses the slice and subtracts a
 * shift. getPayload returns the reason that was given to the constructor.
 */
package app.payment;

import app.util.ArrayUtil;

import java.io.UnsupportedEncodingException;

public class PayloadException extends Exception {
    private static char[] DECODE_TABLE = {};

    /**
     * Set only in the constructor, and no shown code changes it afterwards.
     */
    private DetectionReason payload;

    // Decodes a message from DECODE_TABLE using the offset, length, shift and rotation held in params.
    private static String decodeRaw(boolean reverse, int[] params, String flags) throws UnsupportedEncodingException {
        // ISO-8859-1 maps each char to a single byte, so flag byte i lines up with char i, and
        // flags must be at least length long.
        byte[] flagBytes = flags != null ? flags.getBytes("ISO-8859-1") : null;

        int offset = params[0];
        int length = params[1];
        int shift = params[2];
        int rotation = params[3];
        char[] table = DECODE_TABLE;
        char[] chars = new char[length];
        System.arraycopy(table, offset, chars, 0, length);
        char[] decoded;
        if (flagBytes != null) {
            decoded = new char[length];
            char previous = '\0';
            // Each output is twice the input minus the previous output, plus one where the flag
            // byte is 1. For example, inputs 5 and 7 with flags 0 and 1 give 10, then 15 − 10 = 5.
            for (int i = 0; i < length; i++) {
                if (flagBytes[i] == 1) {
                    decoded[i] = (char) (((chars[i] << 1) + 1) - previous);
                } else {
                    decoded[i] = (char) ((chars[i] << 1) - previous);
                }
                previous = decoded[i];
            }
        } else {
            decoded = chars;
        }

        if (rotation > 0) {
            char[] rotated = new char[length];
            ArrayUtil.copyRange(decoded, 0, rotated, 0, length, length, rotation, rotated, 0, decoded, rotation, rotated, rotation, decoded, 0);
        }

        if (reverse) {
            char[] reversed = new char[length];
            for (int i = 0; i < length; i++) {
                reversed[i] = decoded[length - i - 1];
            }
            decoded = reversed;
        }

        // The shift is applied only when it is positive, so zero or a negative value leaves the
        // chars unchanged.
        if (shift > 0) {
            for (int i = 0; i < length; i++) {
                decoded[i] -= params[2];
            }
        }

        return new String(decoded);
    }

    public PayloadException(DetectionReason payload) throws UnsupportedEncodingException {
        super(PayloadException.decodeRaw(true, new int[]{}, "").intern());
        this.payload = payload;
    }

    public DetectionReason getPayload() {
        return this.payload;
    }
}
