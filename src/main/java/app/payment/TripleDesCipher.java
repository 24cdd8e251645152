/*
 * Triple DES cipher for a fixed-size field, working on hexadecimal strings. Hex input is decoded
 * into the inherited buffer, run with the 24-byte keyBytes through cipher2, and the output is
 * returned as hex or through decodeField. The constructor calls setKey before anything else, and
 * the block methods depend on the keyBytes it fills. encryptWithKey and decryptWithKey, which take
 * string keys, always throw. The static index fields are shared by all instances, advanced on each
 * call, and their parity chooses paths.
 */
package app.payment;

import app.util.ArrayCopier;

import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class TripleDesCipher extends AbstractEncodedField {

    /**
     * Size of the buffer and of the key field; getSize returns it.
     */
    private static final int BLOCK_LENGTH = 8;
    /**
     * Encoded field size, matching the literal 15 that getLength returns.
     */
    private static final int ENCODED_LENGTH = 15;
    /**
     * Subtracted from every character in decodeChars; the static initializer sets it to 70 before
     * any message is decoded.
     */
    private static int decodeShift;
    // Branch-selection state
    private static int index1;
    /**
     * Passed to encodeField and appended to the unsupported-operation messages.
     */
    private static final CipherMode mode;
    private static int index2;
    /**
     * The 24-byte Triple DES key set by setKey and used by every block encryption and decryption.
     */
    private byte[] keyBytes;
    BaseCipher cipher2 = new DesEdeCipher();

    static {
        // initDecodeShift runs before mode is set and before any constructor can call decodeChars
        // through setKey. With index1 0, step is 33, which is odd and selects 49, so
        // initialization completes.
        index2 = 1;
        initDecodeShift();
        mode = CipherMode.DEFAULT;
        int step = index1 + 33;
        index2 = step % 128;
        if ((step % 2 == 0 ? 46 : 49) == 46) {
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * setKey runs first, so an invalid key throws CipherException before the 8-byte buffer and the
     * key field are allocated.
     */
    public TripleDesCipher(SecretKey key) {
        setKey(key);
        buffer = new byte[BLOCK_LENGTH];
        // This inherited key field is separate from keyBytes; toBytes writes into it.
        this.key = new byte[BLOCK_LENGTH];
        this.cipher2 = new DesEdeCipher();
    }

    public static void initDecodeShift() {
        decodeShift = 70;
    }

    @Override
    public String encryptWithKey(String key, String buf) throws UnsupportedCipherException {
        // Always throws; the message joins a decoded constant with the mode name.
        throw new UnsupportedCipherException(decodeChars(52, 26,
                "",
                159, false).intern() + mode.getName());
    }

    @Override
    public String decryptWithKey(String key, String buf) throws UnsupportedCipherException {
        throw new UnsupportedCipherException(decodeChars(52, 26,
                "",
                159, false).intern() + mode.getName());
    }

    /**
     * Copies the last 6 bytes of a hexadecimal cryptogram into the end of the key field.
     *
     * @param hexVal Hexadecimal cryptogram
     * @return the key field
     */
    @Override
    public byte[] toBytes(String hexVal) {
        int zero = 0;
        byte[] cryptogram = new byte[0];
        decode: {
            try {
                cryptogram = HexCodec.decode(hexVal);
            } catch (HexDecodeException e) {
                e.printStackTrace();
                break decode;
            }
            int step = index1 + 13;
            index2 = step % 128;
            int parity = step % 2;
        }
        // If hex decoding failed, cryptogram stays empty and the source position is -6, so
        // System.arraycopy throws IndexOutOfBoundsException. With an 8-byte cryptogram and getSize
        // 8, bytes 2 to 7 are copied to key positions 2 to 7.
        System.arraycopy(cryptogram, cryptogram.length - 6, key, getSize() - 6, 6);
        // The instance's own key array is returned, not a copy, so changes made by the caller
        // alter this cipher's field.
        byte[] result = key;
        int step = index1 + 97;
        index2 = step % 128;
        if ((step % 2 != 0 ? 1 : zero) == 1) {
            return result;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    // Decrypts a hexadecimal cryptogram and returns the result as hexadecimal
    @Override
    public String decryptString(String hexCryptogram) {
        try {
            byte[] cryptogram;
            try {
                // The decoded bytes are also stored in buffer; any decode failure is wrapped in
                // UnsupportedCipherException.
                cryptogram = buffer = HexCodec.decode(hexCryptogram);
            } catch (Exception e) {
                throw new UnsupportedCipherException(e);
            }
            int step = index1 + 63;
            index2 = step % 128;
            int parity = step % 2;
            String hexDeciphered = HexCodec.toHexString(decryptBlock(cryptogram), false);
            int next = index1 + 61;
            index2 = next % 128;
            if ((next % 2 != 0 ? 1 : 0) == 1) {
                return hexDeciphered;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        } catch (Throwable undeclared) {
            // Exceptions, including the UnsupportedCipherException above, reach the caller
            // unchanged.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Encrypts one block with keyBytes; a TextException is printed and turned into an
     * UnsupportedCipherException carrying its text.
     */
    private byte[] encryptBlock(byte[] srcBuf) {
        try {
            int step = index2 + 107;
            index1 = step % 128;
            int branch = step % 2 != 0 ? 81 : 9;
            try {
                if (branch == 9) {
                    return cipher2.encryptWithKey(keyBytes, srcBuf);
                }
                cipher2.encryptWithKey(keyBytes, srcBuf);
            } catch (TextException e) {
                e.printStackTrace();
                throw new UnsupportedCipherException(e.toString());
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public String encryptString(String hexClear) {
        int step = index1 + 95;
        index2 = step % 128;
        int parity = step % 2;
        encodeField(hexClear, mode);
        // encryptBlock reads buffer only after encodeField has run with mode, so whatever
        // encodeField leaves in buffer is what gets encrypted.
        String value = HexCodec.encode(encryptBlock(buffer));
        int next = index2 + 61;
        index1 = next % 128;
        if ((next % 2 != 0 ? 97 : 64) != 97) {
            return value;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public String decryptData(String hexVal) {
        try {
            int step = index1 + 123;
            index2 = step % 128;
            int branch = step % 2 == 0 ? 53 : 44;
            byte[] cryptogram;
            try {
                if (branch != 53) {
                    // Decodes like decryptString, but the plaintext is returned through
                    // decodeField instead of as hex.
                    cryptogram = buffer = HexCodec.decode(hexVal);
                } else {
                    buffer = HexCodec.decode(hexVal);
                    throw null;
                }
            } catch (Exception e) {
                throw new UnsupportedCipherException(e);
            }
            int next = index2 + 17;
            index1 = next % 128;
            int parity = next % 2;
            return decodeField(decryptBlock(cryptogram));
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Decryption counterpart of encryptBlock, done through cipher2.transform with keyBytes, with
     * the same TextException handling.
     */
    private byte[] decryptBlock(byte[] srcBuf) {
        try {
            int step = index1 + 59;
            index2 = step % 128;
            int branch = step % 2 == 0 ? 0 : 1;
            try {
                if (branch == 1) {
                    return cipher2.transform(keyBytes, srcBuf);
                }
                cipher2.transform(keyBytes, srcBuf);
            } catch (TextException e) {
                e.printStackTrace();
                throw new UnsupportedCipherException(e.toString());
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * @return Encoded field size
     */
    @Override
    public int getLength() {
        // Returns the encoded size 15, while getSize returns the actual size 8.
        int step = index2 + 105;
        int counter = index1 = step % 128;
        int parity = step % 2;
        int next = counter + 123;
        index2 = next % 128;
        int nextParity = next % 2;
        return 15;
    }

    /**
     * @return Actual field size
     */
    @Override
    public int getSize() {
        int counter = index1;
        int step = counter + 111;
        index2 = step % 128;
        int parity = step % 2;
        int next = counter + 103;
        index2 = next % 128;
        if ((next % 2 == 0 ? 0 : 1) != 0) {
            return BLOCK_LENGTH;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Accepts a 16 or 24 byte Triple DES key; a 16 byte key is expanded to 24 bytes.
     *
     * @param key Triple DES key
     */
    private void setKey(SecretKey key) {
        try {
            // A null key, an algorithm name that differs from the decoded constant (compared
            // ignoring case), or an encoded length other than 16 or 24 each throw CipherException.
            if (key == null) {
                throw new CipherException(decodeChars(43, 2,
                        "",
                        160, true).intern());
            }
            if (!key.getAlgorithm().equalsIgnoreCase(decodeChars(3, 1, "", 143, false).intern())) {
                throw new CipherException(decodeChars(34, 20,
                        "",
                        153, true).intern());
            }
            if (key.getEncoded().length == 16) {
                byte[] temp = new byte[24];
                // For a 16-byte key K1K2, this copy fills positions 0 to 15 and the next copies K1
                // into 16 to 23, giving K1K2K1.
                System.arraycopy(key.getEncoded(), 0, temp, 0, key.getEncoded().length);
                // Repeat the first 8 bytes as the third key
                System.arraycopy(key.getEncoded(), 0, temp, 16, 8);
                // Wrapping the key in a SecretKeySpec and reading getEncoded yields the expanded
                // 24-byte array.
                keyBytes = new SecretKeySpec(temp, decodeChars(3, 1, "", 143, false).intern()).getEncoded();
            } else {
                if ((key.getEncoded().length == 24 ? 0 : 1) == 1) {
                    throw new CipherException(decodeChars(38, 22,
                            "",
                            154, false).intern());
                }
                int step = index2 + 99;
                index1 = step % 128;
                int branch = step % 2 != 0 ? 64 : 34;
                byte[] encoded = key.getEncoded();
                if (branch != 34) {
                    keyBytes = encoded;
                    try {
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                keyBytes = encoded;
            }
            int step = index1 + 3;
            index2 = step % 128;
            int parity = step % 2;
        } catch (Throwable undeclared) {
            // CipherException and any other exception are rethrown without being wrapped.
            throw sneakyThrow(undeclared);
        }
    }

    // Decodes an obfuscated string constant
    private static String decodeChars(int len, int diff, String input, int swap, boolean traverse) {
        // Each of the first len input characters gets swap added and decodeShift subtracted; the
        // result is then rearranged when diff is positive and reversed when traverse is true.
        char[] array = (char[]) ((input != null ? 24 : 49) != 24 ? input : input.toCharArray());
        char[] ret = new char[len];
        for (int i = 0; i < len; i++) {
            ret[i] = (char) ((ret[i] = (char) (array[i] + swap)) - decodeShift);
        }
        if ((diff > 0 ? 69 : 33) != 33) {
            char[] swapArray = new char[len];
            // For a positive diff, ArrayCopier.rotate rearranges ret using diff and a scratch
            // array of the same length.
            ArrayCopier.rotate(ret, 0, swapArray, 0, len, len, diff, swapArray, 0, ret, diff, swapArray, diff, ret, 0);
        }
        char[] result;
        if (traverse) {
            int step = index2 + 9;
            index1 = step % 128;
            int parity = step % 2;
            result = new char[len];
            int cntI = 0;
            while (cntI < len) {
                int next = index1 + 31;
                index2 = next % 128;
                if (next % 2 == 0) {
                    result[cntI] = ret[(len >>> cntI) / 0];
                    cntI += 48;
                    continue;
                }
                // Reverses the order, so result[0] takes ret[len - 1].
                result[cntI] = ret[len - cntI - 1];
                cntI++;
            }
            int last = index2 + 37;
            index1 = last % 128;
            int lastParity = last % 2;
        } else {
            result = ret;
        }
        return new String(result);
    }

    @Override
    public byte getPadByte() {
        int step = index1 + 73;
        int counter = index2 = step % 128;
        int parity = step % 2;
        int next = counter + 115;
        index1 = next % 128;
        if ((next % 2 != 0 ? 0 : 1) != 0) {
            return -1;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Same unchecked rethrow as in the other classes: the cast lets any Throwable pass
        // undeclared.
        throw (T) thrown;
    }
}
