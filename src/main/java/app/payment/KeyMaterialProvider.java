/*
 * Produces key material by checking bytes of SecureConfig.getData() through CryptoHelper. One byte
 * must match an expected value. Another byte, compared with the second byte of TAG_9F08 or
 * TAG_9F7F, then chooses whether the subclass's decrypt or encrypt processes that data with
 * SecureConfig.getPendingConfig(). Other outcomes return the two bytes of the short 27012. The
 * static counters lastIndex and selector are advanced modulo 128, and their parity picks the
 * constant the first byte is compared with.
 */
package app.payment;

public abstract class KeyMaterialProvider {

    private static final byte KEY_PREFIX = -64;
    /**
     * Compared with the byte from readByte2Or4 when selector + 117 is even.
     */
    private static final byte KEY_SUFFIX = -97;

    private static int lastIndex;
    /**
     * Obtained once per provider in the constructor and used for every byte read.
     */
    private CryptoHelper keyStore;
    private static int selector = 1;

    public KeyMaterialProvider() {
        keyStore = CryptoHelper.getInstance();
    }
    public abstract byte[] encrypt(byte[] data, CardRecord6 request);

    public abstract byte[] decrypt(byte[] data, CardRecord6 request);

    public byte[] getKeyMaterial() {
        int i = selector;
        // ((i | 0x75) << 1) - (i ^ 0x75) equals i + 117; for example, selector 1 gives 118, which
        // is even, so KEY_SUFFIX is expected.
        int sum = ((i | 0x75) << 1) - (i ^ 0x75);
        lastIndex = sum % 128;
        boolean mismatch;
        if (sum % 2 != 0) {
            mismatch = keyStore.readByte2Or4(SecureConfig.getData()) != 106;
        } else {
            mismatch = keyStore.readByte2Or4(SecureConfig.getData()) != KEY_SUFFIX;
        }

        if (mismatch) {
            // Fallback result for a failed check; the same two bytes are returned when neither tag
            // matches.
            byte[] shortToBytes = ObjectUtils.shortToBytes((short) 27012);
            int current = lastIndex;
            int next = ((current | 0x27) << 1) - (current ^ 0x27);
            selector = next % 128;
            if (next % 2 != 0) {
                return shortToBytes;
            }
            try {
                throw null;
            } catch (Throwable th) {
                throw th;
            }
        }

        byte tag = keyStore.readByte3Alt(SecureConfig.getData());
        // Only the byte at index 1 of the tag's data is compared; TAG_9F08 is tested before
        // TAG_9F7F.
        if (tag == JsonKeys.TAG_9F08.getData()[1]) {
            int current = selector;
            int mixed = current ^ 9;
            int carry = -(-((current & 9) << 1));
            int total = (mixed ^ carry) + ((carry & mixed) << 1);
            lastIndex = total % 128;
            byte[] keyMaterial;
            if (total % 2 == 0) {
                // decrypt receives the whole config data and the pending config; its result is
                // returned as the key material.
                keyMaterial = decrypt(SecureConfig.getData(), SecureConfig.getPendingConfig());
            } else {
                keyMaterial = decrypt(SecureConfig.getData(), SecureConfig.getPendingConfig());
                try {
                    int k2 = 12 / 0;
                } catch (Throwable th) {
                    throw th;
                }
            }
            int last = lastIndex;
            int doubled = (last | 3) << 1;
            int negated = -(last ^ 3);
            // d + n equals 2*(last | 3) - (last ^ 3), that is last + 3.
            int next = (doubled & negated) + (negated | doubled);
            selector = next % 128;
            if (next % 2 != 0) {
                return keyMaterial;
            }
            try {
                throw null;
            } catch (Throwable th) {
                throw th;
            }
        }

        if (tag == JsonKeys.TAG_9F7F.getData()[1]) {
            int current = lastIndex;
            int mixed = current & ~0x7b | ~current & 0x7b;
            int carry = (current & 0x7b) << 1;
            int next = ((mixed | carry) << 1) - (carry ^ mixed);
            selector = next % 128;
            // The second tag routes the same inputs through encrypt instead of decrypt.
            byte[] encrypted = encrypt(SecureConfig.getData(), SecureConfig.getPendingConfig());
            int last = lastIndex;
            int both = last & 0x53;
            int either = last ^ 0x53 | both;
            int result = ((both | either) << 1) - (either ^ both);
            selector = result % 128;
            return encrypted;
        }

        // Reached when the expected byte matched but the tag is neither known value.
        byte[] shortToBytes = ObjectUtils.shortToBytes((short) 27012);
        int current = selector;
        int next = (current & ~0x6f | ~current & 0x6f) + ((current & 0x6f) << 1);
        lastIndex = next % 128;
        return shortToBytes;

    }
}
