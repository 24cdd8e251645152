/*
 * Maps six-bit values to characters of a 64-symbol alphabet: encodeTriplet packs three bytes into
 * one integer and emits its low six bits repeatedly, and randomString draws each character by a
 * SecureRandom index from 0 to 63.
 */
package app.payment;

import java.security.SecureRandom;
import java.util.Random;

public final class Base64Codec {

    static final String ALPHABET = "./0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";

    // Appends the 24 bits of the three bytes as count characters, six bits each, lowest bits first.
    public static void encodeTriplet(byte b0, byte b1, byte b2,
        int count, StringBuilder builder) {
      // The masks drop sign extension, so a b2 of (byte)0x80 adds 0x80 to bits, not 0xFFFFFF80.
      int bits = b0 << 16 & 0xFF0000 | b1 << 8 & 0xFFFF | b2 & 0xFF;
      while (count > 0) {
         count--;
         builder.append(ALPHABET.charAt(bits & 0x3F));
         bits >>= 6;
      }
   }


    public static String randomString(final int length) {
        StringBuilder builder = new StringBuilder();
       for (int i = 1; i <= length; i++) {
        Random generator = new SecureRandom();
        int index = generator.nextInt(64);
        char character = ALPHABET.charAt(index);
        builder.append(character);
        }
    return builder.toString();
}

}
