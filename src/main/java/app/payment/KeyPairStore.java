/*
 * Persists KeyPair objects by alias through the inherited SecureWalletStore entry methods, with a
 * lazily created singleton obtained from persistMarker. Every write path funnels into storeEntry
 * under the shared DbLock.LOCK monitor, and containsKey, deleteKeyPair and hasKeyPair pass a
 * decoded name alongside the alias. Reads turn SnappydbException and SecurityException into
 * StorageException and rethrow everything through sneakyThrow, so checked exceptions leave
 * undeclared. The static counters scrambleState and scrambleIndex are stepped on most calls, and
 * their parity decides whether several methods return normally or throw.
 */
package app.payment;

import com.snappydb.SnappydbException;

import java.security.KeyPair;

public class KeyPairStore extends SecureWalletStore {

    private static final String DECODE_TAG = null;
    private static char[] decodeTable = {};
    private static int decodeOffset = 141;
    private static int scrambleState = 1;
    private static int scrambleIndex = 0;
    /**
     * Both flags start true and nothing in this class changes them, so decode takes its byte-array
     * branch whenever it decodes.
     */
    private static boolean useFirstAlias = true;
    private static boolean useSecondaryAlias = true;
    @StoreKey
    public static final String ALIAS_PRIMARY = null;
    @StoreKey
    public static final String ALIAS_SECONDARY = null;
    @StoreAlias
    public static final String ALIAS_TERTIARY = null;
    /**
     * Singleton for persistMarker; written only there, under the class lock of that static
     * synchronized method.
     */
    private static KeyPairStore instance6 = null;

    /**
     * Private so that instances come only from persistMarker; registers two decoded names with
     * StoreRegistry through chained register calls.
     */
    private KeyPairStore() {
        StoreRegistry.getInstance().register(decode(null, 127, "", null).intern())
                .register(decode(null, 127, "", null).intern());
    }

    public static synchronized KeyPairStore persistMarker() {
        KeyPairStore keyPairStore;
        // counter is scrambleIndex + 23; from the initial 0 it is 23, which is odd, so the first
        // call only checks instance6 and creates it when null.
        int counter = scrambleIndex + 24 - 1;
        scrambleState = counter % 128;
        ready:
        {
            if (counter % 2 != 0) {
                if (instance6 != null) {
                    break ready;
                }
            } else {
                KeyPairStore current = instance6;
                try {
                    // Always throws ArithmeticException.
                    int unused = 73 / 0;
                } catch (Throwable e) {
                    throw e;
                }
                if (current != null) {
                    break ready;
                }
            }
            instance6 = new KeyPairStore();
            int state = scrambleState;
            // The expression equals state + 85, so from state 23 the index becomes 108.
            scrambleIndex = (((state | 0x55) << 1) - (state ^ 0x55)) % 128;
        }
        keyPairStore = instance6;
        int index = scrambleIndex;
        // Equals index + 79 mod 128; from 108 that is 187 % 128 = 59.
        scrambleState = ((index & ~0x4f | ~index & 0x4f) + ((index & 0x4f) << 1)) % 128;
        return keyPairStore;
    }

