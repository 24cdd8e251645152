/*
 * Holds a five-byte secret key, an initialization array and an iteration count on top of RSA key
 * material, and derives further fields during construction. The constructor checks the key length,
 * keeps a positive iteration count or the default 176, and stores copies of both arrays. It then
 * calls generateKeyPair, then splitKey with ROUND_COUNT, and finally sets trailer from a
 * CardRecordEncoder; any failure in that sequence is rethrown unchanged. equals compares the
 * iteration count and key, and getIdentifier encodes the key under type 16. Static stateIndex and
 * callIndex counters, advanced by most methods modulo 128, choose between return paths by parity.
 */
package app.payment;

import java.util.Arrays;

import org.apache.commons.lang3.ArrayUtils;

public class SecureKeyCipher extends RsaKeyMaterial {

    /**
     * Starts as five zero bytes; the constructor replaces it with a copy of ssk.
     */
    private byte[] key = new byte[keySize];
    private byte[] nonce;
    /**
     * Default kept when the constructor gets an iteration count of zero or less.
     */
    private int iterations = 176;
    private static long mixSeed = 7252933974673374649L;

    private static final int keySize = 5;
    public static final int ROUND_COUNT = 37;
    private static final byte blockSize = 16;
    // Counters that drive the parity checks in every method.
    private static int stateIndex = 1;
    private static int callIndex;

    public SecureKeyCipher(byte[] ssk, byte[] initialization, byte[] serverModulus, byte[] serverExponent, CryptoTypes.CipherMode decoyMode, CryptoParams provisionCommand, int iterations) {
        super(serverModulus, serverExponent, decoyMode, provisionCommand);
        try {
            // Any length other than keySize (5) fails; a 16-byte key, for example, throws
            // CredentialException wrapping an IllegalArgumentException. A null ssk throws
            // NullPointerException here, which the catch rethrows.
            if (ssk.length != keySize) {
                throw new CredentialException(new IllegalArgumentException(decode("").intern()));
            }
            if (iterations > 0) {
                this.iterations = iterations;
            }
            this.key = ArrayUtils.clone(ssk);
            this.nonce = ArrayUtils.clone(initialization);
            // generateKeyPair and splitKey run after key, nonce and iterations are set, and the
            // encoder is built last, once those steps have run.
            generateKeyPair(this.iterations);
            splitKey(ROUND_COUNT, this.iterations);
            this.trailer = new CardRecordEncoder(this).getFirstPart();
        } catch (Throwable t) {
            // Checked and unchecked failures leave the constructor as they are, without wrapping.
            throw rethrow(t);
        }
    }

