package app.payment;

/**
 * Stand-in for the step of the string-table decoders (LookupStore, CallbackDispatcher) that mixes
 * their key with their state for each character. It decodes nothing: the arrays stay as they are.
 */
public final class KeyMixer {

    private KeyMixer() {
    }

    public static void mix(char[] key, char[] state, int index) {
    }
}
