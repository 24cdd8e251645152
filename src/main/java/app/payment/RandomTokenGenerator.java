/*
 * Builds random strings by picking each character from an alphabet produced by decodeChars,
 * choosing the index through a Random method found by reflection on a SecureRandom instance. The
 * static block fills the tables before any method can run.
 */
package app.payment;

import java.security.SecureRandom;
import java.util.Random;

public final class RandomTokenGenerator {
    private static char[] keyChars;
    private static long seedKey;

    private static final Random random = new SecureRandom();

    private RandomTokenGenerator() {}

    public static String randomToken(int length) {
        // The token has twice the requested length, e.g. randomToken(8) returns 16 characters.
        return randomString(length * 2);
    }

    public static String randomString(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            // The alphabet is rebuilt on every iteration from the first 16 entries of keyChars.
            String chars = decodeChars(16, 0, (char) 0x3E07).intern();
            int charsLen = decodeChars(16, 0, (char) 0x3E07).intern().length();
            int index;
            try {
                // Method looked up by its encoded name
                index = (Integer) Random.class.getMethod(decodeChars(7, 16, '\0').intern(), int.class).invoke(random, charsLen);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                // Reflective invocation wraps the target's exception, so its cause is rethrown
                // unchecked when present.
                throw sneakyThrow(cause != null ? cause : e);
            }
            // The index is drawn with the alphabet length as its bound, so it always falls inside
            // chars.
            sb.append(chars.charAt(index));
        }
        return sb.toString();
    }

    private static String decodeChars(int len, int offset, char mask) {
        char[] cs = new char[len];
        for (int i = 0; i < len; i++) {
            // Each output char is the table entry XORed with i times seedKey and with mask,
            // truncated to 16 bits.
            cs[i] = (char) ((keyChars[offset + i] ^ (i * seedKey)) ^ mask);
        }
        return new String(cs);
    }

    public static void initTables() {
        keyChars = new char[] {};
        seedKey = 7053544140083351162L;
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        // Runs after the random field is initialised and before any static method can be called.
        initTables();
    }
}
