package app.payment;

import com.snappydb.SnappydbException;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The index of the wallet's card store (WalletStore2): the names of the cards kept under each
 * reference, the names waiting to be removed, and the secret the card store seals its values
 * with. It lives in a database of its own (getKeyPrefix); reset wipes it.
 */
public class CardIndex extends EncryptedDbStore {

    private static final String IDS = "ids:";
    private static final String PENDING = "pending";
    private static final String SECRET = "secret";
    private static final int SECRET_LENGTH = 32;

    private static CardIndex instance;

    public static synchronized CardIndex getInstance() {
        if (instance == null) {
            instance = new CardIndex();
        }
        return instance;
    }

    /** The names of the cards kept under ref. */
    public synchronized List<String> getCardIds(String ref) throws ApiParseException {
        try {
            return getListFrom(getKeyPrefix(), IDS + ref, new ApiParseException(ref), String.class);
        } catch (SnappydbException e) {
            throw new ApiParseException(ref);
        }
    }

    public List<String> findCardNames(String ref) throws ApiParseException {
        return getCardIds(ref);
    }

    public synchronized boolean setPrimaryIds(String ref, List<String> ids) {
        return putWithPrefix(IDS + ref, new ArrayList<>(ids));
    }

    public boolean setSecondaryIds(String ref, List<String> ids) {
        return setPrimaryIds(ref, ids);
    }

    public boolean setLinkedIds(String ref, List<String> ids) {
        return setPrimaryIds(ref, ids);
    }

    /** The names of every card in the index. */
    public synchronized List<String> getCardNames() throws SnappydbException {
        Set<String> names = new LinkedHashSet<>();
        String[] keys;
        openKeyPrefixDb();
        try {
            keys = secondaryDb() != null ? secondaryDb().findKeys(IDS) : new String[0];
        } finally {
            closeDb();
        }
        for (String key : keys) {
            try {
                names.addAll(getCardIds(key.substring(IDS.length())));
            } catch (ApiParseException e) {
                // an unreadable list adds no names
            }
        }
        return new ArrayList<>(names);
    }

    /**
     * The card name an alias stands for: the alias itself where it names a card, else the first
     * card kept under it as a reference; null where it stands for none.
     */
    public String resolveCardName(String alias) throws SnappydbException, ClassNameMessageB {
        if (getCardNames().contains(alias)) {
            return alias;
        }
        try {
            List<String> ids = getCardIds(alias);
            return ids.isEmpty() ? null : ids.get(0);
        } catch (ApiParseException e) {
            return null;
        }
    }

    /** The card chosen first for payment (PaymentDefaults), where it is in the index. */
    public String getSelectedName() throws SnappydbException {
        String primary = ServiceLocator.getDefaults().getDefaultIdentifier();
        return getCardNames().contains(primary) ? primary : null;
    }

    /** The selected card's name (getSelectedName), as the wallet's reference; fails where the index cannot be read. */
    public String getCurrentReference() throws ClassNameMessageB {
        try {
            return getSelectedName();
        } catch (SnappydbException e) {
            throw new ClassNameMessageB();
        }
    }

    public synchronized List<String> getPendingIds() throws SnappydbException {
        try {
            return getListFrom(getKeyPrefix(), PENDING, new SnappydbException(), String.class);
        } catch (SnappydbException e) {
            return new ArrayList<>();
        }
    }

    public synchronized void setPendingIds(List<String> ids) {
        putWithPrefix(PENDING, new ArrayList<>(ids));
    }

    /** The card store's secret; made at random the first time it is asked for. */
    public synchronized byte[] getKeyBytes() {
        try {
            return (byte[]) getPrefixedStrict(SECRET, new SnappydbException(), false);
        } catch (SnappydbException | ClassCastException e) {
            boolean stored;
            try {
                stored = secretExists();
            } catch (SnappydbException ex) {
                throw new IllegalStateException(ex);
            }
            if (stored) {
                throw new IllegalStateException(e);
            }
            byte[] secret = new byte[SECRET_LENGTH];
            new SecureRandom().nextBytes(secret);
            if (!putWithPrefix(SECRET, secret)) {
                throw new IllegalStateException("secret not stored");
            }
            return secret;
        }
    }

    private boolean secretExists() throws SnappydbException {
        openKeyPrefixDb();
        try {
            if (secondaryDb() == null) {
                throw new SnappydbException(SECRET);
            }
            return secondaryDb().exists(SECRET);
        } finally {
            closeDb();
        }
    }

    /** Wipes the index: lists, pending names and the secret. */
    public synchronized void reset() {
        openKeyPrefixDb();
        try {
            if (secondaryDb() != null) {
                secondaryDb().destroy();
            }
        } catch (SnappydbException e) {
            // nothing left to wipe
        } finally {
            closeDb();
        }
    }

    /** Whether the index's database opens (after a reset the index is there to use again). */
    public synchronized boolean isLoggedIn() {
        openKeyPrefixDb();
        try {
            return secondaryDb() != null;
        } finally {
            closeDb();
        }
    }

    /** Removes every value of the given type kept in the index. */
    public synchronized void clear(Class<?> type) {
        String[] keys;
        openKeyPrefixDb();
        try {
            keys = secondaryDb() != null ? secondaryDb().findKeys("") : new String[0];
        } catch (SnappydbException e) {
            keys = new String[0];
        } finally {
            closeDb();
        }
        for (String key : keys) {
            try {
                if (type.isInstance(getPrefixedStrict(key, new SnappydbException(key), false))) {
                    removePrefixedWithRetry(key);
                }
            } catch (SnappydbException e) {
                // an unreadable value is no value of the type
            }
        }
    }
}
