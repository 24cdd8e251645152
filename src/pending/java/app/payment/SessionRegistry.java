package app.payment;

import android.content.Context;

import com.snappydb.SnappydbException;

import java.security.SecureRandom;
import java.util.List;

/**
 * The wallet's session: the identity of this installation (device and app), the session id the
 * CVM flows keep ({@link CvmSessionStore}), and what the wallet keeps in its own database: its id,
 * its access token, the request and card in use and the AIDs registered for card emulation.
 * Values never stored read as null (an empty AID list).
 */
public class SessionRegistry extends EncryptedDbStore {

    private static final String WALLET_ID = "walletId";
    private static final String TOKEN = "token";
    private static final String REQUEST_ID = "currentRequestId";
    private static final String ACTIVE_CARD_ID = "activeCardId";
    private static final String AIDS = "aids";
    private static final String GROUP = "group";

    private static final SecureRandom RANDOM = new SecureRandom();
    private static SessionRegistry instance;

    public static synchronized SessionRegistry getInstance() {
        if (instance == null) {
            instance = new SessionRegistry();
        }
        return instance;
    }

    /** This installation as the analytics name it. */
    public Session getSession() {
        return new Session();
    }

    public String getSessionId() {
        return CvmSessionStore.getInstance().getSessionId();
    }

    public String getSessionToken() {
        try {
            return CvmSessionStore.getInstance().getSessionToken();
        } catch (SecondaryClassNameException e) {
            return null;
        }
    }

    public synchronized String getToken() {
        return text(TOKEN);
    }

    public synchronized String getWalletId() {
        return text(WALLET_ID);
    }

    /** Whether the wallet is provisioned: the session holds the wallet's id. */
    public synchronized boolean hasValidHeader() {
        String walletId = getWalletId();
        return walletId != null && !walletId.isEmpty();
    }

    public synchronized String getCurrentRequestId() {
        return text(REQUEST_ID);
    }

    /** Makes requestId the request in progress (getCurrentRequestId). */
    public synchronized void track(String requestId) {
        putWithPrefix(REQUEST_ID, requestId);
    }

    public synchronized String getActiveCardId() {
        return text(ACTIVE_CARD_ID);
    }

    public synchronized void setActiveCardId(String cardId) {
        putWithPrefix(ACTIVE_CARD_ID, cardId);
    }

    /** The AIDs registered for card emulation; none registered is an ApiFailureException. */
    public synchronized List<String> getAids() throws SnappydbException, ApiFailureException {
        return getListFrom(getKeyPrefix(), AIDS, new ApiFailureException(), String.class);
    }

    /** Keeps group as the card group of key until the card is synchronised (findGroup, removeGroup). */
    public synchronized boolean saveSession(String key, ColorGroup group) {
        return putWithName(key, GROUP, group);
    }

    /** The card group kept for key; null where none is kept. */
    public synchronized ColorGroup findGroup(String key) {
        try {
            return getEntryOfClass(key, GROUP, new StorageException(), ColorGroup.class);
        } catch (StorageException | SnappydbException e) {
            return null;
        }
    }

    public synchronized boolean removeGroup(String key) {
        return remove(key, GROUP);
    }

    /** A fresh random value for each request, as hex. */
    public String getNonce() {
        byte[] nonce = new byte[16];
        RANDOM.nextBytes(nonce);
        return HexCodec.toHexString(nonce, false);
    }

    private String text(String key) {
        try {
            Object value = getPrefixedStrict(key, new SnappydbException(key), false);
            return value instanceof String ? (String) value : null;
        } catch (SnappydbException e) {
            return null;
        }
    }

    /** The device and app this session runs on. */
    public static class Session {

        public String getDeviceId() {
            return DeviceIdGenerator.getInstance().getDeviceId();
        }

        public String getAppId() {
            Context context = AppContext.getContext();
            return context == null ? null : context.getPackageName();
        }
    }
}
