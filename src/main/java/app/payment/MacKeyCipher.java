/*
 * Extends RSA key material with a MAC key, copying the given MAC key on construction and taking a
 * second derived part from a CardRecordEncoder built over the new object. equals and hashCode rely
 * on the MAC key, getIdentifier encodes the inherited keyBytes, and the key type reported is the
 * constant 17. Most methods advance stateIndex and callIndex modulo 128, and the parity of these
 * shared counters picks among return paths, so outcomes depend on the order of calls across all
 * instances.
 */
package app.payment;

import java.util.Arrays;

import org.apache.commons.lang3.ArrayUtils;

public class MacKeyCipher extends ExtendedRsaKeyMaterial {
    private byte[] macKey;
    private byte[] derivedKey;

    private static final byte blockSize2 = 17;
    // Counters that drive the parity checks in every method.
    private static int stateIndex;
    private static int callIndex = 1;
    private static long seed = -4683267757111900176L;

    public MacKeyCipher(byte[] ssk, byte[] initialization, byte[] serverModulus, CryptoTypes.CipherMode decoyMode, CryptoParams provisionCommand, int iterations, byte[] macKey) {
        super(ssk, initialization, serverModulus, decoyMode, provisionCommand, iterations);
        // A copy is stored, so later changes to the caller's array do not reach this object;
        // ArrayUtils.clone returns null for null.
        this.macKey = ArrayUtils.clone(macKey);
        // The encoder is given this object after the superclass fields and macKey are set.
        this.derivedKey = new CardRecordEncoder(this).getSecondPart();
    }

    @Override
    public boolean equals(Object target) {
        if (target == null) {
            // For null, the result is whether the new callIndex is even, not a fixed false.
            return (callIndex = (stateIndex + 7) % 128) % 2 == 0;
        }
        int parity = (stateIndex = (callIndex + 9) % 128) % 2;
        // Both sides are resolved through a no-argument method looked up by its decoded name.
        Object own;
        try {
            own = Object.class.getMethod(decode("").intern()).invoke(this);
        } catch (Throwable e) {
            Throwable cause = e.getCause();
            // Reflection wraps failures in InvocationTargetException, so the cause is unwrapped
            // and thrown as it is.
            throw rethrow(cause != null ? cause : e);
        }
        if (parity != 0) {
            throw new ArithmeticException("/ by zero");
        }
        callIndex = (stateIndex + 57) % 128;
        Object other;
        try {
            other = Object.class.getMethod(decode("").intern()).invoke(target);
        } catch (Throwable e) {
            Throwable cause = e.getCause();
            throw rethrow(cause != null ? cause : e);
        }
        // Compared by reference, so both reflective results must be the same object.
        if (own != other) {
            callIndex = (stateIndex + 71) % 128;
            return false;
        }
        MacKeyCipher cipher = (MacKeyCipher) target;
        // A MAC key mismatch returns false only when the updated stateIndex is even.
        if (!Arrays.equals(this.macKey, cipher.macKey) && (stateIndex = (callIndex + 19) % 128) % 2 == 0) {
            return false;
        }
        return true;
    }

    @Override
    public byte getKeyType() {
        stateIndex = ((callIndex = (stateIndex + 75) % 128) + 81) % 128;
        return blockSize2;
    }

    @Override
    public byte[] getIdentifier() {
        stateIndex = (callIndex + 65) % 128;
        // Encodes the inherited keyBytes, not macKey, tagged with blockSize2.
        byte[] encoded = encode(blockSize2, keyBytes);
        if ((stateIndex = (callIndex + 5) % 128) % 2 == 0) {
            return encoded;
        }
        throw new NullPointerException();
    }

    public byte[] getMacKey() {
        stateIndex = ((callIndex = (stateIndex + 5) % 128) + 91) % 128;
        return this.macKey;
    }

    public byte[] getDerivedKey() {
        if ((callIndex = (stateIndex + 67) % 128) % 2 != 0) {
            return this.derivedKey;
        }
        throw new NullPointerException();
    }

    @Override
    public int hashCode() {
        if ((callIndex = (stateIndex + 57) % 128) % 2 == 0) {
            return 41 / (Arrays.hashCode(this.macKey));
        }
        // Arrays.hashCode gives 0 for a null macKey, so this branch then returns 217.
        return 217 + (Arrays.hashCode(this.macKey));
    }

    /**
     * Permutes the characters with the fixed seed, then uses the first four as a key: each later
     * character is XORed with one of them and with its offset times the seed, and the four are
     * dropped from the result.
     */
    private static String decode(String value) {
        char[] array = null;
        if (value != null) {
            array = value.toCharArray();
            callIndex = (stateIndex + 75) % 128;
        }
        array = BitPermutation.permute(seed, array);
        for (int i = 4; i < array.length; i++) {
            callIndex = (stateIndex + 87) % 128;
            array[i] = (char) ((i - 4) * seed ^ array[i % 4] ^ array[i]);
        }
        String result = new String(array, 4, array.length - 4);
        if ((stateIndex = (callIndex + 77) % 128) % 2 == 0) {
            return result;
        }
        throw new NullPointerException();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets any Throwable, checked or not, leave the method; the declared
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
