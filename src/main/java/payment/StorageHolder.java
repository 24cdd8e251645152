package payment;

import app.payment.AnalyticsAction;
import app.payment.ServiceLocator;
import app.payment.Channel;
import app.payment.EncryptedDbStore;
import app.payment.StorageException;
import app.payment.CharCipher;
import app.payment.EventBuilder;
import app.payment.DbLock;
import app.payment.DecodeException;
import app.payment.RetryPolicy2;
import app.payment.SuccessResponder;
import androidx.annotation.Keep;
import app.payment.EncryptedDbStore;

import com.cysafen.cbp.application.Failure;
import com.snappydb.SnappydbException;

import java.util.function.BooleanSupplier;

public class StorageHolder extends EncryptedDbStore {

    private static StorageHolder instance;
    private final RetryPolicy2 taskQueue = new RetryPolicy2();

    public boolean persistFallback(final byte[] backupData) {

        if (taskQueue.isReady()) {
            taskQueue.execute(new BooleanSupplier() {
                @Override
                public boolean getAsBoolean() {
                    return saveBytesAlt(StorageHolder.this, backupData);
                }
            });
            return true;
        } else {
            final boolean result = putBytesAlt(backupData);
            if (result) {
                taskQueue.release();
                return true;
            } else {
                // step the retry strategy and try again
                taskQueue.acquire();
                persistFallback(backupData);
                return true;
            }
        }
    }

    public boolean checkPersist(final byte[] backupData) {
        try {
            if (taskQueue.isReady()) {
                taskQueue.execute(new BooleanSupplier() {
                    @Override
                    public boolean getAsBoolean() {
                        return saveBytesAlt(StorageHolder.this, backupData);
                    }
                });
                return true;
            } else {
                final boolean result = putBytesAlt(backupData);
                if (result) {
                    taskQueue.release();
                    return true;
                } else {
                    taskQueue.acquire();
                    checkPersist(backupData);
                    return true;
                }
            }
        } catch (final DecodeException decodeException) {
            Failure failure = new Failure(Failure.Type.DB_RETRY_STRATEGY, decodeException.getMessage());
            EventBuilder.createRequest(Channel.ERROR, AnalyticsAction.RETRY).withFailure(failure).send();
            new SuccessResponder().notifyFailure(failure);
            return false;
        }
    }

    public static synchronized StorageHolder getInstance() {
        if (instance == null) {
            instance = new StorageHolder();
        }
        return instance;
    }

    public boolean retryPrimary() {
        try {
            if (taskQueue.isReady()) {
                taskQueue.execute(new BooleanSupplier() {
                    @Override
                    public boolean getAsBoolean() {
                        return saveDefault(StorageHolder.this);
                    }
                });
                return true;
            } else {
                final boolean result = putDefault();
                if (result) {
                    taskQueue.release();
                    return true;
                } else {
                    taskQueue.acquire();
                    retryPrimary();
                    return true;
                }
            }
        } catch (DecodeException decodeException) {
            return false;
        }
    }

    public boolean retryBackup() {
        if (taskQueue.isReady()) {
            taskQueue.execute(new BooleanSupplier() {
                @Override
                public boolean getAsBoolean() {
                    return saveDefault(StorageHolder.this);
                }
            });
            return true;
        } else {
            final boolean result = putDefault();
            if (result) {
                taskQueue.release();
                return true;
            } else {
                taskQueue.acquire();
                retryBackup();
                return true;
            }
        }
    }

    public boolean persistRetry(final byte[] data) {
        if (taskQueue.isReady()) {
            taskQueue.execute(new BooleanSupplier() {
                @Override
                public boolean getAsBoolean() {
                    return saveBytes(StorageHolder.this, data);
                }
            });
            return true;
        } else {
            final boolean result = putBytes(data);
            if (result) {
                taskQueue.release();
                return true;
            } else {
                taskQueue.acquire();
                persistRetry(data);
                return true;
            }
        }
    }

    private boolean putDefault() {
        synchronized (DbLock.LOCK) {
            try {
                openStore();
                deleteEntry(getPrimaryDb(), getStoreName(), decode((byte) 37, "", 23).intern());
                closePrimary();
                return true;
            } catch (SnappydbException e) {
                return false;
            }
        }
    }

