/*
 * Stores boolean flags on top of EncryptedDbStore. Each put or read variant decodes one of three
 * storage keys from a byte table, boxes or unboxes the value, and delegates to an inherited
 * storage method. hasAnyKey hands out a lazily created shared instance. Keys opened through openDb
 * are recorded in a list held by ServiceLocator's key store. removeKey and removeKeys take keys
 * back off that list, clear the cache and destroy the database, all under DbLock.LOCK. stepCounter
 * and sequenceIndex are static ints that most methods rewrite modulo 128, so their values depend
 * on the whole call history.
 */
package app.payment;

import app.util.BitOps2;
import app.util.StringUtil;

import com.snappydb.DB;
import com.snappydb.SnappydbException;

import java.util.List;

/**
 * Boolean flag storage built on {@link EncryptedDbStore}.
 */
public class SnappyPrefs extends EncryptedDbStore {

    /**
     * Byte table read by decodeKey. The three argument sets used in this class read the slices 0
     * to 8, 9 to 16 and 17 to 24, each walked from its high end down.
     */
    private static byte[] encodedBytes = {
            -2, 1, 19, -19, 33, -27, 5, 25, -29, -2,
            1, 19, -19, 33, -26, -9, 19, -2, 1, 19,
            -19, 33, -29, -6, 10, 0, 0, 0
    };
    /**
     * dataOffset cancels the large limitCut arguments passed to decodeKey. charSeed is added to
     * charKey to form the first char, and keyOffset is added to byteIndex to give the key length.
     */
    private static int dataOffset = 1943525749;
    private static int charSeed = -1913905988;
    private static int keyOffset = 14;
    /**
     * Read only when encodedBytes is null.
     */
    private static short[] fallbackShorts = null;

    /**
     * Created on the first successful call to hasAnyKey and returned on every later one.
     */
    private static SnappyPrefs INSTANCE = null;
    private static final String fallbackKeyA = null;
    private static final String fallbackKeyB = null;
    private static final String fallbackKeyC = null;

    /**
     * These values steer branches in hasAnyKey, decodeKey, readFlagSafe and other methods.
     */
    private static int stepCounter = 0;
    private static int sequenceIndex = 1;

    /**
     * Static synchronized, so the class lock keeps two threads from each creating an instance.
     */
    public static synchronized SnappyPrefs hasAnyKey() {
        int seqA = stepCounter;
        // seqB works out to stepCounter + 27. From 0 it is 27, which is odd, so the branch that
        // creates or returns INSTANCE runs.
        int seqB = ((seqA ^ 27 | seqA & 27) << 1) - ~-(~seqA & 27 | seqA & ~27) - 1;
        sequenceIndex = seqB % 128;
        if (seqB % 2 != 0) {
            if (INSTANCE == null) {
                INSTANCE = new SnappyPrefs();
                int temp = sequenceIndex + 8 - 1;
                stepCounter = temp % 128;
                int temp2 = temp % 2;
            }

            SnappyPrefs instance = INSTANCE;
            int temp3 = stepCounter;
            int temp4 = temp3 & 119;
            int temp5 = (temp3 ^ 119) | temp4;
            int temp6 = (temp4 & temp5) + (temp5 | temp4);
            sequenceIndex = temp6 % 128;
            int temp7 = temp6 % 2;
            return instance;
        }
        throw null;
    }

    @Override
    public byte[] openDb(String key) {
        // Holding DbLock.LOCK makes registering the key and opening the database one step
        // relative to removeKey and removeKeys, which take the same lock.
        synchronized (DbLock.LOCK) {
            this.registerKey(key);
            return super.openDb(key);
        }
    }

    public boolean putBoolean(String name, boolean value) {
        // Uses the key decoded from slice 17 to 24, which putBooleanFast, putBooleanOnce and
        // readBoolean share. The boxed value goes to the inherited putWithKey, whose result is
        // returned.
        String key = decodeKey((short) 0, (byte) 0, -1943525732, -5, 1913906096).intern();
        boolean result = putWithKey(name, key, new Boolean(value));
        int temp3 = sequenceIndex;
        int temp4 = temp3 & 25;
        int temp5 = (temp3 | 25) & ~temp4;
        int temp6 = temp4 << 1;
        int temp7 = ((temp5 | temp6) << 1) - (temp5 ^ temp6);
        stepCounter = temp7 % 128;
        int temp8 = temp7 % 2;
        return result;
    }

