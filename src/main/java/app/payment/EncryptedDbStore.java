package app.payment;

import android.content.Context;

import com.snappydb.DB;
import com.snappydb.DBFactory;
import com.snappydb.SnappydbException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * A store on SnappyDB. Each name (an account, a card, a key alias) has a database of its own: the
 * secondary one, opened by openDb and closed by closeDb, and a primary one in a folder of its own
 * (openPrimary, closePrimary). A store kept in one database names it by getKeyPrefix (the
 * prefixed methods, openKeyPrefixDb) or getStoreName (the default methods, openStore). The entry
 * methods write a value serialized and, where getSecret gives a secret, sealed with AES-GCM under
 * a key derived from that secret; they read it back the same way. The many put names are the names
 * the stores call the same write by. Callers hold their store's lock around these calls.
 */
public abstract class EncryptedDbStore {
    private static final String PRIMARY_FOLDER = "primary";
    private static final String CIPHER = "AES/GCM/NoPadding";
    private static final int IV_LENGTH = 12;
    private static final SecureRandom RANDOM = new SecureRandom();

    protected DB primaryDb;
    protected DB secondaryDb;
    private String secondaryName;

    /** The database of a store kept in one database. */
    public String getKeyPrefix() {
        return getClass().getName();
    }

    /** The database of a store kept in one database (the same as getKeyPrefix unless overridden). */
    public String getStoreName() {
        return getKeyPrefix();
    }

    /** The secret the values are sealed with; none (empty) writes them as they serialize. */
    public byte[] getSecret() {
        return new byte[0];
    }

    /** Closes what the store holds open. */
    public void release() {
        closePrimary();
        closeDb();
    }

    /**
     * Opens the named database as the secondary one (closing the one open before). Where it cannot
     * be opened, secondaryDb stays null. Gives the secret the store's values are sealed with.
     */
    public byte[] openDb(String name) {
        closeDb();
        try {
            secondaryDb = DBFactory.open(context(), name);
            secondaryName = name;
        } catch (SnappydbException e) {
            secondaryDb = null;
        }
        return getSecret();
    }

    public void openKeyPrefixDb() {
        openDb(getKeyPrefix());
    }

    public void closeDb() {
        DB db = secondaryDb;
        secondaryDb = null;
        secondaryName = null;
        close(db);
    }

    public DB secondaryDb() {
        return secondaryDb;
    }

    public DB getSecondaryDb() {
        return secondaryDb;
    }

    public void openPrimary(String name) throws SnappydbException {
        closePrimary();
        File folder = new File(context().getFilesDir(), PRIMARY_FOLDER);
        folder.mkdirs();
        primaryDb = DBFactory.open(folder.getAbsolutePath(), name);
    }

    public void openStore() throws SnappydbException {
        openPrimary(getStoreName());
    }

    public void closePrimary() {
        DB db = primaryDb;
        primaryDb = null;
        close(db);
    }

    public DB primaryDb() {
        return primaryDb;
    }

    public DB getPrimaryDb() {
        return primaryDb;
    }

    // Writes: the value under key in the database of name; false where it cannot be written.

    public boolean putWithName(String name, String key, Object value) {
        try {
            return write(name, key, value);
        } catch (Exception e) {
            return false;
        }
    }

    public boolean putChecked(String name, String key, Object value) {
        return putWithName(name, key, value);
    }

    public boolean putNoLog(String name, String key, Object value) {
        return putWithName(name, key, value);
    }

    public boolean putSafely(String name, String key, Object value) {
        return putWithName(name, key, value);
    }

    public boolean putUnlogged(String name, String key, Object value) {
        return putWithName(name, key, value);
    }

    public boolean putWithKey(String name, String key, Object value) {
        return putWithName(name, key, value);
    }

    public boolean putWithRetry(String name, String key, Object value) {
        return putWithName(name, key, value);
    }

    // Reads: the value under key in the database of name; the given exception where there is none
    // or it cannot be read (every caller passes false as the last argument).

    public <E extends Exception> Object getEntry(String name, String key, E missing, boolean flag)
            throws E, SnappydbException {
        return read(name, key, missing);
    }

    public <E extends Exception> Object getEntryStrict(String name, String key, E missing, boolean flag)
            throws E, SnappydbException {
        return read(name, key, missing);
    }

    public <T, E extends Exception> T getEntryOfClass(String name, String key, E missing, Class<T> type)
            throws E, SnappydbException {
        Object value = read(name, key, missing);
        if (!type.isInstance(value)) {
            throw missing;
        }
        return type.cast(value);
    }

    public <T, E extends Exception> T getDefaultOf(String name, String key, E missing, Class<T> type)
            throws E, SnappydbException {
        return getEntryOfClass(name, key, missing, type);
    }

    /** The list (or array) under key, as a list of type; the given exception if an item is not one. */
    public <T, E extends Exception> List<T> getListFrom(String name, String key, E missing, Class<T> type)
            throws E, SnappydbException {
        Object value = read(name, key, missing);
        List<?> items;
        if (value instanceof List) {
            items = (List<?>) value;
        } else if (value instanceof Object[]) {
            items = Arrays.asList((Object[]) value);
        } else {
            throw missing;
        }
        List<T> list = new ArrayList<>(items.size());
        for (Object item : items) {
            if (!type.isInstance(item)) {
                throw missing;
            }
            list.add(type.cast(item));
        }
        return list;
    }

    // The store's own database (getKeyPrefix).

