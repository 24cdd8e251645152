package app.payment;

import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Packs a key with the data it goes with, as the card store (WalletStore2) keeps them in one
 * entry, and gives the data back.
 */
public class StoreCipher {

    private static final int LENGTH_SIZE = 4;

    private static StoreCipher instance;

    public static synchronized StoreCipher getInstance() {
        if (instance == null) {
            instance = new StoreCipher();
        }
        return instance;
    }

    /** The key and the data in one array: the key's length, the key, the data. */
    public byte[] wrap(byte[] key, byte[] data) throws EncryptionException, StringDecodeException {
        return ByteBuffer.allocate(LENGTH_SIZE + key.length + data.length)
                .putInt(key.length).put(key).put(data).array();
    }

    /** The data of an array made by wrap. */
    public byte[] unwrap(byte[] packed) throws LookupException, StringDecodeException {
        ByteBuffer buffer = ByteBuffer.wrap(packed);
        int keyLength = buffer.getInt();
        return Arrays.copyOfRange(packed, LENGTH_SIZE + keyLength, packed.length);
    }
}
