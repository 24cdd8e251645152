/*
 * Adapts AbstractEncodedField to an eight-byte block whose key comes from the last six bytes of a
 * hex string. encryptWithKey and decryptWithKey pair the inherited encodeField and decodeField
 * with HexCodec, while the three plain encrypt and decrypt methods always throw
 * UnsupportedCipherException. Lengths and pad bytes come from a Random that is created and called
 * through reflection. Each method name and message is decoded by decodeString using seedKey, which
 * the static initializer sets before anything else can decode.
 */
package app.payment;

import java.util.Random;

public class ReflectiveCipher extends AbstractEncodedField {
    private static final CipherMode cipherMode;
    private static int guardState;
    private static int guardIndex;
    private static final int BLOCK_LENGTH = 8;
    /**
     * Mask seed for decodeString. It must be set by initSeed before any name is decoded, and the
     * static initializer does this right after setting guardState.
     */
    private static long seedKey;


    static {
        guardState = 1;
        initSeed();
        cipherMode = CipherMode.DEFAULT;
        int n = guardIndex + 67;
        guardState = n % 128;
        if (n % 2 == 0)
            ;
    }

    public ReflectiveCipher () {
        // Both arrays hold BLOCK_LENGTH bytes, which leaves room in key for the six bytes that
        // toBytes copies into positions 2 to 7.
        buffer = new byte[BLOCK_LENGTH];
        key = new byte[BLOCK_LENGTH];
    }


    public static void initSeed() {
        seedKey = 6864571736950817935L;
    }


    @Override
    public int getSize() {
        int state = guardState;
        int step = state + 41;
        guardIndex = step % 128;
        if (step % 2 == 0)
            ;
        step = state + 93;
        guardIndex = step % 128;
        // state + 93 is odd when guardState is even. In that case the division by zero throws
        // ArithmeticException before 8 can be returned.
        if (step % 2 != 0) {
            int quotient = 13 / 0;
        }
        return BLOCK_LENGTH;
    }


    @Override
    public int getLength() {
        try {
            Object random;
            try {
                random = Random.class.getDeclaredConstructor(null).newInstance(null);
            } catch (Throwable e) {
                // Reflection wraps a failing constructor or method in an exception whose cause is
                // the real error. That cause is rethrown when present, so callers see it directly.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            int step = guardIndex + 13;
            guardState = step % 128;
            step %= 2;
            int value;
            try {
                value = (Integer) Random.class
                        .getMethod(decodeString("").intern(), int.class)
                        .invoke(random, 6);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // The reflected method receives 6, and its int result is raised by 10. An even
            // guardState + 9 returns the value and an odd one throws.
            int length = value + 10;
            step = guardState + 9;
            guardIndex = step % 128;
            if (step % 2 == 0)
                return length;

            throw null;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @Override
    public byte getPadByte() {
        try {
            int step = guardState + 83;
            guardIndex = step % 128;
            step %= 2;
            Object random;
            try {
                random = Random.class.getDeclaredConstructor(null).newInstance(null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            int high;
            try {
                high = (Integer) Random.class
                        .getMethod(decodeString("").intern(), int.class)
                        .invoke(random, 6);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            int b = high + 10;

            step = guardIndex + 79;
            guardState = step % 128;
            step %= 2;

            int low;
            try {
                low = (Integer) Random.class
                        .getMethod(decodeString("").intern(), int.class)
                        .invoke(random, 6);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // Shift binds tighter than OR: the first result plus 10 moves up four bits, and the
            // second plus 10 is ORed in below it. With results 2 and 3, b is 12 and low + 10 is
            // 13, giving 13 | 192 = 205, which the byte cast turns into -51.
            return (byte) (low + 10 | (byte) b << 4);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @Override
    public String decryptWithKey(final String keyHex, final String dataHex) {
        int step = guardIndex + 21;
        guardState = step % 128;
        step %= 2;
        try {
            if (false)
                throw (HexDecodeException) null;
            // A bad hex string is printed and buffer keeps its previous contents, so decoding then
            // works on the old data.
            buffer = HexCodec.decode(dataHex);
        }
        catch (HexDecodeException hexDecodeException) {
            hexDecodeException.printStackTrace();
        }
        toBytes(keyHex);
        // buffer and key must both be filled before decodeField runs on getEncrypted.
        final String decoded = decodeField(getEncrypted());
        step = guardState + 29;
        guardIndex = step % 128;
        if (step % 2 == 0)
            return decoded;

        throw null;
    }

    @Override
    public byte[] toBytes(String s) {
        int step = guardIndex + 47;
        guardState = step % 128;
        byte[] bytes = step % 2 == 0 ? new byte[]{} : new byte[]{};
        try {
            if (false) {
                throw (HexDecodeException) null;
            }
            bytes = HexCodec.decode(s);
        }
        catch (HexDecodeException hexDecodeException) {
            hexDecodeException.printStackTrace();
        }
        // Copies the last six decoded bytes into key[2..7] and leaves key[0] and key[1] untouched.
        // For example, hex 0011223344556677 puts bytes 22 to 77 there. Input shorter than six
        // bytes throws IndexOutOfBoundsException, and so does the empty array left by a decode
        // failure.
        System.arraycopy(bytes, bytes.length - 6, super.key, this.getSize() - 6, 6);
        byte[] result = super.key;
        step = guardIndex + 93;
        guardState = step % 128;
        if (step % 2 != 0)
            return result;

        throw null;
    }

    @Override
    public String decryptData(String s) throws UnsupportedCipherException {
        // Always throws, with a message made of decoded text followed by the DEFAULT mode's name.
        throw new UnsupportedCipherException(decodeString("").intern() + cipherMode.getName());
    }

    @Override
    public String encryptString(String s) throws UnsupportedCipherException {
        throw new UnsupportedCipherException(decodeString("").intern() + cipherMode.getName());
    }

    @Override
    public String decryptString(String s) throws UnsupportedCipherException {
        throw new UnsupportedCipherException(decodeString("").intern() + cipherMode.getName());
    }

    @Override
    public String encryptWithKey(String keyHex, String data) {
        int step = guardState + 59;
        guardIndex = step % 128;
        step %= 2;
        // The data is encoded into the field before the key bytes are replaced, and the result is
        // the encrypted bytes rendered as hex.
        encodeField(data, cipherMode);
        toBytes(keyHex);
        final String hexEncoded = HexCodec.encode(getEncrypted());
        step = guardState + 57;
        guardIndex = step % 128;
        if (step % 2 == 0)
            return hexEncoded;

        throw null;
    }

    // Unmasks an obfuscated string with seedKey; the first four chars are the mask.
    private static String decodeString(final String string) {
        Object charArray = string;
        if (string != null) {
            int step = guardState + 19;
            guardIndex = step % 128;
            step %= 2;
            charArray = string.toCharArray();
            step = guardState + 103;
            guardIndex = step % 128;
            step %= 2;
        }
        final char[] permute = BitPermutation.permute(ReflectiveCipher.seedKey, (char[])charArray);
        // After permutation, chars 0 to 3 act as a repeating mask. Each char from index 4 on is
        // XORed with char i % 4 and with the low 16 bits of (i - 4) * seedKey, so char 5 uses mask
        // char 1 and seedKey times 1. The four mask chars are left out of the result.
        for (int i = 4; i < permute.length; ++i) {
            permute[i] = (char)(permute[i] ^ permute[i % 4] ^ (i - 4) * ReflectiveCipher.seedKey);
        }
        return new String(permute, 4, permute.length - 4);
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
