package app.payment;

import com.snappydb.SnappydbException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The wallet's CVM session kept in its own database: the session id, the session token the PIN is
 * sealed with, the card key of the fingerprint path, the approval flags, the CVM ids and the card
 * tokens whose status the CVM flows update. A value that was never stored is reported with the
 * exception its callers expect.
 */
public class CvmSessionStore extends EncryptedDbStore {

    private static final String SESSION_ID = "sessionId";
    private static final String SESSION_TOKEN = "sessionToken";
    private static final String CARD_KEY = "cardKey";
    private static final String APPROVAL_FLAGS = "approvalFlags";
    private static final String CVM_IDS = "cvmIds";
    private static final String STATUS_KEYS = "statusKeys";
    private static final String WALLET_KEY = "walletKey";

    private static CvmSessionStore instance;

    public static synchronized CvmSessionStore getInstance() {
        if (instance == null) {
            instance = new CvmSessionStore();
        }
        return instance;
    }

    public synchronized void setSessionId(String sessionId) throws SnappydbException {
        if (!putWithPrefix(SESSION_ID, sessionId)) {
            throw new SnappydbException(SESSION_ID);
        }
    }

    public synchronized String getSessionId() {
        try {
            return (String) getPrefixedStrict(SESSION_ID, new ClassNameErrorMessage(), false);
        } catch (SnappydbException e) {
            throw new ClassNameErrorMessage();
        }
    }

    public synchronized String getCurrentSessionId() throws SecondaryClassNameException {
        return read(SESSION_ID, new SecondaryClassNameException(), String.class);
    }

    public synchronized String getSessionToken() throws SecondaryClassNameException {
        return read(SESSION_TOKEN, new SecondaryClassNameException(), String.class);
    }

    public synchronized byte[] getCardKey() throws SecondaryClassNameException {
        return read(CARD_KEY, new SecondaryClassNameException(), byte[].class);
    }

    /** The flags are kept as {hce, alternative CVM, offline}. */
    public synchronized ApprovalFlags getApprovalFlags() throws ClassNameException {
        boolean[] flags = read(APPROVAL_FLAGS, new ClassNameException(), boolean[].class);
        return new ApprovalFlags(flags[0], flags[1], flags[2]);
    }

    /** Keeps the flags as getApprovalFlags reads them: {hce, alternative CVM, offline}. */
    public synchronized boolean store(ApprovalFlags flags) {
        return putWithPrefix(APPROVAL_FLAGS,
                new boolean[]{flags.hceApproved, flags.alternativeCvmApproved, flags.offlineApproved});
    }

    /**
     * Whether key is the key this wallet's session was bound to; the first key checked binds it.
     */
    public synchronized boolean validate(byte[] key) {
        if (key == null) {
            return false;
        }
        if (!existsPrefixed(WALLET_KEY)) {
            return putWithPrefix(WALLET_KEY, key);
        }
        try {
            return Arrays.equals(key, (byte[]) getPrefixedStrict(WALLET_KEY, new SnappydbException(), false));
        } catch (SnappydbException e) {
            return false;
        }
    }

    public synchronized List<String> getCvmIds() {
        try {
            return getListFrom(getKeyPrefix(), CVM_IDS, new FallbackErrorMessage(), String.class);
        } catch (SnappydbException e) {
            throw new FallbackErrorMessage();
        }
    }

    public synchronized List<String> getStatusKeys() throws SnappydbException {
        if (!existsPrefixed(STATUS_KEYS)) {
            return new ArrayList<>();
        }
        return getListFrom(getKeyPrefix(), STATUS_KEYS, new SnappydbException(STATUS_KEYS), String.class);
    }

    private <T, E extends Exception> T read(String key, E missing, Class<T> type) throws E {
        try {
            return getEntryOfClass(getKeyPrefix(), key, missing, type);
        } catch (SnappydbException e) {
            throw missing;
        }
    }
}