    public boolean putBooleanFast(String alias, boolean value) {
        // Same key as putBoolean, stored through the inherited putSafely.
        String key = decodeKey((short) 0, (byte) 0, -1943525732, -5, 1913906096).intern();
        boolean result = putSafely(alias, key, new Boolean(value));
        int temp = StringUtil.scramble(stepCounter, 95, -1, -1);
        sequenceIndex = temp % 128;
        int temp2 = temp % 2;
        return result;
    }

    public boolean putBooleanChecked(String label, boolean flag) {
        // Uses the key decoded from slice 0 to 8, which putBooleanSilently, getBoolean and
        // putBooleanLazy share. The value is stored through putChecked.
        String key = decodeKey((short) 0, (byte) 0, -1943525749, -4, 1913906097).intern();
        boolean saveResult = putChecked(label, key, new Boolean(flag));
        int temp3 = sequenceIndex;
        int temp4 = temp3 & 7;
        int temp5 = (temp3 ^ 7) | temp4;
        int temp6 = (temp4 ^ temp5) + ((temp5 & temp4) << 1);
        stepCounter = temp6 % 128;
        if (temp6 % 2 != 0) {
            throw null;
        }

        return saveResult;
    }


    public boolean putBooleanOnce(String name, boolean value) {
        // Same key as putBoolean, stored through putNoLog.
        String key = decodeKey((short) 0, (byte) 0, -1943525732, -5, 1913906096).intern();
        boolean ok = putNoLog(name, key, new Boolean(value));
        int temp = sequenceIndex & 113;
        int temp7 = ((sequenceIndex | 113) & ((temp & 113) ^ -1)) + (temp << 1);
        stepCounter = temp7 % 128;
        int temp10 = temp7 % 2;
        return ok;
    }

    public boolean putBooleanSilently(String alias, boolean newValue) {
        // Same key as putBooleanChecked, stored through putUnlogged.
        boolean result = putUnlogged(alias, decodeKey((short) 0, (byte) 0, -1943525749, -4, 1913906097).intern(), new Boolean(newValue));
        int temp3 = stepCounter;
        int temp4 = temp3 ^ 125;
        int temp5 = (temp3 & 125 | temp4) << 1;
        int temp6 = -temp4;
        int temp7 = (temp5 ^ temp6) + ((temp5 & temp6) << 1);
        sequenceIndex = temp7 % 128;
        int temp8 = temp7 % 2;
        return result;
    }

    public boolean putBooleanLenient(String id, boolean flag) {
        // Uses the key decoded from slice 9 to 16, which putBooleanCached, getDescriptorFor and
        // putBooleanStrict share.
        String key = decodeKey((short) 0, (byte) 0, -1943525740, -5, 1913906087).intern();
        boolean result = putWithKey(id, key, new Boolean(flag));
        int temp3 = stepCounter;
        int temp4 = (temp3 ^ 15 | temp3 & 15) << 1;
        int temp5 = -(~temp3 & 15 | temp3 & ~15);
        int temp6 = ((temp4 | temp5) << 1) - (temp5 ^ temp4);
        sequenceIndex = temp6 % 128;
        if (temp6 % 2 != 0) {
            return result;
        }
        int temp7 = 83 / 0;
        return result;
    }

    public boolean putBooleanCached(String name, boolean value) {
        String key = decodeKey((short) 0, (byte) 0, -1943525740, -5, 1913906087).intern();
        // Same key as putBooleanLenient, stored through putNoLog.
        boolean result = putNoLog(name, key, new Boolean(value));
        int temp3 = sequenceIndex;
        int temp4 = ((temp3 ^ 99 | temp3 & 99) << 1) - ~-(~temp3 & 99 | temp3 & ~99) - 1;
        stepCounter = temp4 % 128;
        int temp5 = temp4 % 2;
        return result;
    }

    public boolean getBoolean(String hey) {
        boolean value;
        try {
            String key = decodeKey((short) 0, (byte) 0, -1943525749, -4, 1913906097).intern();
            // Reads through getEntryOfClass with Boolean.class. Any of the three caught exception
            // kinds returns false, so a failed read and a stored false look the same to the
            // caller.
            value = getEntryOfClass(hey, key, new ErrorMessage(), Boolean.class).booleanValue();
        } catch (ErrorMessage | SnappydbException | SecurityException e) {
            return false;
        }
        int temp3 = sequenceIndex;
        int temp4 = (temp3 ^ 107) + ((temp3 & 107) << 1);
        stepCounter = temp4 % 128;
        int temp5 = temp4 % 2;
        return value;
    }

