/*
 * Singleton store for transactions and online pending transactions, built on EncryptedDbStore's
 * prefixed get, put, exists and remove calls. Each record is addressed by a key that decodeString
 * rebuilds from the static tables, and the constructor registers three of these keys with the
 * store registry. Three methods do a locked read-modify-write: under DbLock.LOCK they read the
 * pending list, drop entries with a matching transaction id and write the rest back, each through
 * a different write variant. The static cursor fields are shared by every method, so their values
 * depend on call order.
 */
package app.payment;

import com.cysafen.cbp.wallet.online.payment.model.OnlinePendingTransaction;
import com.cysafen.cbp.wallet.transactions.model.Transaction;
import com.snappydb.SnappydbException;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class PendingTransactionStore extends EncryptedDbStore {
    /**
     * Created lazily by getInstance under the class lock.
     */
    private static PendingTransactionStore instance;
    private static final String pendingName = null;
    // rolling state consulted by the integrity checks below
    private static int cursor = 1;
    private static int nextCursor;
    private static final String tableName = null;
    private static final String cacheName = null;
    private static final String legacyName = null;
    /**
     * Table read by decodeString; when it is null, encodedShorts is read instead.
     */
    private static byte[] encodedBytes = {};
    private static int decodeOffset = 81;
    /**
     * Added to the offset that decodeString receives; callers pass nearly its negation, e.g.
     * -656367527 gives index 0 and -656367494 gives 33.
     */
    private static int indexBase = 656367527;
    private static int charKey = -1047056907;
    private static short[] encodedShorts;

    /**
     * Registers the transaction-list key, the pending-list key and the single pending-transaction
     * key, the same argument sets that getTransactions, getPendingTransactions and
     * readPendingTransaction use.
     */
    public PendingTransactionStore() {
        ServiceLocator.getStoreRegistry()
                .register(decodeString((short) 60, (byte) 0, -656367527, -64, 1047057023).intern())
                .register(decodeString((short) -80, (byte) 0, -656367511, -63, 1047057019).intern())
                .register(decodeString((short) 43, (byte) 0, -656367494, -56, 1047057006).intern());
    }

    /**
     * Synchronized on the class, so concurrent first calls still create only one instance.
     */
    public static synchronized PendingTransactionStore getInstance() {
        nextCursor = (cursor + 85) % 128;
        if (instance == null) {
            instance = new PendingTransactionStore();
            cursor = (nextCursor + 43) % 128;
        }
        PendingTransactionStore pendingTransactionStore = instance;
        int step = cursor + 95;
        nextCursor = step % 128;
        if (step % 2 == 0) {
            return pendingTransactionStore;
        }
        throw new NullPointerException();
    }

    /**
     * Which pair of arguments reaches decodeString depends on the parity of the shared cursor.
     */
    @Override
    public String getKeyPrefix() {
        int step = cursor + 109;
        nextCursor = step % 128;
        int key;
        int lengthSeed;
        if (step % 2 != 0) {
            key = 54;
            lengthSeed = 113;
        } else {
            key = -111;
            lengthSeed = -67;
        }
        return decodeString((short) key, (byte) 0, -656367470, lengthSeed, 1047057016).intern();
    }

    /**
     * A store error, security exception or missing entry returns a new empty list, so callers
     * cannot tell an absent list from a failed read.
     */
    @SuppressWarnings("unchecked")
    public List<OnlinePendingTransaction> getPendingTransactions() {
        List<OnlinePendingTransaction> list;
        try {
            // keeps the checked catch below compilable
            if (false) {
                throw (SnappydbException) null;
            }
            if (false) {
                throw (EntryNotFoundException) null;
            }
            list = (List<OnlinePendingTransaction>) getPrefixed(
                    decodeString((short) -80, (byte) 0, -656367511, -63, 1047057019).intern(),
                    new EntryNotFoundException(), false, false);
        } catch (SnappydbException | SecurityException | EntryNotFoundException e) {
            return new ArrayList<>();
        }
        nextCursor = (cursor + 11) % 128;
        return list;
    }

    /**
     * Same pattern as getPendingTransactions, applied to the transaction-list key.
     */
    @SuppressWarnings("unchecked")
    public List<Transaction> getTransactions() {
        List<Transaction> list;
        try {
            // keeps the checked catch below compilable
            if (false) {
                throw (SnappydbException) null;
            }
            if (false) {
                throw (EntryNotFoundException) null;
            }
            list = (List<Transaction>) getPrefixed(
                    decodeString((short) 60, (byte) 0, -656367527, -64, 1047057023).intern(),
                    new EntryNotFoundException(), false, false);
        } catch (SnappydbException | SecurityException | EntryNotFoundException e) {
            return new ArrayList<>();
        }
        cursor = (nextCursor + 77) % 128;
        return list;
    }

    /**
     * Transaction-list writers differ only in the base call: putDirectPrefixed here, putWithPrefix
     * in persistTransactions, putPrefixed in storeTransactions.
     */
    public boolean saveTransactionsDirect(List<Transaction> list) {
        nextCursor = (cursor + 113) % 128;
        boolean objSaveDirect = putDirectPrefixed(
                decodeString((short) 60, (byte) 0, -656367527, -64, 1047057023).intern(), list);
        cursor = (nextCursor + 69) % 128;
        return objSaveDirect;
    }

    /**
     * Nothing is caught here, so any exception from getPrefixed reaches the caller instead of
     * becoming an empty result.
     */
    public OnlinePendingTransaction readPendingTransaction() {
        OnlinePendingTransaction obj = (OnlinePendingTransaction) getPrefixed(
                decodeString((short) 43, (byte) 0, -656367494, -56, 1047057006).intern(),
                new EntryNotFoundException(), false, false);
        int step = cursor + 113;
        nextCursor = step % 128;
        if (step % 2 == 0) {
            return obj;
        }
        throw new NullPointerException();
    }

    /**
     * Writes the whole pending list with putWithPrefix; persistPendingTransactions and
     * storePendingTransactions write the same key with putDirectPrefixed and putPrefixed.
     */
    public boolean savePendingTransactions(List<OnlinePendingTransaction> pendingTransactions) {
        cursor = (nextCursor + 109) % 128;
        boolean objSave = putWithPrefix(
                decodeString((short) -80, (byte) 0, -656367511, -63, 1047057019).intern(), pendingTransactions);
        int step = cursor + 119;
        nextCursor = step % 128;
        if (step % 2 != 0) {
            throw new ArithmeticException("/ by zero");
        }
        return objSave;
    }

    public boolean persistPendingTransactions(List<OnlinePendingTransaction> pendingTransactions) {
        nextCursor = (cursor + 43) % 128;
        boolean objSaveDirect = putDirectPrefixed(
                decodeString((short) -80, (byte) 0, -656367511, -63, 1047057019).intern(), pendingTransactions);
        cursor = (nextCursor + 23) % 128;
        return objSaveDirect;
    }

    /**
     * Stores one pending transaction under its own key, separate from the pending list.
     */
    public boolean savePendingTransaction(OnlinePendingTransaction pendingTransaction) {
        cursor = (nextCursor + 107) % 128;
        boolean objSaved = putPrefixed(
                decodeString((short) 43, (byte) 0, -656367494, -56, 1047057006).intern(), pendingTransaction);
        nextCursor = (cursor + 25) % 128;
        return objSaved;
    }

    public boolean storePendingTransactions(List<OnlinePendingTransaction> pendingTransactions) {
        cursor = (nextCursor + 43) % 128;
        boolean objSaved = putPrefixed(
                decodeString((short) -80, (byte) 0, -656367511, -63, 1047057019).intern(), pendingTransactions);
        int step = cursor + 65;
        nextCursor = step % 128;
        if (step % 2 == 0) {
            return objSaved;
        }
        throw new NullPointerException();
    }

    /**
     * Drops every pending entry whose transaction id equals s and writes the rest with
     * persistPendingTransactions; holding DbLock.LOCK from read to write keeps other locked
     * updaters from interleaving. E.g. ids [a, b, a] with s = a leave [b].
     */
    public boolean savePendingTransaction(String s) {
        synchronized (DbLock.LOCK) {
            List<OnlinePendingTransaction> pending = getPendingTransactions();
            if (pending.isEmpty()) {
                // Nothing was read (none stored, or the read failed): writing back would erase the store.
                return false;
            }
            // ListIterator.remove lets entries be dropped during the walk without a concurrent
            // modification error.
            ListIterator<OnlinePendingTransaction> iterator = pending.listIterator();
            while (iterator.hasNext()) {
                if (iterator.next().getTransactionId().equals(s)) {
                    iterator.remove();
                }
            }
            boolean savePending = persistPendingTransactions(pending);
            return savePending;
        }
    }

    /**
     * Same filter as savePendingTransaction(String), written back through
     * storePendingTransactions.
     */
    public boolean removePendingTransactionById(String s) {
        synchronized (DbLock.LOCK) {
            List<OnlinePendingTransaction> list = getPendingTransactions();
            if (list.isEmpty()) {
                // Nothing was read (none stored, or the read failed): writing back would erase the store.
                return false;
            }
            ListIterator<OnlinePendingTransaction> listIterator = list.listIterator();
            while (listIterator.hasNext()) {
                if (listIterator.next().getTransactionId().equals(s)) {
                    listIterator.remove();
                }
            }
            boolean storePending = storePendingTransactions(list);
            return storePending;
        }
    }

    /**
     * Same filter again, written back through savePendingTransactions, so this call changes the
     * stored list.
     */
    public boolean getDescriptorFor(String s) {
        synchronized (DbLock.LOCK) {
            List<OnlinePendingTransaction> list = getPendingTransactions();
            if (list.isEmpty()) {
                // Nothing was read (none stored, or the read failed): writing back would erase the store.
                return false;
            }
            ListIterator<OnlinePendingTransaction> listIterator = list.listIterator();
            while (listIterator.hasNext()) {
                if (listIterator.next().getTransactionId().equals(s)) {
                    listIterator.remove();
                }
            }
            boolean savePending = savePendingTransactions(list);
            return savePending;
        }
    }

    /**
     * The odd-parity branch uses the single pending-transaction key arguments that
     * readPendingTransaction uses.
     */
    public boolean hasPendingTransaction() {
        int step = nextCursor + 63;
        cursor = step % 128;
        int key;
        int lengthSeed;
        if (step % 2 != 0) {
            key = 43;
            lengthSeed = -56;
        } else {
            key = 111;
            lengthSeed = 121;
        }
        return existsPrefixed(decodeString((short) key, (byte) 0, -656367494, lengthSeed, 1047057006).intern());
    }

    /**
     * The even-parity branch uses the single pending-transaction key arguments; deletion goes
     * through removePrefixedWithRetry.
     */
    public boolean removePendingTransaction() {
        int step = cursor + 49;
        nextCursor = step % 128;
        int key;
        int lengthSeed;
        if (step % 2 != 0) {
            key = 107;
            lengthSeed = 61;
        } else {
            key = 43;
            lengthSeed = -56;
        }
        return removePrefixedWithRetry(
                decodeString((short) key, (byte) 0, -656367494, lengthSeed, 1047057006).intern());
    }

    /**
     * Shuts the registry down, opens the key-prefix database and destroys the secondary database
     * if one exists; a SnappydbException from these steps ends the method quietly.
     */
    @Override
    public void release() {
        synchronized (DbLock.LOCK) {
            try {
                // keeps the checked catch below compilable
                if (false) {
                    throw (SnappydbException) null;
                }
                ServiceLocator.getStoreRegistry().shutdown();
                openKeyPrefixDb();
                try {
                    if (getSecondaryDb() != null) {
                        getSecondaryDb().destroy();
                    }
                } finally {
                    // Runs even when destroy throws, so the database is closed on every path that
                    // reaches the inner try.
                    closeDb();
                }
            } catch (SnappydbException e) {
            }
        }
    }

    /**
     * Returns a one-byte or empty array by parity, e.g. nextCursor 1 gives step 74, even, so new
     * byte[1].
     */
    @Override
    public byte[] getSecret() {
        int step = nextCursor + 73;
        cursor = step % 128;
        return step % 2 == 0 ? new byte[1] : new byte[0];
    }

    /**
     * Checks existence under one of two decoded keys; the even-parity branch uses the single
     * pending-transaction key.
     */
    public boolean containsPendingEntry() {
        int step = cursor + 65;
        nextCursor = step % 128;
        String key = step % 2 != 0
                ? decodeString((short) 26, (byte) 1, -656367494, 69, 1047057006)
                : decodeString((short) 43, (byte) 0, -656367494, -56, 1047057006);
        return existsPrefixed(key.intern());
    }

    public boolean persistTransactions(List<Transaction> list) {
        nextCursor = (cursor + 87) % 128;
        boolean objSave = putWithPrefix(
                decodeString((short) 60, (byte) 0, -656367527, -64, 1047057023).intern(), list);
        int step = cursor + 85;
        nextCursor = step % 128;
        if (step % 2 == 0) {
            return objSave;
        }
        throw new NullPointerException();
    }

    public boolean storeTransactions(List<Transaction> list) {
        nextCursor = (cursor + 83) % 128;
        boolean objSaved = putPrefixed(
                decodeString((short) 60, (byte) 0, -656367527, -64, 1047057023).intern(), list);
        int step = cursor + 69;
        nextCursor = step % 128;
        if (step % 2 != 0) {
            throw new ArithmeticException("/ by zero");
        }
        return objSaved;
    }

    /**
     * The even-parity branch writes under the single pending-transaction key with putWithPrefix;
     * persistPendingTransaction uses putDirectPrefixed on that key.
     */
    public boolean storePendingTransaction(OnlinePendingTransaction pendingTransaction) {
        int step = cursor + 37;
        nextCursor = step % 128;
        String key = step % 2 != 0
                ? decodeString((short) 100, (byte) 1, -656367494, 72, 1047057006)
                : decodeString((short) 43, (byte) 0, -656367494, -56, 1047057006);
        boolean objSaved = putWithPrefix(key.intern(), pendingTransaction);
        cursor = (nextCursor + 63) % 128;
        return objSaved;
    }

    public boolean persistPendingTransaction(OnlinePendingTransaction pendingTransaction) {
        cursor = (nextCursor + 101) % 128;
        boolean objSaveDirect = putDirectPrefixed(
                decodeString((short) 43, (byte) 0, -656367494, -56, 1047057006).intern(), pendingTransaction);
        cursor = (nextCursor + 97) % 128;
        return objSaveDirect;
    }

    // rebuilds an encoded string from the static tables
    private static String decodeString(short key, byte mask, int offset, int lengthSeed, int firstChar) {
        StringBuilder stringBuilder = new StringBuilder();
        int base = decodeOffset;
        // Length is lengthSeed plus decodeOffset, e.g. -64 + 81 = 17 and -56 + 81 = 25; a sum of
        // -1 means the length is read from the table instead.
        int length = lengthSeed + base;
        int shift = 0;
        boolean lengthEncoded = length == -1;
        if (lengthEncoded) {
            int step = cursor + 115;
            nextCursor = step % 128;
            if (step % 2 != 0) {
                throw new ArithmeticException("/ by zero");
            }
            // encodedShorts serves only when encodedBytes is null; the loop below makes the same
            // choice for each character.
            if (encodedBytes == null) {
                length = (short) (encodedShorts[indexBase + offset] + base);
            } else {
                cursor = (nextCursor + 121) % 128;
                length = (byte) (encodedBytes[indexBase + offset] + base);
            }
        }
        if (length > 0) {
            // Characters are read backwards from offset + length - 2 past indexBase, one further
            // along when the length came from the table.
            int index = offset + length - 2 + indexBase;
            if (lengthEncoded) {
                cursor = (nextCursor + 17) % 128;
                shift = 1;
            }
            index += shift;
            // The first character is firstChar plus charKey; each later one adds the table value
            // plus key, XORed with mask, to the previous character.
            char c = (char) (firstChar + charKey);
            stringBuilder.append(c);
            // Runs length - 1 times, so length 1 yields only the first character, and a length of
            // zero or less yields an empty string.
            for (int p = 1; p < length; p++) {
                if (encodedBytes != null) {
                    c += (byte) (encodedBytes[index] + key) ^ mask;
                    cursor = (nextCursor + 21) % 128;
                } else {
                    c += (short) (encodedShorts[index] + key) ^ mask;
                }
                index--;
                stringBuilder.append(c);
            }
        }
        return stringBuilder.toString();
    }
}
