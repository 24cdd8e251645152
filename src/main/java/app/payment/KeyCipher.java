/*
 * Encrypts and decrypts a data string under a SecretKey given to the constructor, with hex text as
 * the output and input. Encryption writes the data into the 16-byte buffer through the superclass
 * encoder and fills bytes 8 to 15 with random bytes. It then encrypts the block, combines it
 * through transform with a 16-byte key block that toBytes builds from keyId, encrypts again and
 * hex-encodes the result. Decryption runs the same steps in reverse. The buffer and key arrays are
 * instance fields reused by every call, so toBytes must fill key before transform reads it.
 */
package app.payment;

import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Random;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

public class KeyCipher extends AbstractEncodedField {
    private static long decodeKey;
    private static char[] encodedChars;
    private static final CipherMode CIPHER_MODE;

    static {
        initConstants();
        CIPHER_MODE = CipherMode.SECRET_KEY;
    }

    public static void initConstants() {
        encodedChars = new char[]{};
        decodeKey = -8136012529120765025L;
    }

    private SecretKey secretKey;

    public KeyCipher(SecretKey secretKey) {
        validateKey(secretKey);
        this.secretKey = secretKey;
        // Both inherited arrays are sized 16 to match getSize.
        buffer = new byte[16];
        key = new byte[16];
    }

    /**
     * Writes only indices 8 to 15, so the same data gives a different block on each call, while
     * the lower eight bytes keep what encodeField wrote.
     */
    private void fillRandomBytes() {
        for (int i = 8; i < 16; i++) {
            this.buffer[i] = generateRandomByte();
        }
    }

    @Override // app.payment.AbstractEncodedField
    public void encodeField(String pan, CipherMode mode) {
        super.encodeField(pan, mode);
        // Runs after super.encodeField so the random bytes are the last write to indices 8 to 15.
        fillRandomBytes();
    }

    @Override // app.payment.AbstractEncodedField
    public byte getPadByte() {
        // -86 is 0xAA read as an unsigned byte.
        return -86;
    }

    @Override // app.payment.AbstractEncodedField
    public int getLength() {
        return 10;
    }

    @Override // app.payment.AbstractEncodedField
    public int getSize() {
        return 16;
    }

    @Override // app.payment.AbstractEncodedField
    public String decryptString(String formattedKey) throws UnsupportedCipherException {
        // Always throws, whatever the argument, with a message that ends in the name of
        // CIPHER_MODE; only the keyed methods below do real work.
        throw new UnsupportedCipherException(new StringBuilder(decodeString(52, 0, '\u09d6').intern()).append(CIPHER_MODE.getName()).toString());
    }

    @Override // app.payment.AbstractEncodedField
    public String encryptString(String keyId) throws UnsupportedCipherException {
        throw new UnsupportedCipherException(new StringBuilder(decodeString(53, 52, '\u4cc7').intern()).append(CIPHER_MODE.getName()).toString());
    }

    @Override // app.payment.AbstractEncodedField
    public String decryptData(String keyId) throws UnsupportedCipherException {
        throw new UnsupportedCipherException(new StringBuilder(decodeString(53, 52, '\u4cc7').intern()).append(CIPHER_MODE.getName()).toString());
    }

    /**
     * A null key and a key whose algorithm name differs, ignoring case, from the expected one both
     * throw CipherException, which needs no throws clause here, so it is unchecked.
     */
    private void validateKey(SecretKey key) {
        if (key == null) {
            throw new CipherException(decodeString(43, 215, '\0').intern());
        } else if (!key.getAlgorithm().equalsIgnoreCase(decodeString(3, 258, '\0').intern())) {
            throw new CipherException(decodeString(36, 261, '\u58ae').intern());
        }
    }

