/*
 * Groups static accessors that each return a shared service object from its class's getInstance
 * method, so callers such as CvmVerifier2 can reach the handler registry, card database, key
 * manager and crypto settings without holding references. Alongside each lookup, the accessors
 * advance the shared counters stateA and stateC, and some branch on the parity of the sum. The
 * private xDecodeText routine turns character arrays into text by XOR against an evolving key, and
 * the private constructor builds its exception message with it.
 */
package app.payment;

import app.util.BitOps2;

import payment.AbstractRequestHandler;

/**
 * CVM helpers.
 */
final public class CvmHelpers {
    /**
     * Folded, with stateLong and stateB, into every character that xDecodeText produces.
     */
    private static char stateChar;
    private static long stateLong;
    /**
     * stateA and stateC are kept in step by the accessors: most updates add a constant to one of
     * them and store the remainder modulo 128 in the other.
     */
    private static int stateA = 1;
    /**
     * Never reassigned in this class, so every decoded character is masked with the same value.
     */
    private static int stateB = -273463233;
    private static int stateC;

    /**
     * Blocks instantiation, including through reflection, by throwing
     * UnsupportedOperationException with a message built by xDecodeText.
     */
    private CvmHelpers() {
        throw new UnsupportedOperationException(xDecodeText('\0', 0, "", "", "\0\0\0\0").intern());
    }

    /**
     * @return PageRegistry instance.
     */
    public static PageRegistry getSessionManager() {
        stateA = (stateC + 39) % 128;
        PageRegistry cardRegistry = PageRegistry.getInstance();
        int counter = stateC + 121;
        stateA = counter % 128;
        if (counter % 2 == 0) {
            throw null;
        }
        return cardRegistry;

    }

    /**
     * @return PaymentDataCache instance.
     */
    public static PaymentDataCache getCardRegistry() {
        int counter = stateA + 89;
        stateC = counter % 128;
        PaymentDataCache cardRegistry;
        if (counter % 2 != 0) {
            cardRegistry = PaymentDataCache.getInstance3();
            int ignored = 16 / 0;
        } else {
            cardRegistry = PaymentDataCache.getInstance3();
        }
        // Unlike the other accessors, stateA is refreshed here from BitOps2.mixBits over stateC
        // rather than from a plain sum.
        int mixed = BitOps2.mixBits(stateC, 89, 1, 1);
        stateA = mixed % 128;
        if (mixed % 2 == 0) {
            int ignored = 17 / 0;
        }
        return cardRegistry;

    }

    /**
     * @return KeyManager instance.
     */
    public static KeyManager getKeyManager() {
        stateA = (stateC + 125) % 128;
        KeyManager keyManager = KeyManager.getInstance();
        stateA = (stateC + 27) % 128;
        return keyManager;

    }

    /**
     * @return CardDatabase instance.
     */
    public static CardDatabase getAppConfig() {
        int counter = stateA + 3;
        stateC = counter % 128;
        if (counter % 2 == 0) {
            return CardDatabase.getInstance();
        }
        CardDatabase.getInstance();
        throw null;

    }

    /**
     * @return CardSetupCallback instance.
     */
    public static CardSetupCallback getTokenStore() {
        int counter = stateC + 67;
        stateA = counter % 128;
        if (counter % 2 != 0) {
            // CardSetupHooks.getInstance() yields a value of the CardSetupCallback type that this
            // accessor returns.
            return CardSetupHooks.getInstance();
        }
        CardSetupHooks.getInstance();
        throw null;

    }

    /**
     * @return SecureCardProcessor instance.
     */
    public static SecureCardProcessor getPaymentRouter() {
        int counter = stateC + 45;
        stateA = counter % 128;
        if (counter % 2 != 0) {
            SecureCardProcessor paymentRouter = SecureCardProcessor.getInstance();
            stateA = (stateC + 57) % 128;
            return paymentRouter;
        }
        SecureCardProcessor.getInstance();
        throw null;

    }

    /**
     * @return CryptoSettings instance.
     */
    public static CryptoSettings getCryptoSettings() {
        int counter = stateC + 85;
        stateA = counter % 128;
        CryptoSettings cryptoSettingsHolder;
        if (counter % 2 == 0) {
            // Crypto settings come from AbstractRequestHandler in the payment package, whose
            // getInstance() result is assignable to CryptoSettings.
            cryptoSettingsHolder = AbstractRequestHandler.getInstance();
            int ignored = 89 / 0;
        } else {
            cryptoSettingsHolder = AbstractRequestHandler.getInstance();
        }
        return cryptoSettingsHolder;

    }

    /**
     * @return CardSetupManager instance.
     */
    public static CardSetupManager getSecureChannel() {
        int counter = stateA + 82 - 1;
        stateC = counter % 128;
        if (counter % 2 == 0) {
            return CardSetupManager.getInstance();
        }
        CardSetupManager.getInstance();
        throw null;
    }

    /**
     * @return HandlerRegistry instance.
     */
    public static HandlerRegistry getWalletState() {
        stateC = (stateA + 41) % 128;
        // This is the registry that CvmVerifier2 asks for card handler 6 after a successful
        // verification.
        HandlerRegistry walletState = HandlerRegistry.getInstance();
        stateA = (stateC + 27) % 128;
        return walletState;

    }

    /**
     * @return CardRequestHandler instance.
     */
    public static CardRequestHandler getEventBus() {
        stateA = (stateC + 3) % 128;
        CardRequestHandler cardRequestHandler = CardRequestHandler.getInstance2();
        int counter = stateC + 43;
        stateA = counter % 128;
        if (counter % 2 == 0) {
            throw null;
        }
        return cardRequestHandler;
    }

    /**
     * Copies key and state, XORs seed into the first key char and adds offset to the third state
     * char. Then, for each index i, KeySchedule.advance updates both copies before output[i] =
     * input[i] XOR keyCopy[(3 + i) % 4] XOR the static masks. For i = 0 the key char at position 3
     * is used and for i = 1 the one at position 0, cycling every four characters. The key
     * therefore needs at least four chars and the state at least three.
     */
    private static String xDecodeText(char seed, int offset, String data, String keyText, String stateText) {
        char[] state = null;
        if (stateText != null) {
            int counter = stateC + 29;
            stateA = counter % 128;
            if (counter % 2 == 0) {
                stateText.toCharArray();
                throw null;
            }
            state = stateText.toCharArray();
            stateA = (stateC + 97) % 128;
        }
        char[] key = null;
        if (keyText != null) {
            stateC = (stateA + 39) % 128;
            key = keyText.toCharArray();
        }
        char[] input = data != null ? data.toCharArray() : null;
        char[] keyCopy = key.clone();
        char[] stateCopy = state.clone();
        keyCopy[0] = (char) (seed ^ keyCopy[0]);
        stateCopy[2] += (char) offset;
        int length = input.length;
        char[] output = new char[length];
        for (int index = 0; index < length; index++) {
            KeySchedule.advance(keyCopy, stateCopy, index);
            output[index] = (char) (input[index] ^ keyCopy[(3 + index) % 4] ^ stateLong ^ stateB ^ stateChar);
        }
        return new String(output);
    }
}
