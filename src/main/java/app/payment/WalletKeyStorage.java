package app.payment;

import javax.crypto.SecretKey;

/**
 * The wallet registration's keys (WalletRequestHandler): the session key made for the request,
 * kept as hex text until the answer comes (an ErrorDetail where none is kept); from the answer, its key id, kept as the wallet user's
 * id, and its key bundle, kept as the record the transport cipher seals with (both in the wallet's
 * secure store; true once kept); and the record the request names the device by (its id and the
 * app's id; a DetailedError where the device has no id).
 */
public class WalletKeyStorage {
    private static WalletKeyStorage instance;
    private String sessionKey;

    public static synchronized WalletKeyStorage getInstance() {
        if (instance == null) {
            instance = new WalletKeyStorage();
        }
        return instance;
    }

    public synchronized void storeKey(SecretKey key) {
        sessionKey = Codec.toText(key.getEncoded());
    }

    public synchronized boolean hasSessionKey() {
        return sessionKey != null;
    }

    public synchronized String getSessionKey() throws ErrorDetail {
        if (sessionKey == null) {
            throw new ErrorDetail();
        }
        return sessionKey;
    }

    public boolean checkKey(String keyId) {
        return ServiceLocator.getSecureStore().storePin(keyId);
    }

    public boolean verifyBundle(KeyBundle bundle) {
        return ServiceLocator.getSecureStore().storeRecord(bundle);
    }

    public KeyValueRecord getKeyRecord() throws DetailedError {
        SessionRegistry.Session session = ServiceLocator.getSessionManager().getSession();
        String deviceId = session.getDeviceId();
        if (deviceId == null) {
            throw new DetailedError();
        }
        return new KeyValueRecord(deviceId, session.getAppId());
    }
}