    /**
     * Adds key to the key list held by ServiceLocator's key store; openDb calls it while holding
     * DbLock.LOCK.
     */
    private void registerKey(String key) {
        int temp3 = stepCounter;
        int temp4 = temp3 & 47;
        int temp5 = -(-(temp3 | 47));
        int temp6 = (temp4 ^ temp5) + ((temp5 & temp4) << 1);
        sequenceIndex = temp6 % 128;
        int temp7 = temp6 % 2;

        // If the key list cannot be read, the key is not recorded and the stored list is left as
        // it is.
        List<String> keys;
        try {
            keys = ServiceLocator.getKeyStore().getKeys();
            int temp8 = stepCounter;
            int temp9 = BitOps2.combine(temp8 & 94, temp8 | 94, 0, 1);
            sequenceIndex = temp9 % 128;
            int temp10 = temp9 % 2;
        } catch (StoreException e) {
            return;
        }
        // The contains check keeps each key at most once in the stored list, so reopening a
        // registered key writes nothing.
        if (!keys.contains(key)) {
            int temp11 = sequenceIndex;
            int temp12 = temp11 & 5;
            int temp13 = -(-(temp11 ^ 5 | temp12));
            int temp14 = (temp12 & temp13) + (temp13 | temp12);
            stepCounter = temp14 % 128;
            int temp15 = temp14 % 2;
            keys.add(key);
            try {
                ServiceLocator.getKeyStore().setKeys(keys);
            } catch (StoreException e) {
                // the list stays as it was; the database is opened all the same
            }
            int temp16 = stepCounter;
            int temp17 = BitOps2.blend((temp16 | 72) << 1, temp16 ^ 72, 0, 1);
            sequenceIndex = temp17 % 128;
            int temp18 = temp17 % 2;
        }

        int temp19 = sequenceIndex;
        int temp20 = temp19 & 41;
        int temp21 = temp20 - ~-(-(temp19 ^ 41 | temp20)) - 1;
        stepCounter = temp21 % 128;
        if (temp21 % 2 != 0) {
            throw null;
        }
    }

    public boolean readBoolean(String name) throws SnappydbException {
        boolean value;
        try {
            String key = decodeKey((short) 0, (byte) 0, -1943525732, -5, 1913906096).intern();
            // Reads with the key shared with putBoolean and passes false to getEntryStrict. Only
            // ClassNameReporter is turned into false here; a SnappydbException reaches the caller.
            value = (Boolean) getEntryStrict(name, key, new ClassNameReporter(), false);
        } catch (ClassNameReporter e) {
            return false;
        }
        int temp3 = sequenceIndex;
        int temp4 = temp3 ^ 19;
        int temp5 = ((temp3 & 19 | temp4) << 1) - temp4;
        stepCounter = temp5 % 128;
        if (temp5 % 2 == 0) {
            return value;
        }
        int temp6 = 21 / 0;
        return value;
    }

    @Override
    public byte[] getSecret() {
        int temp = stepCounter + 81;
        sequenceIndex = temp % 128;
        int temp2 = temp % 2;

        // The secret comes from the key store held by ServiceLocator, not from the superclass.
        byte[] secret = ServiceLocator.getKeyStore().getSecret();
        int temp3 = sequenceIndex;
        int temp4 = temp3 & 117;
        int temp5 = -(-(temp3 ^ 117 | temp4));
        int temp6 = (temp4 ^ temp5) + ((temp5 & temp4) << 1);
        stepCounter = temp6 % 128;
        if (temp6 % 2 == 0) {
            return secret;
        }
        int temp7 = 83 / 0;
        return secret;
    }

    public boolean getDescriptorFor(String message) {
        boolean value;
        try {
            String key = decodeKey((short) 0, (byte) 0, -1943525740, -5, 1913906087).intern();
            // Same read as readBoolean but with the key shared with putBooleanLenient. Here a
            // SnappydbException or SecurityException becomes false instead of propagating.
            value = (Boolean) getEntryStrict(message, key, new ErrorMessage(), false);
        } catch (ErrorMessage | SnappydbException | SecurityException e) {
            return false;
        }
        int temp3 = stepCounter;
        int temp4 = temp3 & 87;
        int temp5 = ((temp3 ^ 87 | temp4) << 1) - ~-((temp3 | 87) & ~temp4) - 1;
        sequenceIndex = temp5 % 128;
        if (temp5 % 2 != 0) {
            return value;
        }
        throw null;
    }

