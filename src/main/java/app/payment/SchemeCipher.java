package app.payment;

/**
 * Opens the sealed answers of the card schemes' calls (TransportCipher.applyByCardScheme): the
 * cipher text and MAC sealed with the holder's keys, opened by the payload cipher as every
 * sealed answer is. The session token the call ran under does not enter the opening.
 */
public class SchemeCipher {

    private static SchemeCipher instance;

    public static synchronized SchemeCipher getInstance() {
        if (instance == null) {
            instance = new SchemeCipher();
        }
        return instance;
    }

    public byte[] processVisa(CipherKeys keys, CipherParams sealed, String sessionToken) {
        return open(keys, sealed);
    }

    public byte[] processMastercard(CipherKeys keys, CipherParams sealed, String sessionToken) {
        return open(keys, sealed);
    }

    public byte[] processPure(CipherKeys keys, CipherParams sealed, String sessionToken) {
        return open(keys, sealed);
    }

    private byte[] open(CipherKeys keys, CipherParams sealed) {
        try {
            return ServiceLocator.getPayloadCipher().openOrThrow(keys, CipherDirection.DECRYPT, sealed);
        } catch (TextException e) {
            throw new SecurityException(e.getMessage(), e);
        }
    }
}
