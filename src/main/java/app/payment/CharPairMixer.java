package app.payment;

/**
 * Stand-in for the pair step the obfuscated string decoders call. It does not decode: the pair is
 * left as it stands. The hidden strings stay hidden.
 */
public final class CharPairMixer {

    private CharPairMixer() {
    }

    /** Pair step: the pair is left as it stands. */
    public static void mix(char[] pair, char k1, char k2, char k3, char k4) {
    }

    /** Pair step: the pair is left as it stands. */
    public static void mixPair(char[] pair, char k1, char k2, char k3, char k4) {
    }
}
