package app.payment;

/**
 * Stand-in for the key-stream step the obfuscated string decoders call. It does not decode: the
 * key and seed arrays are left as they stand. The hidden strings stay hidden.
 */
public final class KeyStream {

    private KeyStream() {
    }

    /** Key step: both arrays are left as they stand. */
    public static void advance(char[] key, char[] seed, int position) {
    }
}
