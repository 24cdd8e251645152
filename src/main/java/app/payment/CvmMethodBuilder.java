/*
 * Fluent builder that turns a CipherMode and an optional SecretKey into an AbstractEncodedField.
 * create() gives an empty builder, withType and withKey set its fields and return it, and build()
 * picks the implementation. TEXT gives a TextCodec, KEY a KeyCipher, TRIPLE_DES a TripleDesCipher
 * and REFLECTIVE a ReflectiveCipher; a null or other type gives an UnsupportedCipherException with
 * a decrypted message. Each call also steps the shared static counters, and an unexpected parity
 * ends in a guard throw.
 */
package app.payment;

import javax.crypto.SecretKey;

public class CvmMethodBuilder {
    // Flow counters; unexpected parities end in the guard throws.
    private static int branchCounter;

    private static int xorSeed;

    /**
     * Mixed into every decrypted char. The XOR result is narrowed to int and then to char, so only
     * the mask's low 16 bits affect the output.
     */
    private static long xorMask = 6752524176659770164L;

    private static int flowCounter = 1;

    private static char xorChar;

    private CipherMode type = null;

    /**
     * Passed as it is to KeyCipher and TripleDesCipher, even when withKey was never called and the
     * key is still null.
     */
    private SecretKey key = null;

    public static CvmMethodBuilder create() {
        CvmMethodBuilder cvmMethodBuilder = new CvmMethodBuilder();
        int i = branchCounter + 71;
        flowCounter = i % 128;
        int i1 = i % 2;
        return cvmMethodBuilder;
    }

    /**
     * Starting from the initial counters, create sets flowCounter to 71. withType then sets it to
     * 53, which is odd, so it returns. build computes 53 + 117 = 170, which is even, so the cipher
     * is built.
     */
    public AbstractEncodedField build() {
        try {
            int i = flowCounter + 117;
            branchCounter = i % 128;
            int i1 = i % 2;
            if (i1 == 0) {
                CipherMode cipherMode = this.type;
                // A null type is refused here, before the switch; a switch on a null enum would
                // otherwise throw NullPointerException.
                if (cipherMode == null) {
                    throw new UnsupportedCipherException(decrypt('\0', 0, "", "", "").intern());
                }
                switch (cipherMode) {
                    case TEXT:
                        return new TextCodec();
                    case KEY:
                        return new KeyCipher(this.key);
                    case REFLECTIVE: {
                        ReflectiveCipher reflectiveCipher = new ReflectiveCipher();
                        int i3 = flowCounter + 13;
                        branchCounter = i3 % 128;
                        if (i3 % 2 == 0) {
                            return reflectiveCipher;
                        }
                        try {
                            throw null;
                        } catch (Throwable th) {
                            throw th;
                        }
                    }
                    case TRIPLE_DES:
                        return new TripleDesCipher(this.key);
                    default:
                        throw new UnsupportedCipherException(decrypt('\u10f4', 892485547, "", "", "").intern());
                }
            }
            try {
                throw null;
            } catch (Throwable th) {
                throw th;
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Stores the mode before the parity check, so even the path that ends in the guard throw
     * leaves type set. Returns this for chaining.
     */
    public CvmMethodBuilder withType(CipherMode cipherMode) {
        int i = branchCounter + 53;
        flowCounter = i % 128;
        if (i % 2 != 0) {
            this.type = cipherMode;
            return this;
        }
        this.type = cipherMode;
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Follows the same pattern as withType with an offset of 69. On the returning path,
     * flowCounter is then set to the old branchCounter + 31.
     */
    public CvmMethodBuilder withKey(SecretKey secretKey) {
        int i = branchCounter;
        int i1 = i + 69;
        flowCounter = i1 % 128;
        if (i1 % 2 != 0) {
            this.key = secretKey;
            i += 31;
            flowCounter = i % 128;
            int i2 = i % 2;
            return this;
        }
        this.key = secretKey;
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Builds a string by XORing each data char with a key-stream char and the static mask fields.
     * Before the loop, the key copy's first char is XORed with c, and the IV copy's third char is
     * increased by the low 16 bits of i.
     */
    private static String decrypt(char c, int i, String data, String keyText, String ivText) {
        char[] ivChars = ivText != null ? ivText.toCharArray() : null;
        char[] keyChars = null;
        if (keyText != null) {
            int i1 = flowCounter + 39;
            branchCounter = i1 % 128;
            if (i1 % 2 == 0) {
                keyChars = keyText.toCharArray();
            } else {
                keyChars = keyText.toCharArray();
                try {
                    int i2 = 89 / 0;
                } catch (Throwable th) {
                    throw th;
                }
            }
        }
        char[] dataChars = data != null ? data.toCharArray() : null;
        char[] keyCopy = keyChars.clone();
        char[] ivCopy = ivChars.clone();
        keyCopy[0] = (char) (c ^ keyCopy[0]);
        ivCopy[2] += (char) i;
        int length = dataChars.length;
        char[] result = new char[length];
        int index = 0;
        while (index < length) {
            int i2 = flowCounter + 113;
            branchCounter = i2 % 128;
            if (i2 % 2 != 0) {
                KeyStream.advance(keyCopy, ivCopy, index);
                result[index] = (char) (int) ((dataChars[index] & keyCopy[index + 3 >>> 5] & xorMask & xorSeed) / xorChar);
                index += 90;
                continue;
            }
            KeyStream.advance(keyCopy, ivCopy, index);
            // KeyStream.advance updates the key and IV copies before each char. As index goes 0,
            // 1, 2, 3, the key char used cycles through positions 3, 0, 1, 2, so the key needs at
            // least four chars.
            result[index] = (char) (int) (dataChars[index] ^ keyCopy[(index + 3) % 4] ^ xorMask ^ xorSeed ^ xorChar);
            index++;
        }
        return new String(result);
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
