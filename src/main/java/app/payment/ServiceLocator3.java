/*
 * Gathers static accessors that return shared service instances, mostly through each class's own
 * getInstance-style method, and the scheme API from the default SchemeServiceFactoryImpl. The
 * class cannot be instantiated, because its private constructor throws with a message that decrypt
 * builds from cipherKey and an int array.
 */
package app.payment;

import com.cysafen.cbp.vts.boot.scheme.factory.SchemeServiceFactoryImpl;

public final class ServiceLocator3 {

    private static int[] cipherKey = {};

    private ServiceLocator3() {
        throw new UnsupportedOperationException(decrypt(50,
                new int[]{}).intern());
    }

    public static TransactionSync getConfig() {
        return TransactionSync.getInstance();
    }

    public static KeyPairStore getSessionManager() {
        return KeyPairStore.persistMarker();
    }

    public static CardEnrollmentHandler2 getRegistry() {
        return CardEnrollmentHandler2.getInstance();
    }

    public static RemoteGateway getStore() {
        return RemoteGateway.getInstance();
    }

    public static CardSyncHandler getCache() {
        return CardSyncHandler.getInstance7();
    }

    public static ReplenishmentApi getSchemeService() {
        return SchemeServiceFactoryImpl.getInstance().createDefaultApi();
    }

    public static VtsKeyHolder getLogger() {
        return VtsKeyHolder.getInstance();
    }

    public static CvmAuthenticator2 getProvider() {
        return CvmAuthenticator2.getInstance5();
    }

    public static ConfigLoader getResources() {
        return ConfigLoader.getInstance();
    }

    // Decodes pairs of ints into four-char blocks and deciphers each block
    private static String decrypt(int length, int[] data) {
        char[] block = new char[4];
        char[] out = new char[data.length << 1];
        // cryptBlock receives a clone, so cipherKey itself is never passed to it.
        int[] key = cipherKey.clone();
        for (int i = 0; i < data.length; i += 2) {
            int first = data[i];
            // The high 16 bits of each int become one char and the low 16 bits the next, so two
            // ints fill one four-char block.
            block[0] = (char) (first >> 16);
            block[1] = (char) first;
            int second = data[i + 1];
            block[2] = (char) (second >> 16);
            block[3] = (char) second;
            XteaCipher.cryptBlock(block, key, false);
            // Two ints give four chars, so int index i maps to char offset 2*i; for example, ints
            // 2 and 3 fill chars 4 to 7.
            int offset = i << 1;
            out[offset] = block[0];
            out[offset + 1] = block[1];
            out[offset + 2] = block[2];
            out[offset + 3] = block[3];
        }
        // Only the first length chars are kept. For example, six ints give twelve chars, and a
        // length of 10 keeps ten of them.
        return new String(out, 0, length);
    }

    /** Sends a card's verification payload (PaymentEventHandler2.startVerification). */
    public static VerificationApi verificationApi() {
        return VerificationApi.getInstance();
    }

    /** Takes a card's data the scheme sent and stores the card (PaymentEventHandler2). */
    public static RemoteGateway cardApi() {
        return RemoteGateway.getInstance();
    }
}