    public boolean putWithPrefix(String key, Object value) {
        return putWithName(getKeyPrefix(), key, value);
    }

    public boolean putPrefixed(String key, Object value) {
        return putWithPrefix(key, value);
    }

    public boolean putDirectPrefixed(String key, Object value) {
        return putWithPrefix(key, value);
    }

    public <E extends Exception> Object getPrefixedStrict(String key, E missing, boolean flag)
            throws E, SnappydbException {
        return read(getKeyPrefix(), key, missing);
    }

    /** As getPrefixedStrict, the given exception thrown undeclared (its callers catch it themselves). */
    @lombok.SneakyThrows
    public Object getPrefixed(String key, Exception missing, boolean flag, boolean logged) {
        return read(getKeyPrefix(), key, missing);
    }

    public boolean existsPrefixed(String key) {
        return containsKey(getKeyPrefix(), key);
    }

    public boolean removePrefixedWithRetry(String key) {
        return remove(getKeyPrefix(), key);
    }

    /** Whether the value stored under key is of the same class as the given one. */
    public boolean matchesClass(String key, Object value) {
        Object stored = storedOrNull(getKeyPrefix(), key);
        return stored != null && value != null && stored.getClass() == value.getClass();
    }

    /** Whether the value stored under key equals the given one. */
    public boolean matchesMode(String key, Object value) {
        Object stored = storedOrNull(getKeyPrefix(), key);
        return stored != null && stored.equals(value);
    }

    // The store's own database (getStoreName).

    public boolean putArrayDefault(String key, Serializable[] values) {
        return putWithName(getStoreName(), key, values);
    }

    public <T, E extends Exception> List<T> getListDefault(String key, E missing, Class<T> type)
            throws E, SnappydbException {
        return getListFrom(getStoreName(), key, missing, type);
    }

    public boolean removeWithRetry(String key) {
        return remove(getStoreName(), key);
    }

    /** Deletes key from db (the open database of the store named), where it is there. */
    public void deleteEntry(DB db, String name, String key) throws SnappydbException {
        if (db != null && db.exists(key)) {
            db.del(key);
        }
    }

    private boolean write(String name, String key, Object value) throws Exception {
        byte[] sealed = seal(value);
        DB db = dbFor(name);
        try {
            db.put(key, sealed);
            return true;
        } finally {
            closeIfOwn(db);
        }
    }

    private <E extends Exception> Object read(String name, String key, E missing) throws E, SnappydbException {
        DB db = dbFor(name);
        byte[] sealed;
        try {
            if (!db.exists(key)) {
                throw missing;
            }
            sealed = db.getBytes(key);
        } finally {
            closeIfOwn(db);
        }
        try {
            return unseal(sealed);
        } catch (Exception e) {
            throw missing;
        }
    }

    /** Whether the database of name holds key (false where it cannot be read). */
    public boolean containsKey(String name, String key) {
        try {
            DB db = dbFor(name);
            try {
                return db.exists(key);
            } finally {
                closeIfOwn(db);
            }
        } catch (SnappydbException e) {
            return false;
        }
    }

    protected boolean remove(String name, String key) {
        try {
            DB db = dbFor(name);
            try {
                deleteEntry(db, name, key);
                return true;
            } finally {
                closeIfOwn(db);
            }
        } catch (SnappydbException e) {
            return false;
        }
    }

    private Object storedOrNull(String name, String key) {
        try {
            return read(name, key, new SnappydbException());
        } catch (SnappydbException e) {
            return null;
        }
    }

    /** The open secondary database where it is the one named, else the named one opened for this call. */
    private DB dbFor(String name) throws SnappydbException {
        if (secondaryDb != null && name.equals(secondaryName)) {
            return secondaryDb;
        }
        return DBFactory.open(context(), name);
    }

    private void closeIfOwn(DB db) {
        if (db != secondaryDb) {
            close(db);
        }
    }

    private static void close(DB db) {
        if (db == null) {
            return;
        }
        try {
            if (db.isOpen()) {
                db.close();
            }
        } catch (SnappydbException e) {
            // already closed
        }
    }

    private byte[] seal(Object value) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(value);
        }
        byte[] plain = bytes.toByteArray();
        byte[] secret = getSecret();
        if (secret == null || secret.length == 0) {
            return plain;
        }
        byte[] iv = new byte[IV_LENGTH];
        RANDOM.nextBytes(iv);
        Cipher cipher = Cipher.getInstance(CIPHER);
        cipher.init(Cipher.ENCRYPT_MODE, key(secret), new GCMParameterSpec(128, iv));
        byte[] sealed = cipher.doFinal(plain);
        byte[] out = Arrays.copyOf(iv, IV_LENGTH + sealed.length);
        System.arraycopy(sealed, 0, out, IV_LENGTH, sealed.length);
        return out;
    }

    private Object unseal(byte[] sealed) throws Exception {
        byte[] plain = sealed;
        byte[] secret = getSecret();
        if (secret != null && secret.length > 0) {
            Cipher cipher = Cipher.getInstance(CIPHER);
            cipher.init(Cipher.DECRYPT_MODE, key(secret), new GCMParameterSpec(128, sealed, 0, IV_LENGTH));
            plain = cipher.doFinal(sealed, IV_LENGTH, sealed.length - IV_LENGTH);
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(plain))) {
            return in.readObject();
        }
    }

    private static SecretKeySpec key(byte[] secret) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(secret);
        return new SecretKeySpec(digest, "AES");
    }

    private static Context context() {
        return AppContext.requireContext();
    }
}
