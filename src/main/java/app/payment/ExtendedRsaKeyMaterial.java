/*
 * RSA key material that keeps a four-byte key array alongside what RsaKeyMaterial holds. The
 * constructor checks the array length and clones it. It then takes a positive keySize or keeps
 * 144. Optionally it generates a key pair, passes blockSize and the size to splitKey, and stores
 * the first part from a CardRecordEncoder as trailer. setPublicKey repeats the splitKey and
 * trailer steps for a supplied key, and getIdentifier wraps keyBytes with the version tag through
 * encode. Static flowState and flowStep are rewritten by most methods, and their parity steers
 * branches.
 */
package app.payment;

import app.util.ArrayUtil;

import java.security.interfaces.RSAPublicKey;
import java.util.Arrays;

import org.apache.commons.lang3.ArrayUtils;

public class ExtendedRsaKeyMaterial extends RsaKeyMaterial {
    /**
     * Exactly four bytes when set by the constructor, which rejects other lengths; setKeyBytes
     * stores any array it is given without a check or copy.
     */
    protected byte[] keyBytes = new byte[4];

    /**
     * Returned by getKeyType and passed to encode in getIdentifier.
     */
    private static final byte versionTag = 2;
    private static final int keyLength = 4;

    /**
     * First argument to splitKey, both at construction and in setPublicKey.
     */
    public static final int blockSize = 36;

    @Override
    public byte[] getKeyBytes() {
        int step = flowState + 93;
        flowStep = step % 128;
        byte[] bytes = keyBytes;
        flowState = (flowStep + 75) % 128;
        return bytes;
    }

    @Override public byte getKeyType() {
        int start = flowStep;
        flowState = (start + 73) % 128;
        flowState = (start + 89) % 128;
        return versionTag;
    }

    /**
     * Keeps the caller's array reference, so later changes to that array show through getKeyBytes,
     * equals and hashCode.
     */
    public void setKeyBytes(byte[] keyBytes) {
        flowState = (flowStep + 69) % 128;
        this.keyBytes = keyBytes;
        int step = flowState + 31;
        flowStep = step % 128;
        if (step % 2 != 0) {
            int trap = 73 / 0;
        }
    }

    /**
     * After the superclass stores the key, repeats the constructor's splitKey and trailer steps
     * using this object's keySize.
     */
    @Override public void setPublicKey(RSAPublicKey controlMemPubKey) {
        super.setPublicKey(controlMemPubKey);
        splitKey(blockSize, keySize);

        trailer = new CardRecordEncoder(this).getFirstPart();
        flowStep = (flowState + 53) % 128;
    }

    /**
     * Returns the inherited prefix array, not keyBytes.
     */
    @Override public byte[] getKeyData() {
        flowState = (flowStep + 13) % 128;
        byte[] bytes = prefix;
        int step = flowState + 47;
        flowStep = step % 128;
        if (step % 2 == 0) {
            return bytes;
        }
        throw null;
    }

    public int getKeySize() {
        int start = flowState;
        flowStep = (start + 89) % 128;
        int size = keySize;
        flowStep = (start + 25) % 128;
        return size;
    }

    /**
     * Returns the keyBytes reference itself, the same array getKeyBytes gives.
     */
    public byte[] getKeyBytesCopy() {
        int start = flowState;
        flowStep = (start + 17) % 128;
        byte[] bytes = keyBytes;
        flowStep = (start + 13) % 128;
        return bytes;
    }

    /**
     * Delegates with generateKeys true, so a key pair is always generated here.
     */
    public ExtendedRsaKeyMaterial(byte[] keyData, byte[] adapter, byte[] prefix, CryptoTypes.CipherMode mode, CryptoParams cp, int keySize) {
        this(keyData, adapter, prefix, mode, cp, keySize, true);
    }

