/*
 * Singleton that sends wallet card cryptography to one shared native client. Each crypto operation
 * logs a start event, makes its native call while holding SharedLock2.lock, then executes a status
 * event tagged with the alias or the request parameters and returns the result string's bytes.
 * Keys taken from CipherKeys go through maskBytes before they reach the native client, and event
 * text comes from decodeText, whose keys the static initializer sets when the class loads.
 * exportKey, importKey and generateKey only delegate to the alias-taking methods.
 */
package app.payment;

import app.util.Analytics;

import com.cysafen.cbp.application.Failure;

import java.util.Map;

public class WalletCryptoService implements CryptoOperations {

    /**
     * Created lazily by getInstance, which synchronizes on the class so concurrent first calls
     * build a single instance.
     */
    private static CryptoOperations instance;
    private static final NativeCrypto cryptoClient = new NativeCrypto();
    private static final byte[] emptyBytes = new byte[]{};

    private static char keyA;
    private static char keyB;
    private static char keyC;
    private static char keyD;

    /**
     * Private so instances come only from getInstance; ServiceLocator.ensureInitialized runs
     * before the first instance is handed out.
     */
    private WalletCryptoService() {
        ServiceLocator.ensureInitialized();
    }

    public static synchronized CryptoOperations getInstance() {
        if (instance == null) {
            instance = new WalletCryptoService();
        }
        return instance;
    }

    @Override
    public byte[] exportKey(final CipherKeys cardRequest, final CipherParams cipherParams) {
        // Delegates to signWithAlias with an empty alias, so it follows the same events and native
        // path.
        return signWithAlias(cardRequest, cipherParams, "");
    }

    @Override
    public byte[] importKey(final CipherKeys cardRequest, final CipherParams cipherParams) {
        // Routes to decryptWithAlias rather than to a separate native call.
        return decryptWithAlias(cardRequest, cipherParams, "");
    }

    @Override
    public byte[] signWithAlias(final CipherKeys cardRequest, final CipherParams cryptoParams, final String alias) {
        Analytics.log(decodeText(""), EventBuilder.createRequest(Channel.SIGN, AnalyticsAction.CRYPTO)
                .setValue(alias), AnalyticsKey.STATUS);
        // Native calls made under this lock run one at a time, the retry below included, so a
        // refresh cannot interleave with another locked call in this class.
        synchronized (SharedLock2.lock) {
            final EventBuilder.RequestBuilder context = EventBuilder.createRequest(Channel.SIGN, AnalyticsAction.CRYPTO)
                    .setValue(alias)
                    .setText(AnalyticsKey.STATUS, decodeText("").intern());
            try {
                final byte[] signature;
                // Branch order sets precedence: the alternate-signing setting wins even when
                // scheme signing is supported and the card operation is registered.
                if (com.cysafen.cbp.wallet.common.model.WalletSettings.usesAlternateSigning()) {
                    signature = cryptoClient.a(AppContext.requireContext(), maskBytes(cardRequest.getCipherKey()), maskBytes(cardRequest.getMacKey()), cryptoParams.getCipherText(), cryptoParams.getMac())
                            .getBytes();
                } else if (com.cysafen.cbp.wallet.common.model.WalletSettings.supportsSchemeSigning() && ServiceLocator.getFeatureConfig().isRegistered(CardOperation.MDES)) {
                    String hashVal = cryptoClient.b(AppContext.requireContext(), maskBytes(cardRequest.getCipherKey()), maskBytes(cardRequest.getMacKey()), cryptoParams.getCipherText(), cryptoParams.getMac());
                    // Retry once after a refresh when the first call returns the sentinel value.
                    if (decodeText("").intern().equals(hashVal)) {
                        ServiceLocator.getSessionManager().refresh();
                        hashVal = cryptoClient.b(AppContext.requireContext(), maskBytes(cardRequest.getCipherKey()), maskBytes(cardRequest.getMacKey()), cryptoParams.getCipherText(), cryptoParams.getMac());
                    }
                    // The retried value is used as is, even if it is the sentinel again; a null
                    // from either call fails here and lands in the handler below.
                    signature = hashVal.getBytes();
                } else {
                    signature = cryptoClient.c(AppContext.requireContext(), maskBytes(cardRequest.getCipherKey()), maskBytes(cardRequest.getMacKey()), cryptoParams.getCipherText(), cryptoParams.getMac())
                            .getBytes();
                }
                // The status event goes out only on success; the failure path sends its own event
                // instead.
                context.execute();
                return signature;
            } catch (NullPointerException exception) {
                context.withFailure(new Failure(Failure.Type.NULL_DATA, exception.toString())).execute();
                return new byte[0];
            }
        }
    }

    @Override
    public byte[] encryptWithAlias(final CipherKeys cardRequest, final CipherParams cryptoParams, final String alias) {
        Analytics.log(decodeText(""), EventBuilder.createRequest(Channel.ENCRYPT, AnalyticsAction.CRYPTO)
                .setValue(alias), AnalyticsKey.STATUS);
        String encrypted;
        // Unlike signWithAlias, nothing is caught here, so a null key or a null result propagates
        // and the status event is skipped.
        synchronized (SharedLock2.lock) {
             encrypted = cryptoClient.d(AppContext.requireContext(), maskBytes(cardRequest.getCipherKey()), maskBytes(cardRequest.getMacKey()), cryptoParams.getCipherText(), cryptoParams.getMac());
        }
        EventBuilder.createRequest(Channel.ENCRYPT, AnalyticsAction.CRYPTO)
            .setValue(alias)
            .setText(AnalyticsKey.STATUS, decodeText("").intern())
            .execute();
        // getBytes uses the platform default charset, so non-ASCII results depend on it.
        return encrypted.getBytes();
    }

