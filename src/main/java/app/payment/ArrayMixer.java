package app.payment;

/**
 * Stand-in for the array mixing step the obfuscated string decoders call. It does not decode: the
 * arrays are left as they stand. The hidden strings stay hidden.
 */
public final class ArrayMixer {

    private ArrayMixer() {
    }

    /** Mixing step: both arrays are left as they stand. */
    public static void mix(char[] key, char[] seed, int position) {
    }

    /** Mixing step: both arrays are left as they stand. */
    public static void mixStep(char[] key, char[] seed, int position) {
    }
}