    public boolean readFlagSafe(String name) {
        int temp = stepCounter;
        int temp2 = temp & 113;
        int temp3 = temp ^ 113 | temp2;
        // temp4 equals stepCounter + 113. From 0 it is 113, so flag1 is true and readBoolean's
        // result is returned directly.
        int temp4 = (temp2 & temp3) + (temp3 | temp2);
        sequenceIndex = temp4 % 128;
        boolean flag1 = temp4 % 2 != 0;

        boolean value;
        try {
            if (flag1) {
                return this.readBoolean(name);
            }
            value = this.readBoolean(name);
        } catch (SnappydbException | SecurityException e) {
            return false;
        }
        int temp5 = 87 / 0;
        return value;
    }

    /**
     * The whole sequence runs under DbLock.LOCK, so no openDb for another key can run between
     * the removal and the close. Order matters: the key leaves the list and the cache is cleared
     * before the database is opened and destroyed.
     */
    public void removeKey(String passphrase) throws SnappydbException {
        synchronized (DbLock.LOCK) {
            // getKey takes passphrase off the stored key list.
            this.getKey(passphrase);
            ServiceLocator.getCache().clear();
            // super.openDb is used because this.openDb would run registerKey and put the key
            // straight back on the list that was just trimmed.
            super.openDb(passphrase);
            // secondaryDb is the inherited field, and destroy runs only when it is non-null.
            DB db = secondaryDb;
            try {
                if (db != null) {
                    // If destroy throws, closeDb still runs and the SnappydbException reaches the
                    // caller while the lock is released.
                    db.destroy();
                }
            } finally {
                this.closeDb();
            }
        }
    }

    public boolean putBooleanStrict(String name, boolean value) {
        String key = decodeKey((short) 0, (byte) 0, -1943525740, -5, 1913906087).intern();
        // Same key as putBooleanLenient, stored through putSafely.
        boolean result = putSafely(name, key, new Boolean(value));
        int temp3 = stepCounter;
        int temp4 = temp3 & 29;
        int temp5 = temp3 ^ 29 | temp4;
        int temp6 = (temp4 & temp5) + (temp5 | temp4);
        sequenceIndex = temp6 % 128;
        if (temp6 % 2 != 0) {
            return result;
        }
        int temp7 = 17 / 0;
        return result;
    }

    @Override
    public void release() {
        int temp3 = stepCounter;
        int temp4 = (temp3 & 112) + (temp3 | 112);
        int temp5 = ((temp4 | 0xffffffff) << 1) - ~temp4;
        sequenceIndex = temp5 % 128;
        int temp6 = temp5 % 2;

        // Release goes to the key store held by ServiceLocator; the superclass release is not
        // called here.
        ServiceLocator.getKeyStore().release();
        int temp7 = stepCounter;
        int temp8 = temp7 & 109;
        int temp9 = temp7 | 109;
        int temp10 = (temp8 ^ temp9) + ((temp9 & temp8) << 1);
        sequenceIndex = temp10 % 128;
        int temp11 = temp10 % 2;
    }

    /**
     * Decodes a storage key from the encoded byte table.
     */
    private static String decodeKey(short shift, byte xor, int limitCut, int byteIndex, int charKey) {
        StringBuilder sb = new StringBuilder();
        int decoded = keyOffset;
        int keyLength = byteIndex + decoded;
        int charIndex = 1;
        boolean indexUse;
        // A keyLength of -1 would read the length from the table instead. The byteIndex values -5
        // and -4 used in this class give 9 and 10, so this path is not taken by them.
        if (keyLength == -1) {
            int temp = stepCounter + 101;
            sequenceIndex = temp % 128;
            int temp2 = temp % 2;
            indexUse = true;
        } else {
            indexUse = false;
        }

        if (indexUse) {
            int temp = stepCounter + 79;
            sequenceIndex = temp % 128;
            if (temp % 2 == 0) {
                throw null;
            }
            byte[] source = SnappyPrefs.encodedBytes;
            if (source != null) {
                keyLength = (byte) (source[dataOffset + limitCut] + decoded);
            } else {
                keyLength = (short) (fallbackShorts[dataOffset + limitCut] + decoded);
            }
        }

        if (keyLength > 0) {
            // With putBoolean's arguments, limitCut + dataOffset is 17 and keyLength is 9, so
            // decodeStart is 24 and eight chars are added from positions 24 down to 17. With
            // byteIndex -4 the key has 10 chars.
            int decodeStart = limitCut + keyLength - 2 + dataOffset;
            int extra;
            if (indexUse) {
                int temp = stepCounter + 113;
                sequenceIndex = temp % 128;
                int temp2 = temp % 2;
                extra = 1;
            } else {
                extra = 0;
            }
            int decodePos = decodeStart + extra;

            char base = (char) (charKey + charSeed);
            sb.append(base);

            for (; charIndex < keyLength; charIndex++) {
                int temp = stepCounter + 51;
                int temp2 = temp % 128;
                sequenceIndex = temp2;
                step:
                {
                    if (temp % 2 == 0) {
                        byte[] data = SnappyPrefs.encodedBytes;
                        int temp3 = 39 / 0;
                        if (data != null) {
                            base += (byte) (SnappyPrefs.encodedBytes[decodePos] + shift) ^ xor;
                            decodePos--;
                            break step;
                        }
                    } else if (SnappyPrefs.encodedBytes != null) {
                        // The compound assignment to a char narrows the sum back to 16 bits, so
                        // the running value wraps instead of growing as an int.
                        base += (byte) (SnappyPrefs.encodedBytes[decodePos] + shift) ^ xor;
                        decodePos--;
                        break step;
                    }
                    base += (short) (fallbackShorts[decodePos] + shift) ^ xor;
                    temp2 += 47;
                    stepCounter = temp2 % 128;
                    int temp4 = temp2 % 2;
                    decodePos--;
                }
                sb.append(base);
            }
        }
        return sb.toString();
    }