    public byte[] load() throws SnappydbException, StorageException {
        try {
            synchronized (DbLock.LOCK) {
                try {
                    openStore();
                    if (primaryDb.exists(decode((byte) 37, "", 23).intern())) {
                        return primaryDb.getBytes(decode((byte) 37, "", 23).intern());
                    } else {
                        throw new StorageException();
                    }
                } finally {
                    closePrimary();
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private boolean putBytes(final byte[] data) {
        synchronized (DbLock.LOCK) {
            try {
                openStore();
                primaryDb.put(decode((byte) 124, "", 25).intern(), data);
                closePrimary();
                return true;
            } catch (final SnappydbException e) {
                return false;
            }
        }
    }

    public boolean retryFallback() {
        if (taskQueue.isReady()) {
            taskQueue.execute(new BooleanSupplier() {
                @Override
                public boolean getAsBoolean() {
                    return saveDefaultAlt(StorageHolder.this);
                }
            });
            return true;
        } else {
            boolean result = putDefaultAlt();
            if (result) {
                taskQueue.release();
                return result;
            } else {
                taskQueue.acquire();
                retryFallback();
                return true;
            }
        }
    }

    public boolean retryAlt() {
        try {
            if (taskQueue.isReady()) {
                taskQueue.execute(new BooleanSupplier() {
                    @Override
                    public boolean getAsBoolean() {

                        return saveDefaultAlt(StorageHolder.this);
                    }
                });
                return true;
            } else {
                boolean result = putDefaultAlt();
                if (!result) {
                    taskQueue.acquire();
                    retryAlt();
                    return true;
                } else {
                    taskQueue.release();
                    return result;
                }
            }
        } catch (DecodeException decodeException) {
            return false;
        }
    }

    public boolean retryDefaultAlt() {
        try {
            if (taskQueue.isReady()) {
                taskQueue.execute(new BooleanSupplier() {
                    @Override
                    public boolean getAsBoolean() {
                        return saveDefaultAlt(StorageHolder.this);
                    }
                });
                return true;
            } else {
                final boolean result = putDefaultAlt();
                if (result) {
                    taskQueue.release();
                    return true;
                } else {
                    taskQueue.acquire();
                    retryDefaultAlt();
                    return true;
                }
            }
        } catch (DecodeException decodeException) {
            Failure failure = new Failure(Failure.Type.DB_RETRY_STRATEGY, decodeException.getMessage());
            EventBuilder.createRequest(Channel.ERROR, AnalyticsAction.RETRY).withFailure(failure).send();
            new SuccessResponder().notifyFailure(failure);
        }
        return false;
    }

    private boolean putBytesAlt(final byte[] data) {
        synchronized (DbLock.LOCK) {
            try {
                openStore();
                primaryDb.put(decode((byte) 37, "", 23).intern(), data);
                closePrimary();
                return true;
            } catch (SnappydbException e) {
                return false;
            }
        }
    }

    public boolean persist(final byte[] backupData) {
        try {
            if (taskQueue.isReady()) {
                taskQueue.execute(new BooleanSupplier() {
                    @Override
                    public boolean getAsBoolean() {
                        return saveBytes(StorageHolder.this, backupData);
                    }
                });
            } else {
                final boolean result = putBytes(backupData);
                if (result) {
                    taskQueue.release();
                    return result;
                } else {
                    taskQueue.acquire();
                    persist(backupData);
                }
            }
        } catch (final DecodeException decodeException) {
            Failure failure = new Failure(Failure.Type.DB_RETRY_STRATEGY, decodeException.getMessage());
            EventBuilder.createRequest(Channel.ERROR, AnalyticsAction.RETRY).withFailure(failure).send();
            new SuccessResponder().notifyFailure(failure);
            return false;
        }
        return true;
    }

    public boolean persistPrimary(final byte[] data) {
        try {
            if (taskQueue.isReady()) {
                taskQueue.execute(new BooleanSupplier() {
                    @Override
                    public boolean getAsBoolean() {
                        return saveBytes(StorageHolder.this, data);
                    }
                });
            } else {
                boolean result = putBytes(data);
                if (result) {
                    taskQueue.release();
                    return result;
                } else {
                    taskQueue.acquire();
                    persistPrimary(data);
                }
            }
        } catch (DecodeException decodeException) {
            return false;
        }
        return true;
    }

    public static boolean saveBytesAlt(StorageHolder storage, byte[] data) {
        return storage.putBytesAlt(data);
    }

    public byte[] loadFallback() throws SnappydbException, StorageException {
        try {
            synchronized (DbLock.LOCK) {
                try {
                    openStore();
                    if (primaryDb.exists(decode((byte) 124, "", 25).intern())) {
                        return primaryDb.getBytes(decode((byte) 124, "", 25).intern());
                    } else {
                        throw new StorageException();
                    }
                } finally {
                    closePrimary();
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public String getStoreName() {
        return decode((byte) 96, "", 16).intern();
    }

    public boolean retryDefault() {
        try {
            if (taskQueue.isReady()) {
                taskQueue.execute(new BooleanSupplier() {
                    @Override
                    public boolean getAsBoolean() {
                        return saveDefault(StorageHolder.this);
                    }
                });
                return true;
            } else {
                final boolean result = putDefault();
                if (!result) {
                    taskQueue.acquire();
                    retryDefault();
                    return true;
                } else {
                    taskQueue.release();
                    return result;
                }
            }
        } catch (DecodeException decodeException) {
            Failure failure = new Failure(Failure.Type.DB_RETRY_STRATEGY, decodeException.getMessage());
            EventBuilder.createRequest(Channel.ERROR, AnalyticsAction.RETRY).withFailure(failure).send();
            new SuccessResponder().notifyFailure(failure);
        }
        return false;
    }

    public boolean persistBackup(byte[] data) {
        try {
            if (taskQueue.isReady()) {
                taskQueue.execute(new BooleanSupplier() {
                    @Override
                    public boolean getAsBoolean() {
                        return saveBytesAlt(StorageHolder.this, data);
                    }
                });
                return true;
            } else {
                final boolean result = putBytesAlt(data);
                if (result) {
                    taskQueue.release();
                    return result;
                } else {
                    taskQueue.acquire();
                    persistBackup(data);
                    return true;
                }
            }
        } catch (DecodeException decodeException) {
            return false;
        }
    }

    public static boolean saveBytes(StorageHolder storage, byte[] data) {
        return storage.putBytes(data);
    }

    public static boolean saveDefault(StorageHolder storage) {
        return storage.putDefault();
    }

    public static boolean saveDefaultAlt(StorageHolder storage) {
        return storage.putDefaultAlt();
    }

    private boolean putDefaultAlt() {
        synchronized (DbLock.LOCK) {
            try {
                openStore();
                deleteEntry(getPrimaryDb(), getStoreName(), decode((byte) 124, "", 25).intern());
                closePrimary();
                return true;
            } catch (SnappydbException e) {
                return false;
            }
        }
    }

    @Override
    public byte[] getSecret() {
        return ServiceLocator.getSecretProvider().getSecret();
    }

    @Override
    public void release() {
        ServiceLocator.getSecretProvider().release();
    }

    private static char[] decodeTable = new char[]{};
    private static char decodeShift = '\u0005';

    // Pairwise substitution through the lookup table; equal pairs are only shifted back.
    private static String decode(byte offsetArg, String obfuscated, int length) {

        char[] input = obfuscated != null ? obfuscated.toCharArray() : null;

        char[] table = decodeTable;
        char shift = decodeShift;
        char[] result = new char[length];
        if (length % 2 != 0) {
            result[--length] = (char) (input[length] - offsetArg);
        }
        if (length > 1) {
            for (int index = 0; index < length; index += 2) {
                char currentChar = input[index];
                char nextChar = input[index + 1];

                if (currentChar == nextChar) {
                    result[index] = (char) (currentChar - offsetArg);
                    result[index + 1] = (char) (nextChar - offsetArg);
                } else {
                    int primaryRowIndex = CharCipher.divide(currentChar, shift);
                    int primaryColIndex = CharCipher.remainder(currentChar, shift);

                    int secondaryRowIndex = CharCipher.divide(nextChar, shift);
                    int secondaryColIndex = CharCipher.remainder(nextChar, shift);

                    if (primaryColIndex == secondaryColIndex) {
                        primaryRowIndex = CharCipher.wrapIndex(primaryRowIndex, shift);
                        secondaryRowIndex = CharCipher.wrapIndex(secondaryRowIndex, shift);

                        primaryRowIndex = CharCipher.scaleAndAdd(primaryRowIndex, primaryColIndex, shift);
                        secondaryRowIndex = CharCipher.scaleAndAdd(secondaryRowIndex, secondaryColIndex, shift);

                        result[index] = table[primaryRowIndex];
                        result[index + 1] = table[secondaryRowIndex];
                    } else if (primaryRowIndex == secondaryRowIndex) {
                        primaryColIndex = CharCipher.wrapIndex(primaryColIndex, shift);
                        secondaryColIndex = CharCipher.wrapIndex(secondaryColIndex, shift);

                        primaryRowIndex = CharCipher.scaleAndAdd(primaryRowIndex, primaryColIndex, shift);
                        secondaryRowIndex = CharCipher.scaleAndAdd(secondaryRowIndex, secondaryColIndex, shift);

                        result[index] = table[primaryRowIndex];
                        result[index + 1] = table[secondaryRowIndex];
                    } else {
                        int newPrimaryIndex = CharCipher.scaleAndAdd(primaryRowIndex, secondaryColIndex, shift);
                        int newSecondaryIndex = CharCipher.scaleAndAdd(secondaryRowIndex, primaryColIndex, shift);

                        result[index] = table[newPrimaryIndex];
                        result[index + 1] = table[newSecondaryIndex];
                    }
                }
            }
        }
        return new String(result);
    }

    // Lets checked store exceptions propagate without being declared.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Keep
    private static final String keyA = null;
    @Keep
    private static final String keyB = null;
    private static final String keyC = null;

}
