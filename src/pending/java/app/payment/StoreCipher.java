package app.payment;

import org.json.JSONObject;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Seals what the stores and API calls keep or send: a payload under a holder's keys (LegacyCipher:
 * the cipher text followed by its 8-byte MAC), and a key packed with the data it goes with.
 */
public class StoreCipher {

    private static final int LENGTH_SIZE = 4;

    private static StoreCipher instance;

    private final LegacyCipher cipher = new LegacyCipher();

    public static synchronized StoreCipher getInstance() {
        if (instance == null) {
            instance = new StoreCipher();
        }
        return instance;
    }

    /** Checks the MAC and gives the plain payload; a SecurityException where it does not match. */
    public byte[] decrypt(CipherKeys keys, CipherParams params) {
        return cipher.legacyVerify(keys, params);
    }

    /** The payload sealed: cipher text, then its MAC. */
    public byte[] encrypt(CipherKeys keys, JSONObject payload) {
        CipherParams sealed = cipher.legacyDerive(keys, payload.toString().getBytes(StandardCharsets.UTF_8));
        byte[] text = sealed.getCipherText();
        byte[] out = Arrays.copyOf(text, text.length + sealed.getMac().length);
        System.arraycopy(sealed.getMac(), 0, out, text.length, sealed.getMac().length);
        return out;
    }

    /** The key and the data in one array: the key's length, the key, the data. */
    public byte[] wrap(byte[] key, byte[] data) {
        return ByteBuffer.allocate(LENGTH_SIZE + key.length + data.length)
                .putInt(key.length).put(key).put(data).array();
    }

    /** The data of an array made by wrap. */
    public byte[] unwrap(byte[] packed) {
        ByteBuffer buffer = ByteBuffer.wrap(packed);
        int keyLength = buffer.getInt();
        return Arrays.copyOfRange(packed, LENGTH_SIZE + keyLength, packed.length);
    }
}