    public boolean putBooleanLazy(String name, boolean value) {
        String key = decodeKey((short) 0, (byte) 0, -1943525749, -4, 1913906097).intern();
        // Same key as putBooleanChecked, stored through putWithRetry.
        boolean result = putWithRetry(name, key, new Boolean(value));
        int temp3 = sequenceIndex;
        int temp4 = temp3 & 43;
        int temp5 = (temp3 | 43) & ~temp4;
        int temp6 = temp4 << 1;
        int temp7 = (temp5 & temp6) + (temp5 | temp6);
        stepCounter = temp7 % 128;
        int temp8 = temp7 % 2;
        return result;
    }

    /**
     * Takes key off the stored key list when present. List.remove(Object) drops only the first
     * match, and a StoreException on read or write ends the removal without reporting it.
     */
    private void getKey(String key) {
        int temp3 = stepCounter;
        int temp4 = temp3 & 17;
        int temp5 = temp4 - ~(temp3 ^ 17 | temp4) - 1;
        sequenceIndex = temp5 % 128;
        int temp6 = temp5 % 2;

        removal:
        {
            List<String> keys;
            boolean found;
            try {
                keys = ServiceLocator.getKeyStore().getKeys();
                found = keys.contains(key);
            } catch (StoreException e) {
                break removal;
            }
            if (found) {
                int temp7 = stepCounter;
                int temp8 = (temp7 ^ 16) + ((temp7 & 16) << 1);
                int temp9 = (temp8 & ~0) + (temp8 | 0xffffffff);
                sequenceIndex = temp9 % 128;
                int temp10 = temp9 % 2;
                try {
                    keys.remove(key);
                    ServiceLocator.getKeyStore().setKeys(keys);
                } catch (StoreException e) {
                    break removal;
                }
                if (temp10 == 0) {
                    throw null;
                }
                int temp11 = sequenceIndex;
                int temp12 = ((temp11 ^ 29 | temp11 & 29) << 1) - ~-(~temp11 & 29 | temp11 & ~29) - 1;
                stepCounter = temp12 % 128;
                int temp13 = temp12 % 2;
            }
            int temp14 = sequenceIndex + 108 - 1;
            stepCounter = temp14 % 128;
            int temp15 = temp14 % 2;
        }

        int temp16 = sequenceIndex;
        int temp17 = temp16 & ~85 | ~temp16 & 85;
        int temp18 = -(-((temp16 & 85) << 1));
        int temp19 = (temp17 ^ temp18) + ((temp18 & temp17) << 1);
        stepCounter = temp19 % 128;
        int temp20 = temp19 % 2;
    }


    /**
     * A null list does nothing. Each key goes through removeKey in list order. Java monitors are
     * reentrant, so taking DbLock.LOCK again inside removeKey does not block.
     */
    public void removeKeys(List<String> keys) throws SnappydbException {
        synchronized (DbLock.LOCK) {
            if (keys != null) {
                // An exception from removeKey stops the loop, so the keys after it in the list are
                // not removed.
                for (String key : keys) {
                    removeKey(key);
                }
            }
        }
    }
}