    @Override
    public String getKeyPrefix() {
        int state = scrambleState;
        int shared = state & 0x1d;
        // Equals state + 29 mod 128.
        scrambleIndex = (((state ^ 0x1d | shared) << 1) - ((state | 0x1d) & ~shared)) % 128;
        final String preData = decode(null, 127, "", null);
        final String preDataIntern = preData.intern();
        String mPrePersistedData = preDataIntern;
        int next = scrambleState;
        int nextShared = next & 0x1b;
        int high = (next ^ 0x1b | nextShared) << 1;
        int low = -((next | 0x1b) & ~nextShared);
        // result is next + 27; the prefix is returned only when that is even, otherwise throw null
        // raises a NullPointerException.
        int result = (high ^ low) + ((low & high) << 1);
        scrambleIndex = result % 128;
        if (result % 2 == 0) {
            return mPrePersistedData;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public boolean saveKeyPair(String alias, KeyPair keyPair) {
        // Monitors are reentrant, so putKeyPair and updateKeyPair can call in here while already
        // holding DbLock.LOCK.
        synchronized (DbLock.LOCK) {
            return storeEntry(alias, keyPair);
        }
    }

    public boolean containsKey(String alias) {
        synchronized (DbLock.LOCK) {
            return containsEntry(decode(null, 127, "", null).intern(), alias);
        }
    }

    public boolean putKeyPair(String alias, KeyPair keyPair) {
        synchronized (DbLock.LOCK) {
            // Delegates to saveKeyPair, which takes the same lock again.
            return saveKeyPair(alias, keyPair);
        }
    }

    public KeyPair getKeyPair(String alias) {
        try {
            KeyPair keyPair;
            try {
                // The never-taken throw lets the catch below name the checked SnappydbException.
                if (false) {
                    throw (SnappydbException) null;
                }
                keyPair = (KeyPair) readObject(alias, new StorageException(), false);
            } catch (SnappydbException | SecurityException e) {
                throw new StorageException();
            }
            int index = scrambleIndex;
            // Equals index + 81; the key pair is returned when this is odd, and a
            // NullPointerException is raised otherwise.
            int mixed = (index & ~0x51 | ~index & 0x51) + ((index & 0x51) << 1);
            scrambleState = mixed % 128;
            if (mixed % 2 != 0) {
                return keyPair;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        } catch (Throwable thrown) {
            // sneakyThrow rethrows the same object, so StorageException and other exceptions reach
            // the caller unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    public boolean updateKeyPair(String alias, KeyPair keyPair) {
        synchronized (DbLock.LOCK) {
            return putKeyPair(alias, keyPair);
        }
    }

    public boolean deleteKeyPair(String alias) {
        synchronized (DbLock.LOCK) {
            return deleteEntry(decode(null, 127, "", null).intern(), alias);
        }
    }

    public boolean hasKeyPair(String alias) {
        synchronized (DbLock.LOCK) {
            return hasEntry(decode(null, 127, "", null).intern(), alias);
        }
    }

    // Reverses the encoded input and maps each element through decodeTable.
    private static String decode(int[] eArray, int xValue, String TConstant, String rArray) {
        try {
            Object charSource = rArray;
            Object byteSource = TConstant;
            // Only an even counter (scrambleState + 99) decodes; an odd one ends in the
            // NullPointerException from throw null below.
            int counter = scrambleState + 99;
            scrambleIndex = counter % 128;
            if (counter % 2 == 0) {
                char[] r = (char[]) (rArray != null ? rArray.toCharArray() : charSource);
                if (TConstant != null) {
                    int step = scrambleIndex + 1;
                    scrambleState = step % 128;
                    byteSource = TConstant.getBytes("");
                }
                byte[] TRecord = (byte[]) byteSource;
                char[] cRef = decodeTable;
                int dOffset = decodeOffset;
                int minCodeLen = 0;
                // Because both flags stay true, this byte path is the one used, and the two loops
                // after it are not reached.
                if (useSecondaryAlias == true) {
                    int step = scrambleState + 113;
                    scrambleIndex = step % 128;
                    int tValue = TRecord.length;
                    char[] data = new char[tValue];
                    for (; minCodeLen < tValue; minCodeLen++) {
                        int loopStep = scrambleState + 99;
                        scrambleIndex = loopStep % 128;
                        // Output element i comes from the byte at length - 1 - i, offset by xValue
                        // into decodeTable and then lowered by decodeOffset.
                        data[minCodeLen] = (char) (cRef[TRecord[tValue - 1 - minCodeLen] + xValue] - dOffset);
                    }
                    String decodedValue = new String(data);
                    int endStep = scrambleIndex + 71;
                    scrambleState = endStep % 128;
                    return decodedValue;
                }
                if (useFirstAlias == true) {
                    int step = scrambleIndex + 61;
                    scrambleState = step % 128;
                    int tValue = r.length;
                    char[] data = new char[tValue];
                    for (; minCodeLen < tValue; minCodeLen++) {
                        // Unlike the byte path, xValue is subtracted here before indexing.
                        data[minCodeLen] = (char) (cRef[r[tValue - 1 - minCodeLen] - xValue] - dOffset);
                    }
                    return new String(data);
                }
                int tValue = eArray.length;
                char[] data = new char[tValue];
                for (; minCodeLen < tValue; minCodeLen++) {
                    data[minCodeLen] = (char) (cRef[eArray[tValue - 1 - minCodeLen] - xValue] - dOffset);
                }
                return new String(data);
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public String getStoredValue() {
        try {
            String decodeValueTempHolder;
            try {
                if (false) {
                    throw (SnappydbException) null;
                }
                decodeValueTempHolder = readValue(decode(null, 127, "", null).intern(),
                        new com.cysafen.cbp.generic.common.model.ValueReadException(), String.class);
            } catch (SnappydbException | SecurityException e) {
                throw new StorageException();
            }
            int index = scrambleIndex;
            // Equals index + 45 mod 128.
            scrambleState = ((index ^ 0x2e) + ((index & 0x2e) << 1) - 1) % 128;
            return decodeValueTempHolder;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * T is inferred as RuntimeException at each call site, so checked throwables pass without a
     * throws clause; the declared return type only lets callers write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
