/*
 * Cipher whose key-based calls and decryptString all fail with UnsupportedCipherException.
 * encryptString and decryptData convert between text and hex through an instance byte buffer,
 * using the DEFAULT cipher mode. A private decode routine builds the exception messages from
 * encoded strings by offsetting chars, handing them to ArrayCopier and optionally reversing them.
 * The static counters sequence, nextSeed and lastValue are set in the static initializer and
 * advanced by each call; decode's per-char step and several return paths depend on their parity.
 */
package app.payment;

import app.util.ArrayCopier;

public class TextCodec extends ReflectiveCipher {

    /**
     * Size of the buffer allocated per instance.
     */
    private static final int KEY_LENGTH = 8;

    private static final CipherMode defaultKey;

    private static int sequence = 1;
    private static int nextSeed;
    private static int lastValue;


    public TextCodec() {
        // buffer is inherited state that encryptString hex-encodes and decryptData replaces.
        buffer = new byte[KEY_LENGTH];
    }

    public static void initShift() {

        // decode subtracts this value from each char.
        lastValue = 81;
    }

    static {
        initShift();

        defaultKey = CipherMode.DEFAULT;

        // sequence is 1 here, so nextSeed starts at 100; because that is even, the check below is
        // not taken.
        nextSeed = (sequence + 99) % 128;

        boolean condition = (nextSeed % 2 != 0);
        if (condition) {
            try {
                int j = 23 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    // Offsets each char by the key and the shift value, then rotates and optionally reverses the result.
    private static String decode(int length, int pos, String value, int key, boolean reverse) {
        Object source;
        if (value != null) {
            source = value.toCharArray();
            sequence = (nextSeed + 93) % 128;
        } else {
            source = value;
        }
        char[] chars = (char[]) source;
        char[] decoded = new char[length];
        int i = 0;

        do {
            if (!(i < length)) break;
            // With nextSeed 100 this is 197 % 128 = 69, which is odd, so the char takes the
            // subtracting path below.
            sequence = (nextSeed + 97) % 128;
            int applyShift = sequence % 2;
            char c = (char) (chars[i] + key);
            decoded[i] = c;

            if (applyShift == 0) {
                decoded[i] = (char) (c << lastValue);

                i += 37;
                continue;
            }
            // Each char becomes chars[i] + key - 81; for example, key 170 maps 'A' (65) to 154.
            decoded[i] = (char) (c - lastValue);
            i += 1;
        } while (true);

        // A positive pos hands decoded, a scratch array, the length and pos to ArrayCopier; pos
        // zero or below keeps the order.
        if (!(pos <= 0)) {
            sequence = (nextSeed + 119) % 128;
            int modulo = sequence % 2;
            char[] temp = new char[length];
            ArrayCopier.copyRange(decoded, 0, temp, 0, length, length, pos, temp, 0, decoded, pos, temp, pos, decoded, 0);
        }

        if (reverse) {
            char[] reversed = new char[length];
            for (int k = 0; k < length; k++) {
                reversed[k] = decoded[length - k - 1];
            }
            decoded = reversed;
        }
        String result = new String(decoded);
        // The result is returned only when sequence + 23 is even modulo 128.
        nextSeed = (sequence + 23) % 128;

        boolean returnCondition = (nextSeed % 2 == 0);
        if (returnCondition) {
            return result;
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    @Override
    public String decryptWithKey(String text, String cipherKey) {
        // Never returns: the message is a decoded text followed by the default mode's name, thrown
        // unchecked because the signature declares nothing.
        throw sneakyThrow(new UnsupportedCipherException(decode(53, 16, "", 170, true).intern() + defaultKey.getName()));
    }

    @Override
    public String encryptWithKey(String text, String cipherKey) {
        throw sneakyThrow(new UnsupportedCipherException(decode(53, 16, "", 170, true).intern() + defaultKey.getName()));
    }

    @Override
    public String decryptString(String input) throws UnsupportedCipherException {
        // This method declares the exception, so it is thrown directly, with a differently decoded
        // 52-char message.
        throw new UnsupportedCipherException(decode(52, 7, "", 170, false).intern() + defaultKey.getName());
    }

    @Override
    public String encryptString(String cipherKey) {
        nextSeed = (sequence + 77) % 128;
        // The 70/0 choice reduces to this: an even nextSeed calls encodeField and returns the hex
        // of buffer.
        if ((nextSeed % 2 != 0 ? 70 : 0) != 70) {
            encodeField(cipherKey, defaultKey);
            return HexCodec.toHex(buffer);
        }
        encodeField(cipherKey, defaultKey);
        HexCodec.toHex(buffer);
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    @Override
    public String decryptData(String encodedInput) {
        sequence = (nextSeed + 55) % 128;
        boolean skipNorm = (sequence % 2 != 0);
        try {
            // The hex input replaces buffer before decodeField reads it; any exception from
            // decoding surfaces as an UnsupportedCipherException wrapping the cause.
            buffer = HexCodec.decode(encodedInput);
        } catch (Exception cause) {
            throw sneakyThrow(new UnsupportedCipherException(cause));
        }
        String result = decodeField(buffer);
        // Advances nextSeed from sequence; only an even value returns the decoded text.
        nextSeed = (sequence + 25) % 128;
        skipNorm = (nextSeed % 2 != 0);
        if (skipNorm) {
            try {
                throw null;
            } catch (Throwable th) {
                throw th;
            }
        }
        return result;
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
