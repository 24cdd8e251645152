package app.payment;

/**
 * Scrambles a stream key in place: each byte is XORed with the mask byte and with the seed's
 * bytes in turn, lowest first.
 */
public final class KeyScrambler {

    private KeyScrambler() {
    }

    public static void scramble(byte[] key, byte mask, long seed) {
        for (int i = 0; i < key.length; i++) {
            key[i] = (byte) (key[i] ^ mask ^ (seed >>> ((i % 8) * 8)));
        }
    }
}
