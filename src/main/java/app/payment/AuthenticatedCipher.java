/*
 * Implements CryptoService for pairs of secrets: it encrypts, signs, derives digests and verifies
 * and opens ciphertext by combining a key deriver, a block processor and a MAC factory. Every MAC
 * goes through computeHmac, and every open path recomputes a MAC and compares it with
 * MessageDigest.isEqual before keyDeriver.transform is called, so a tampered ciphertext is never
 * handed to the transform. Failures in the open paths surface as the caller-supplied or pre-built
 * exception, with any underlying TextException attached as suppressed. All instances share the
 * static guardSeed and guardCounter, which nearly every method rewrites.
 */
package app.payment;

import app.util.ArrayUtil;
import lombok.SneakyThrows;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.util.Arrays;

public class AuthenticatedCipher implements CryptoService {
    /**
     * Does the encrypt and transform work on the open and sign paths: encryptData,
     * encryptWithKeyAndParams and transform.
     */
    private final BaseCipher keyDeriver;
    private LegacyCipher fallbackDelegate;
    /**
     * Used only by encryptPair, with the salt after normalizeKey as its key.
     */
    private final CryptoProcessor cipher;
    /**
     * Sole source of MACs; it is reached only through computeHmac.
     */
    private final KeyMaterialFactory keyFactory;
    /**
     * The only key length other than 32 that normalizeKey accepts.
     */
    private static final int KEY_SIZE = 29;
    private static final int BLOCK_SIZE = 16;
    /**
     * Subtracted from every character in decodeString; it is 0 until the static initializer calls
     * resetXorOffset.
     */
    private static int paddingOffset;
    // Counters advanced on every call; their parity selects the branch taken.
    private static int guardSeed;
    private static int guardCounter = 1;
    private static final StringCodec codec;

    static {
        resetXorOffset();

        codec = new HexCodec2();

        int next = guardCounter + 1;
        guardSeed = next % 128;
        int parity = next % 2;
    }

    public AuthenticatedCipher() {
        this.keyDeriver = new CipherProvider();
        this.cipher = new HmacEngine();
        this.keyFactory = KeyMaterialFactory.create();
        this.fallbackDelegate = new LegacyCipher();
    }

    /**
     * Builds a string of exactly length characters, which requires input to hold at least length
     * characters. Each character is shifted by transposeIndex minus paddingOffset, and the result
     * is then optionally passed to rotateChars and optionally reversed.
     */
    private static String decodeString(int length, int shift, String input, int transposeIndex, boolean shouldReverse) {
        char[] inputArray = input != null ? input.toCharArray() : null;
        char[] processedArray = new char[length];
        int i = 0;
        while (i < length) {
            char[] target = processedArray;
            // For example, character code 100 with transposeIndex 116 and paddingOffset 28 becomes
            // 100 + 116 - 28 = 188.
            target[i] = (char) (inputArray[i] + transposeIndex);
            target[i] -= paddingOffset;
            i++;
            int next = guardSeed + 17;
            guardCounter = next % 128;
            int parity = next % 2;
        }
        if (shift > 0) {
            int next = guardCounter + 19;
            guardSeed = next % 128;
            int parity = next % 2;
            char[] resultArray = new char[length];
            ArrayUtil.rotateChars(processedArray, 0, resultArray, 0, length, length, shift, resultArray, 0, processedArray, shift, resultArray, shift, processedArray, 0);
        }
        if (shouldReverse) {
            int next = guardCounter + 123;
            int mod = next % 128;
            guardSeed = mod;
            char[] reversedArray = new char[length];
            int j = next % 2 == 0 ? 0 : 1;
            mod += 33;
            guardCounter = mod % 128;
            int parity = mod % 2;
            for (; j < length; j++) {
                // Mirrors positions: for length 4, slot 0 takes index 3 and slot 3 takes index 0.
                reversedArray[j] = processedArray[(length - j) - 1];
            }
            processedArray = reversedArray;
        }
        return new String(processedArray);
    }

    public static void resetXorOffset() {
        paddingOffset = 28;
    }

    @Override
    public CipherKeys encryptPair(byte[] secretA, byte[] secretB, byte[] salt) throws TextException {
        // The salt is validated first, so a salt whose length is neither 32 nor KEY_SIZE throws
        // before either secret is processed.
        byte[] keyData = normalizeKey(salt);
        // Both secrets go through the same derived key and block size, so the two outputs in
        // CipherKeys share one key.
        byte[] encrypted = cipher.process(secretA, keyData, AlgorithmCatalog.MacId.TRUNCATABLE, BLOCK_SIZE);
        byte[] encrypted2 = cipher.process(secretB, keyData, AlgorithmCatalog.MacId.TRUNCATABLE, BLOCK_SIZE);
        CipherKeys result = new CipherKeys(encrypted, encrypted2);
        int next = guardSeed + 125;
        guardCounter = next % 128;
        int parity = next % 2;
        return result;
    }