    @Override
    public boolean equals(Object target) {
        // The counter updates in this block read the callIndex captured here; callIndex 10, for
        // example, gives stateIndex 49, then 23 for a null target.
        int index = callIndex;
        stateIndex = (index + 39) % 128;
        if (target == null) {
            stateIndex = (index + 13) % 128;
            return false;
        }
        // Both sides are resolved through a no-argument method looked up by its decoded name.
        Object own;
        try {
            own = Object.class.getMethod(decode("").intern()).invoke(this);
        } catch (Throwable e) {
            Throwable cause = e.getCause();
            throw rethrow(cause != null ? cause : e);
        }
        Object other;
        try {
            other = Object.class.getMethod(decode("").intern()).invoke(target);
        } catch (Throwable e) {
            Throwable cause = e.getCause();
            throw rethrow(cause != null ? cause : e);
        }
        if (own != other) {
            return false;
        }
        SecureKeyCipher cipher = (SecureKeyCipher) target;
        // Objects with the same iterations but different keys still compare equal when the updated
        // callIndex is odd.
        if (this.iterations == cipher.iterations) {
            if (Arrays.equals(this.key, cipher.key)) {
                return true;
            }
            if ((callIndex = (stateIndex + 115) % 128) % 2 != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public byte getKeyType() {
        if ((callIndex = ((stateIndex = (callIndex + 117) % 128) + 13) % 128) % 2 == 0) {
            return blockSize;
        }
        throw new NullPointerException();
    }

    @Override
    public int hashCode() {
        if ((callIndex = (stateIndex + 19) % 128) % 2 == 0) {
            // With the default 176 iterations and a null key, this gives (176 + 371) * 53 + 0 =
            // 28991, since Arrays.hashCode returns 0 for null.
            return (this.iterations + 371) * 53 + (Arrays.hashCode(this.key));
        }
        return 211 / this.iterations + 32 >> (Arrays.hashCode(this.key));
    }

    @Override
    public byte[] getIdentifier() {
        stateIndex = (callIndex + 113) % 128;
        // Encodes this.key tagged with blockSize 16, while getKeyData returns the inherited
        // prefix.
        byte[] encoded = encode(blockSize, this.key);
        if ((callIndex = (stateIndex + 77) % 128) % 2 == 0) {
            return encoded;
        }
        throw new ArithmeticException("/ by zero");
    }

    /**
     * The array is kept as given, not copied, and it is assigned before the parity check, so it
     * stays set even when that check throws.
     */
    public void setKey(byte[] key) {
        stateIndex = (callIndex + 79) % 128;
        this.key = key;
        if (stateIndex % 2 == 0) {
            throw new ArithmeticException("/ by zero");
        }
        callIndex = (stateIndex + 9) % 128;
    }

    /**
     * Also kept without copying; the assignment happens before the parity check.
     */
    public void setNonce(byte[] nonce) {
        stateIndex = (callIndex + 113) % 128;
        this.nonce = nonce;
        if ((callIndex = (stateIndex + 61) % 128) % 2 == 0) {
            return;
        }
        throw new NullPointerException();
    }

    @Override
    public byte[] getKeyData() {
        if ((callIndex = (stateIndex + 85) % 128) % 2 == 0) {
            return this.prefix;
        }
        throw new NullPointerException();
    }

    public byte[] getKey() {
        if ((stateIndex = (callIndex + 93) % 128) % 2 != 0) {
            if ((callIndex = (stateIndex + 73) % 128) % 2 == 0) {
                return this.key;
            }
            throw new ArithmeticException("/ by zero");
        }
        throw new NullPointerException();
    }

    /**
     * Permutes the characters with mixSeed and, for index 4 onward, mixes in the first four
     * characters before dropping them from the result.
     */
    private static String decode(String value) {
        char[] array = null;
        if (value != null) {
            callIndex = (stateIndex + 91) % 128;
            array = value.toCharArray();
        }
        array = BitPermutation.permute(mixSeed, array);
        int i = 4;
        while (i < array.length) {
            if ((callIndex = (stateIndex + 79) % 128) % 2 != 0) {
                array[i] = (char) (array[i] & array[i * 5] | (i + 2) * mixSeed);
                i += 108;
            } else {
                // Each character from index 4 on is XORed with one of the first four and with its
                // offset from index 4 times mixSeed; index 6, for example, uses array[2] and 2 *
                // mixSeed.
                array[i] = (char) (array[i] ^ array[i % 4] ^ (i - 4) * mixSeed);
                i++;
            }
        }
        // The four leading characters serve only as key material and are left out.
        String result = new String(array, 4, array.length - 4);
        if ((callIndex = (stateIndex + 103) % 128) % 2 == 0) {
            return result;
        }
        throw new NullPointerException();
    }

    public int getIterations() {
        // Both updates start from the stateIndex captured here, so the first value given to
        // callIndex is overwritten before it is read.
        int index = stateIndex;
        callIndex = (index + 17) % 128;
        if ((callIndex = (index + 15) % 128) % 2 == 0) {
            return this.iterations;
        }
        throw new NullPointerException();
    }

    public byte[] getKeyBytes() {
        if ((callIndex = (stateIndex + 59) % 128) % 2 != 0) {
            throw new ArithmeticException("/ by zero");
        }
        return this.key;
    }

    /**
     * Returns the stored array itself, so a caller's changes to it reach this object.
     */
    public byte[] getNonce() {
        callIndex = (stateIndex + 119) % 128;
        stateIndex = (callIndex + 75) % 128;
        return this.nonce;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
