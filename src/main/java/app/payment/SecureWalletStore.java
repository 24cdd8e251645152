package app.payment;

import com.snappydb.SnappydbException;

import java.util.List;

/**
 * The wallet's secure store (a {@link EncryptedDbStore} kept in one database): the wallet user's
 * id (read as its PIN entry, a UUID), the key bundle the transport cipher seals with, the names of
 * the wallet's keys and the list of its sub-keys. The entry methods are the names its stores
 * ({@link KeyPairStore}) call the store's reads and writes by. A value that is not there, or cannot
 * be read, is a {@link StorageException}.
 */
public class SecureWalletStore extends EncryptedDbStore {

    private static final String PIN_KEY = "pin";
    private static final String RECORD_KEY = "record";
    private static final String KEYS_KEY = "keys";
    private static final String LIST_KEY = "list";

    private static SecureWalletStore instance;

    public static synchronized SecureWalletStore getInstance() {
        if (instance == null) {
            instance = new SecureWalletStore();
        }
        return instance;
    }

    public String readPin() {
        return (String) readObject(PIN_KEY, new StorageException(), false);
    }

    public KeyBundle loadRecord() {
        return (KeyBundle) readObject(RECORD_KEY, new StorageException(), false);
    }

    /** Keeps the wallet user's id (WalletRequestHandler's registration answer); true once kept. */
    public boolean storePin(String pin) {
        return putWithPrefix(PIN_KEY, pin);
    }

    /** Keeps the key bundle the transport cipher seals with (the registration answer's); true once kept. */
    public boolean storeRecord(KeyBundle record) {
        return putWithPrefix(RECORD_KEY, record);
    }

    public List<String> getKeys() {
        return readList(KEYS_KEY);
    }

    /** The wallet's sub-keys; an ApiFailureException where none are kept. */
    public List<String> getList() throws SnappydbException, ApiFailureException {
        return getListFrom(getKeyPrefix(), LIST_KEY, new ApiFailureException(), String.class);
    }

    public boolean storeEntry(String key, Object value) {
        return putWithPrefix(key, value);
    }

    /** The value under key in the store's database; missing where there is none. */
    public <E extends RuntimeException> Object readObject(String key, E missing, boolean flag) {
        try {
            return getPrefixedStrict(key, missing, flag);
        } catch (SnappydbException e) {
            throw missing;
        }
    }

    /** The value of type under key in the store's database; missing where there is none. */
    public <T, E extends Exception> T readValue(String key, E missing, Class<T> type) throws E, SnappydbException {
        return getEntryOfClass(getKeyPrefix(), key, missing, type);
    }

    public boolean containsEntry(String name, String key) {
        return containsKey(name, key);
    }

    public boolean hasEntry(String name, String key) {
        return containsKey(name, key);
    }

    public boolean deleteEntry(String name, String key) {
        return removePrefixedWithRetry(key);
    }

    private List<String> readList(String key) {
        try {
            return getListFrom(getKeyPrefix(), key, new StorageException(), String.class);
        } catch (SnappydbException e) {
            throw new StorageException();
        }
    }
}