    @Override
    public CipherParams signPair(byte[] secretA, byte[] secretB, byte[] salt) {
        // Encrypts secretA under the salt with the SECONDARY algorithm; verifyAndOpenOrThrow later
        // reverses this with the same algorithm name.
        byte[] keyData = keyDeriver.encryptData(secretA, salt, AlgorithmCatalog.AlgorithmName.SECONDARY);
        // The MAC is keyed by secretB and covers the ciphertext, which is the pairing that
        // verifyAndOpenOrThrow recomputes.
        byte[] mac = computeHmac(secretB, keyData);
        CipherParams params = new CipherParams(keyData, mac);
        int next = guardSeed + 19;
        guardCounter = next % 128;
        if (next % 2 != 0) {
            return params;
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    @Override
    @SneakyThrows
    public byte[] digestConcatenated(byte[] secretA, byte[] secretB, byte[] salt) {
        byte[] digest;
        try {
            // The buffer is sized to the combined length, so writing secretA and then secretB
            // fills it without growing; the order matters because the MAC covers secretA followed
            // by secretB.
            ByteArrayOutputStream buffer = new ByteArrayOutputStream(secretA.length + secretB.length);
            buffer.write(secretA);
            buffer.write(secretB);
            // The salt is the MAC key here, not part of the data.
            digest = computeHmac(salt, buffer.toByteArray());
        } catch (IOException e) {
            // The inherited write(byte[]) declares IOException, which is why this catch is needed.
            throw new TextException(e);
        }
        int next = guardSeed + 83;
        guardCounter = next % 128;
        if (next % 2 != 0) {
            return digest;
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    @SneakyThrows
    private byte[] normalizeKey(byte[] keyData) {
        // Accepts only 32 or KEY_SIZE (29) bytes: 29 returns a copy, 32 goes through the key
        // stretcher, and 16 throws TextException.
        if (keyData.length != 32) {
            int next = guardCounter + 95;
            guardSeed = next % 128;
            int parity = next % 2;
            if (keyData.length != KEY_SIZE) {
                throw new TextException(
                        decodeString(78, 42, "", 116, true)
                                .intern()
                );
            }
        }
        if (keyData.length != 32) {
            // Cloning keeps the caller's array out of the returned key, so later changes to either
            // array do not affect the other.
            byte[] copy = keyData.clone();
            int next = guardSeed + 103;
            guardCounter = next % 128;
            if (next % 2 != 0) {
                return copy;
            }
            try {
                throw null;
            } catch (Throwable th) {
                throw th;
            }
        }
        int next = guardCounter + 11;
        guardSeed = next % 128;
        // Parity selects the stretch argument: an odd sum gives token 9 and rotate(keyData, 107),
        // an even sum gives token 88 and rotate(keyData, KEY_SIZE).
        int randomToken = next % 2 != 0 ? 9 : 88;

        ByteCodec compressor = newKeyStretcher();
        byte[] stretched = (randomToken != 9) ?
                compressor.rotate(keyData, KEY_SIZE) : compressor.rotate(keyData, 107);

        int after = guardCounter + 55;
        guardSeed = after % 128;
        if (after % 2 == 0) {
            return stretched;
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    @Override
    @SneakyThrows
    public CipherParams decryptPair(CipherKeys cipherData, CipherDirection keyFormat, byte[] salt) {
        int next = guardSeed + 115;
        guardCounter = next % 128;
        int parity = next % 2;

        byte[] keyMaterial;
        try {
            // The enum's toString output, encoded by the shared codec, becomes the key material,
            // so two directions whose strings match produce the same key.
            keyMaterial = codec.toBytes(keyFormat.toString());
        } catch (UnsupportedEncodingException e) {
            throw new TextException(e);
        }

        // The salt reaches decryptWithKey unchanged; only keyFormat is converted first.
        CipherParams result = decryptWithKey(cipherData, keyMaterial, salt);
        int after = guardSeed + 37;
        guardCounter = after % 128;
        if (after % 2 == 0) {
            try {
                throw null;
            } catch (Throwable th) {
                throw th;
            }
        }
        return result;
    }

    private CipherParams decryptWithKey(CipherKeys envelope, byte[] keyData, byte[] salt) throws TextException {
        // Passes the envelope's cipher key, the salt, the PRIMARY algorithm name and the encoded
        // direction to the deriver; what comes back is both the returned data and the input to the
        // MAC below.
        byte[] decrypted = keyDeriver.encryptWithKeyAndParams(envelope.getCipherKey(), salt, AlgorithmCatalog.AlgorithmName.PRIMARY, keyData);
        // The MAC is keyed by the envelope's MAC key and covers the freshly derived bytes, so the
        // returned CipherParams can later be checked by verifyOrThrow.
        byte[] mac = computeHmac(envelope.getMacKey(), decrypted);
        CipherParams result = new CipherParams(decrypted, mac);
        int next = guardSeed + 15;
        guardCounter = next % 128;
        int parity = next % 2;
        return result;
    }

    @Override
    @SneakyThrows
    public <T extends Exception> byte[] verifyOrThrow(CipherKeys cipherData, CipherDirection keyFormat, CipherParams signatureData, T exToThrow) {
        byte[] result;
        int next = guardCounter + 55;
        guardSeed = next % 128;
        int parity = next % 2;

        try {
            // Delegates to the private overload with keyFormat already encoded; an encoding
            // failure is attached to exToThrow, so callers see only their own exception type.
            result = verifyOrThrow(cipherData, codec.toBytes(keyFormat.toString()), signatureData, exToThrow);
        } catch (UnsupportedEncodingException x) {
            exToThrow.addSuppressed(x);
            throw exToThrow;
        }
        int after = guardCounter + 39;
        guardSeed = after % 128;
        if (after % 2 == 0) {
            return result;
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    @Override
    public byte[] openOrThrow(CipherKeys cipherData, CipherDirection keyFormat, CipherParams signatureData) {
        // The exception is built before verification, and its message ends with the direction's
        // enum name; the same instance is thrown for a MAC mismatch and for a transform failure.
        TextException exception = new TextException(
                decodeString(60, 47, "", 122, false)
                        .intern() + keyFormat.name()
        );
        byte[] plain = verifyOrThrow(cipherData, keyFormat, signatureData, exception);
        int next = guardCounter + 73;
        guardSeed = next % 128;
        if (next % 2 == 0) {
            return plain;
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    @SneakyThrows
    private <T extends Exception> byte[] verifyOrThrow(CipherKeys cipherData, byte[] keyMaterial, CipherParams signatureData, T exToThrow) {
        int next = guardCounter + 1;
        guardSeed = next % 128;
        byte[] mac;
        if (next % 2 != 0) {
            mac = computeHmac(cipherData.getMacKey(), signatureData.getCipherText());
            try {
                int i = 20 / 0;
            } catch (Throwable th) {
                throw th;
            }
            if (mac == null) {
                throw exToThrow;
            }
        } else {
            mac = computeHmac(cipherData.getMacKey(), signatureData.getCipherText());
            if (mac == null) {
                throw exToThrow;
            }
        }

        // isEqual returns false on a length difference as well as on a byte difference, and this
        // check runs before transform, so unauthenticated ciphertext is never transformed.
        if (MessageDigest.isEqual(mac, signatureData.getMac()) == false) {
            throw exToThrow;
        }
        int after = guardSeed + 39;
        guardCounter = after % 128;
        int parity = after % 2;
        try {
            return keyDeriver.transform(cipherData.getCipherKey(), signatureData.getCipherText(), AlgorithmCatalog.AlgorithmName.PRIMARY, keyMaterial);
        } catch (TextException e) {
            // The original TextException is kept as a suppressed cause on exToThrow for diagnosis.
            exToThrow.addSuppressed(e);
            throw exToThrow;
        }
    }

    @Override
    public byte[] verifyAndOpen(byte[] secretA, byte[] secretB, CipherParams signatureData) {
        // Same pattern as openOrThrow, but for raw secrets: secretB authenticates and secretA
        // opens, matching how signPair built the parameters.
        TextException exceptionToThrow = new TextException(
                decodeString(49, 30, "", 121, true)
                        .intern()
        );
        byte[] plainText = verifyAndOpenOrThrow(secretA, secretB, signatureData, exceptionToThrow);
        int next = guardSeed + 117;
        guardCounter = next % 128;
        if (next % 2 != 0) {
            return plainText;
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    @Override
    @SneakyThrows
    public <T extends Exception> byte[] verifyAndOpenOrThrow(byte[] secretA, byte[] secretB, CipherParams signatureData, T exceptionToThrow) {
        // Keyed by secretB over the ciphertext, the same pairing computeHmac used in signPair.
        byte[] mac = computeHmac(secretB, signatureData.getCipherText());
        if (mac != null) {
            int next = guardCounter + 113;
            guardSeed = next % 128;
            if (next % 2 != 0) {
                Arrays.equals(mac, signatureData.getMac());
                try {
                    throw null;
                } catch (Throwable th) {
                    throw th;
                }
            }

            if (MessageDigest.isEqual(mac, signatureData.getMac())) {
                int after = guardSeed + 31;
                guardCounter = after % 128;
                boolean trap = after % 2 == 0;

                try {
                    if (trap == false) {
                        // secretA with SECONDARY reverses the encryptData call in signPair.
                        return keyDeriver.transform(secretA, signatureData.getCipherText(), AlgorithmCatalog.AlgorithmName.SECONDARY);
                    }
                    byte[] plainText = keyDeriver.transform(secretA, signatureData.getCipherText(), AlgorithmCatalog.AlgorithmName.SECONDARY);
                    int trapValue = 89 / 0;
                    return plainText;
                } catch (TextException e) {
                    exceptionToThrow.addSuppressed(e);
                    throw exceptionToThrow;
                }
            }
        }
        // Reached when the MAC is null or does not match; nothing has been transformed at this
        // point.
        throw exceptionToThrow;
    }

    @Override
    public boolean verifySignature(byte[] b1, byte[] b2, byte[] b3, byte[] b4) {
        int next = guardSeed + 45;
        guardCounter = next % 128;
        int parity = next % 2;
        // Recomputes the digest of b1 followed by b2, keyed by b3, exactly as digestConcatenated
        // does; b4 is the value expected to match it.
        byte[] keyData = digestConcatenated(b1, b2, b3);

        // A null expected value is never compared and leads to false.
        if (b4 != null) {
            int check = guardCounter + 95;
            guardSeed = check % 128;
            if (check % 2 != 0) {
                Arrays.equals(b4, keyData);
                try {
                    throw null;
                } catch (Throwable th) {
                    throw th;
                }
            }
            boolean isValid = MessageDigest.isEqual(b4, keyData);
            if (isValid) {
                int after = guardSeed + 37;
                guardCounter = after % 128;
                return after % 2 != 0;
            }
        }
        return false;
    }

    private byte[] computeHmac(byte[] keyData, byte[] input) {
        int next = guardCounter + 113;
        guardSeed = next % 128;
        int parity = next % 2;
        // The argument order is key first, then data, so callers must pass the secret before the
        // bytes it covers.
        byte[] mac = keyFactory.computeMac(1, keyData, input);
        int after = guardCounter + 33;
        guardSeed = after % 128;
        int afterParity = after % 2;
        return mac;
    }

    private ByteCodec newKeyStretcher() {
        // A new ByteArrayUtils is created on each call, so no stretcher state is kept between
        // normalizeKey calls.
        ByteCodec instance = new ByteArrayUtils();
        int next = guardSeed + 39;
        guardCounter = next % 128;
        int parity = next % 2;
        return instance;
    }

    @Deprecated
    @Override
    public CipherParams legacyDerive(CipherKeys frame, byte[] salt) {
        int next = guardCounter + 31;
        guardSeed = next % 128;
        boolean flag = next % 2 != 0;
        // The work is delegated entirely to LegacyCipher; this method only adds counter updates
        // around the call.
        CipherParams result = fallbackDelegate.legacyDerive(frame, salt);
        if (flag) {
            try {
                int i = 8 / 0;
            } catch (Throwable th) {
                throw th;
            }

        } else {
            int after = guardSeed + 95;
            guardCounter = after % 128;
            if (after % 2 != 0) {
                return result;
            }
            try {
                throw null;
            } catch (Throwable th2) {
                throw th2;
            }

        }
        return result;
    }

    @Deprecated
    @Override
    public byte[] legacyVerify(CipherKeys frame, CipherParams params) {
        int next = guardCounter + 81;
        guardSeed = next % 128;
        boolean flag = next % 2 == 0;
        // Delegates to LegacyCipher with the frame and params unchanged.
        byte[] legacyResult = fallbackDelegate.legacyVerify(frame, params);

        if (flag) {

            int after = guardCounter + 107;
            guardSeed = after % 128;
            if (after % 2 == 0) {
                return legacyResult;
            }
            try {
                int i = 87 / 0;
            } catch (Throwable th) {
                throw th;
            }

        } else {
            try {
                throw null;
            } catch (Throwable th2) {
                throw th2;
            }

        }
        return legacyResult;

    }
}