    /**
     * Builds a string from the slice of dataTable given by seeds: start, count, an offset and a
     * pivot. With a byte map, each char becomes the slice char doubled, plus one where the map
     * byte is 1, minus the previous result. For example, a slice char of 5 with map byte 1 and
     * previous 0 gives 11. Next, ArrayUtil.copyRange runs when pivot is positive, reversal happens
     * when inverted, and the offset is subtracted from each char when positive. Any throwable is
     * rethrown unchanged.
     */
    private static String unscramble(boolean inverted, int[] seeds, String original) {
        try {
            byte[] map = original != null ? original.getBytes("") : null;
            int start = seeds[0];
            int count = seeds[1];
            int origin = seeds[2];
            int pivot = seeds[3];
            char[] encoded = dataTable;
            char[] segment = new char[count];
            System.arraycopy(encoded, start, segment, 0, count);
            char[] phase;

            if (map != null) {
                int step = flowStep + 13;
                flowState = step % 128;
                int i = step % 2 == 0 ? 1 : 0;
                phase = new char[count];
                int carry = i;
                for (; i < count; ++i) {
                    if (map[i] == 1) {
                        phase[i] = (char) ((segment[i] << 1) + 1 - carry);
                    } else {
                        phase[i] = (char) ((segment[i] << 1) - carry);
                        flowStep = (flowState + 15) % 128;
                    }
                    carry = phase[i];
                }
            } else {
                // Without a map the slice is used unchanged.
                phase = segment;
            }

            // Rearranges the chars of phase in place around the pivot.
            if (pivot > 0) {
                char[] resized = new char[count];
                ArrayUtil.copyRange(
                        phase,
                        0,
                        resized,
                        0,
                        count,
                        count,
                        pivot,
                        resized,
                        0,
                        phase,
                        pivot,
                        resized,
                        pivot,
                        phase,
                        0
                );
            }

            // Reversal fills a new array, so count 3 turns a, b, c into c, b, a.
            if (!!inverted) {
                flowStep = (flowState + 99) % 128;
                char[] reversed = new char[count];
                for (int j = 0; !!(j < count); j++) {
                    reversed[j] = phase[count - j - 1];
                }
                phase = reversed;
            }

            if (origin > 0) {
                for (int k = 0; k < count; k++) {
                    flowState = (flowStep + 117) % 128;
                    phase[k] = (char) (phase[k] - seeds[2]);
                }
            }

            return new String(phase);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Source of every slice unscramble reads; seeds[0] and seeds[1] must stay within it or
     * arraycopy throws.
     */
    private static char[] dataTable = {};

    // Control-flow state; its parity picks several branches in this class.
    private static int flowState = 1;
    private static int flowStep = 0;

    /**
     * Default size, replaced only by a positive constructor argument; equals and hashCode both use
     * it.
     */
    private int keySize = 144;

    public ExtendedRsaKeyMaterial(byte[] keyData, byte[] adapter,
                                  byte[] prefix, CryptoTypes.CipherMode mode, CryptoParams cp, int keySize, boolean generateKeys) {
        super(adapter, prefix, mode, cp);
        try {
            // A length other than keyLength fails with an IllegalArgumentException wrapped in
            // CryptoException; a null array fails here on .length.
            if (keyData.length != keyLength) {
                throw new CryptoException(new IllegalArgumentException(unscramble(true, new int[]{}, "").intern()));
            }

            if (keySize > 0) {
                this.keySize = keySize;
            }

            // Cloned so later changes to the caller's array do not reach the stored key.
            keyBytes = ArrayUtils.clone(keyData);
            // With generateKeys false, no key pair is generated and trailer is not built here.
            if (generateKeys) {
                generateKeyPair(this.keySize);
                splitKey(blockSize, this.keySize);
                trailer = new CardRecordEncoder(this).getFirstPart();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public byte[] getIdentifier() {
        flowState = (flowStep + 53) % 128;
        byte[] wrapped = encode(versionTag, keyBytes);
        flowStep = (flowState + 79) % 128;
        return wrapped;
    }

    /**
     * Compares the results of one reflectively invoked no-argument Object method on both objects
     * by reference, then keySize, then the contents of keyBytes. Exceptions from the reflective
     * calls are unwrapped to their cause when one exists and rethrown.
     */
    @Override public boolean equals(Object obj) {
        try {
            if (obj != null) {
                Object thisValue;
                try {
                    thisValue = Object.class
                            .getMethod(unscramble(true, new int[]{}, "").intern(),
                            (Class<?>[]) null).invoke(this, (Object[]) null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int step = flowState + 39;
                flowStep = step % 128;
                int parity = step % 2;
                try {
                    if (parity != 0) {
                        if (thisValue != Object.class
                                .getMethod(unscramble(false, new int[]{}, "").intern(),
                                (Class<?>[]) null).invoke(obj, (Object[]) null)) {
                            return false;
                        }
                    } else if (thisValue != Object.class
                            .getMethod(unscramble(true, new int[]{}, "").intern(),
                            (Class<?>[]) null).invoke(obj, (Object[]) null)) {
                        return false;
                    }
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The cast relies on the reflective comparison above having matched.
                ExtendedRsaKeyMaterial other = (ExtendedRsaKeyMaterial) obj;
                if (keySize != other.keySize) {
                    return false;
                }
                if (Arrays.equals(keyBytes, other.keyBytes)) {
                    return true;
                }
                flowState = (flowStep + 83) % 128;
                return false;
            }
            int start = flowStep;
            flowState = (start + 99) % 128;
            int step = start + 85;
            flowState = step % 128;
            if (step % 2 != 0) {
                return false;
            }
            throw null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }


    /**
     * Uses keySize and the contents of keyBytes, as equals does; keySize 144 gives 53 * (371 +
     * 144) = 27295 before the array hash is added.
     */
    @Override public int hashCode() {
        flowState = (flowStep + 117) % 128;
        int n = 53, k = 371;
        int keySeed = k + keySize;
        int hash = n * keySeed + Arrays.hashCode(keyBytes);
        int step = flowStep + 9;
        flowState = step % 128;
        if (step % 2 != 0) {
            return hash;
        }
        throw null;
    }

    // Throws a possibly checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