    /**
     * Rechecks the key and then runs the reflected cipher over the whole array in one call, with 1
     * passed as the mode to the init method. Reflection wraps failures, so the cause is taken when
     * there is one. The five listed GeneralSecurityException subtypes become CipherException, and
     * anything else goes out unchecked through rethrow.
     */
    private byte[] encryptBytes(byte[] data) {
        try {
            validateKey(this.secretKey);
            String transformation = decodeString(17, 157, '\0').intern();
            try {
                // Cipher is created, initialised for encryption and run through reflection
                Object cipher = Class.forName(decodeString(19, 174, '\0').intern())
                        .getMethod(decodeString(11, 193, '\ua030').intern(), String.class)
                        .invoke(null, transformation);
                Class.forName(decodeString(19, 174, '\0').intern())
                        .getMethod(decodeString(4, 204, '\0').intern(), int.class, Key.class)
                        .invoke(cipher, 1, this.secretKey);
                return (byte[]) Class.forName(decodeString(19, 174, '\0').intern())
                        .getMethod(decodeString(7, 208, '\u7d7e').intern(), byte[].class)
                        .invoke(cipher, (Object) data);
            } catch (Throwable e) {
                Throwable cause = e.getCause() != null ? e.getCause() : e;
                if (cause instanceof NoSuchAlgorithmException || cause instanceof NoSuchPaddingException
                        || cause instanceof BadPaddingException || cause instanceof InvalidKeyException
                        || cause instanceof IllegalBlockSizeException) {
                    throw new CipherException((GeneralSecurityException) cause);
                }
                throw cause;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Matches encryptBytes step for step, except that 2 is passed as the mode to the init method.
     */
    private byte[] decryptBytes(byte[] data) {
        try {
            validateKey(this.secretKey);
            String transformation = decodeString(17, 157, '\0').intern();
            try {
                // Cipher is created, initialised for decryption and run through reflection
                Object cipher = Class.forName(decodeString(19, 174, '\0').intern())
                        .getMethod(decodeString(11, 193, '\ua030').intern(), String.class)
                        .invoke(null, transformation);
                Class.forName(decodeString(19, 174, '\0').intern())
                        .getMethod(decodeString(4, 204, '\0').intern(), int.class, Key.class)
                        .invoke(cipher, 2, this.secretKey);
                return (byte[]) Class.forName(decodeString(19, 174, '\0').intern())
                        .getMethod(decodeString(7, 208, '\u7d7e').intern(), byte[].class)
                        .invoke(cipher, (Object) data);
            } catch (Throwable e) {
                Throwable cause = e.getCause() != null ? e.getCause() : e;
                if (cause instanceof NoSuchAlgorithmException || cause instanceof NoSuchPaddingException
                        || cause instanceof BadPaddingException || cause instanceof InvalidKeyException
                        || cause instanceof IllegalBlockSizeException) {
                    throw new CipherException((GeneralSecurityException) cause);
                }
                throw cause;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override // app.payment.AbstractEncodedField
    public String encryptWithKey(String keyId, String data) {
        encodeField(data, CIPHER_MODE);
        toBytes(keyId);
        // Both encryptBytes calls use the same secretKey; transform runs between them on the key
        // block that toBytes has just rebuilt.
        return HexCodec.encode(encryptBytes(transform(encryptBytes(this.buffer), this.key)));
    }

    @Override // app.payment.AbstractEncodedField
    public String decryptWithKey(String keyId, String data) {
        // On malformed hex the stack trace is printed and buf stays empty, so the steps below run
        // on a zero-length array instead of stopping here.
        byte[] buf = new byte[0];
        try {
            buf = HexCodec.decode(data);
        } catch (HexDecodeException e) {
            e.printStackTrace();
        }
        toBytes(keyId);
        // Reverses encryptWithKey: decrypt, transform with the same key block, decrypt again, then
        // decodeField turns the block back into a string.
        return decodeField(decryptBytes(transform(decryptBytes(buf), this.key)));
    }

    @Override // app.payment.AbstractEncodedField
    public byte[] toBytes(String keyId) {
        // keyId needs at least 12 characters. The count beyond 12 goes into the high nibble of
        // key[0], and the first character, which must be a decimal digit or parseInt throws, goes
        // into the low nibble.
        int keyOffset = keyId.length() - 12;
        if (keyOffset >= 0) {
            // For "123456789012" the offset is 0 and the digit is 1, so key[0] is 0x01. The 11
            // characters left are padded to "234567890120", which decodes to 6 bytes in key[1] to
            // key[6], and key[7] to key[15] are zeroed.
            this.key[0] = (byte) ((keyOffset << 4) | Integer.parseInt(keyId.substring(0, 1)));
            String subString = keyId.substring(1);
            // An odd count of hex digits gets the second hex character of a zero byte appended, so
            // it decodes into whole bytes.
            if (subString.length() % 2 != 0) {
                StringBuilder sb = new StringBuilder();
                sb.append(subString);
                sb.append(HexCodec.encode(new byte[]{0}).charAt(1));
                subString = sb.toString();
            }
            byte[] keyBytes = new byte[0];
            try {
                keyBytes = HexCodec.decode(subString);
            } catch (HexDecodeException e) {
                e.printStackTrace();
            }
            // At most 15 decoded bytes fit after key[0], which allows a keyId of up to 31
            // characters; a longer one makes arraycopy throw.
            System.arraycopy(keyBytes, 0, this.key, 1, keyBytes.length);
            // Zeroes the rest so bytes from an earlier, longer keyId are not left behind. If
            // decoding failed, every byte after key[0] ends up zero.
            int index = keyBytes.length + 1;
            while (true) {
                byte[] bArr = this.key;
                if (index >= bArr.length) {
                    return bArr;
                }
                bArr[index] = 0;
                index++;
            }
        } else {
            // Shorter keyIds are rejected before key is changed.
            throw new IllegalArgumentException(decodeString(45, 112, '\u4423').intern());
        }
    }

    /**
     * Builds a byte from two values that a reflected Random method returns for the argument 16,
     * using a new SecureRandom on each call. Reflection failures are unwrapped to their cause and
     * rethrown unchecked.
     */
    public byte generateRandomByte() {
        try {
            Random random = new SecureRandom();
            int high;
            int low;
            try {
                high = (Integer) Random.class.getMethod(decodeString(7, 105, '\0').intern(), int.class).invoke(random, 16);
                low = (Integer) Random.class.getMethod(decodeString(7, 105, '\0').intern(), int.class).invoke(random, 16);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                throw cause != null ? cause : e;
            }
            // high is cast to byte before the shift and then joined with low: high 10 and low 5
            // give 0xA5, which is -91 as a byte.
            return (byte) (low | (byte) high << 4);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Each output character at index i is encodedChars[offset + i] XOR i times decodeKey XOR mask,
     * cut down to a char. offset plus limit must stay within encodedChars.
     */
    private static String decodeString(int limit, int offset, char mask) {
        char[] out = new char[limit];
        for (int index = 0; index < limit; index++) {
            out[index] = (char) (int) (encodedChars[offset + index] ^ index * decodeKey ^ mask);
        }
        return new String(out);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