    @Override
    public byte[] decryptWithAlias(final CipherKeys cardRequest, final CipherParams cryptoParams, final String alias) {
        Analytics.log(decodeText(""), EventBuilder.createRequest(Channel.DECRYPT, AnalyticsAction.CRYPTO)
                .setValue(alias), AnalyticsKey.STATUS);
        String decryptedString;
        synchronized (SharedLock2.lock) {
            decryptedString = cryptoClient.g(AppContext.requireContext(), maskBytes(cardRequest.getCipherKey()), maskBytes(cardRequest.getMacKey()), cryptoParams.getCipherText(), cryptoParams.getMac());
        }
        EventBuilder.createRequest(Channel.DECRYPT, AnalyticsAction.CRYPTO)
                .setValue(alias)
                .setText(AnalyticsKey.STATUS, decodeText("").intern())
                .execute();
        return decryptedString.getBytes();
    }

    @Override
    public byte[] generateKey(final CipherKeys cardRequest, final CipherParams cryptoParams) {
        // Delegates to encryptWithAlias with an empty alias.
        return encryptWithAlias(cardRequest, cryptoParams, "");
    }

    @Override
    public byte[] hashWithSalt(byte[] data, final String secret) {
        // The request parameters are read once, so the start event and the status event carry the
        // same map.
        final Map<String, String> parameters = ServiceLocator.getRequestContext().getParams();
        Analytics.log(decodeText(""), EventBuilder.createRequest(Channel.HASH, AnalyticsAction.CRYPTO)
                .setParameters(parameters), AnalyticsKey.STATUS);
        String hash;
        synchronized (SharedLock2.lock) {
            // The data and secret reach the native call as given, without passing through
            // maskBytes.
            hash = cryptoClient.h(AppContext.requireContext(), data, secret);
        }
        EventBuilder.createRequest(Channel.HASH, AnalyticsAction.CRYPTO)
                .setParameters(parameters)
                .setText(AnalyticsKey.STATUS, decodeText("").intern())
                .execute();
        return hash.getBytes();
    }

    // XOR-masks a copy of the input with the static mask.
    private byte[] maskBytes(final byte[] input) {
        final byte[] mask = emptyBytes;
        // Works on a copy so the caller's key array is left unchanged; the mask wraps around the
        // input, so with a 3-byte input mask byte 4 lands on result[1].
        final byte[] result = new byte[input.length];
        System.arraycopy(input, 0, result, 0, input.length);
        for (int i = 0; i < mask.length; i++) {
            result[i % input.length] = (byte) (result[i % input.length] ^ mask[i]);
        }
        return result;
    }

    @Override
    public byte[] decodeWithKey(final byte[] data, final String secret) {
        final Map<String, String> parameters = ServiceLocator.getRequestContext().getParams();
        Analytics.log(decodeText(""), EventBuilder.createRequest(Channel.DECODE, AnalyticsAction.CRYPTO)
                .setParameters(parameters), AnalyticsKey.STATUS);
        String hash;
        synchronized (SharedLock2.lock) {
            // The secret is stored before the native call inside the same lock, so no other locked
            // call in this class can run between the two steps.
            new CardDataStore()
                    .store(
                            AppContext.requireContext(),
                            ServiceLocator.getKeyProvider()
                                    .getSecret());
            hash = cryptoClient.e(AppContext.requireContext(), data, secret);
        }
        EventBuilder.createRequest(Channel.DECODE, AnalyticsAction.CRYPTO)
                .setParameters(parameters)
                .setText(AnalyticsKey.STATUS, decodeText("").intern())
                .execute();
        return hash.getBytes();
    }

    /**
     * Must run before decodeText is used; the static block below calls it at class load, and any
     * later call just reassigns the same values.
     */
    public static void initKeys() {
        keyA = '\u96cc';
        keyC = '\ud54c';
        keyD = '\u833f';
        keyB = '\ucbc0';
    }

    static {
        initKeys();
    }

    // Deciphers two characters at a time; the first output character holds the length.
    private static String decodeText(String param) {
        char[] data = param.toCharArray();
        char[] out = new char[data.length];
        char[] bloc = new char[2];
        // Input length must be even because each step reads data[idx + 1]; an odd length throws
        // ArrayIndexOutOfBoundsException.
        for (int idx = 0; idx < data.length; idx += 2) {
            bloc[0] = data[idx];
            bloc[1] = data[idx + 1];
            CharCipher.decryptBlock(bloc, keyB, keyC, keyA, keyD);
            out[idx] = bloc[0];
            out[idx + 1] = bloc[1];
        }
        // The first deciphered character gives the length: a six-character input whose first
        // output character is 3 returns output characters 1 to 3.
        final String res = new String(out, 1, out[0]);
        return res;
    }
}
