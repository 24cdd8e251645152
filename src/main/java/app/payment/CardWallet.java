/*
 * Keeps a single PaymentSetup for the wallet, returned by the getInstance singleton, and loads it
 * lazily from the encrypted store under a key built by decodeString. Each bind, match and has
 * method takes DbLock.LOCK, makes sure cardModel is loaded through getCardModel, and sets either
 * the model class or the payment mode on it. The bind methods then write the model back with
 * checkCurrentCard, and the others compare it with the stored copy through matchesClass or
 * matchesMode. loadCardsAsync rebuilds the model's label, entries and entry types from
 * ServiceLocator repositories on a background task. The static counters stateCounter and lastState
 * change in most methods, and their parity picks some branches, including which key string is
 * used.
 */
package app.payment;

import com.cysafen.cbp.generic.common.model.PaymentSetup;
import com.cysafen.cbp.wallet.common.model.PaymentMode;
import com.snappydb.SnappydbException;

import java.util.ArrayList;

/**
 * Holds the cached PaymentSetup for the wallet; every read or change of cardModel happens while
 * holding DbLock.LOCK.
 */
public class CardWallet extends EncryptedDbStore {
    private PaymentSetup cardModel;

    /**
     * Callers that go through this method get a non-null model: if reading fails, an empty
     * PaymentSetup is cached instead, so later calls reuse it rather than reading the store again.
     */
    private PaymentSetup getCardModel() {
        synchronized (DbLock.LOCK) {
            if (cardModel == null) {
                try {
                    cardModel = fetchCardModel();
                } catch (SnappydbException | MessageDecoder e) {
                    cardModel = new PaymentSetup();
                }
            }
            return cardModel;
        }
    }

    private static final String tagPrimary = null;
    private static final String tagSecondary = null;
    // Encoded character tables read by decodeString
    private static byte[] encodedBytes = {-106, 118, -100, -90, 89, -114, -119, -74, 87, -118, -101, -92, -99, -4, -2, -38, -5, -17, 9, -7, -12, 3, 34, -53, 1, -4, 41, -54, -3, 14, -9};
    /**
     * Added to the start position in decodeString to index the encoded tables.
     */
    private static int indexBase = 1486065190;
    /**
     * Added to firstChar in decodeString to give the first character of the result.
     */
    private static int charBase = 944424557;
    // Counters updated along the control flow; their parity selects some branches
    private static int stateCounter = 1;
    /**
     * Added to the length argument in decodeString, and to the table value when the length is read
     * from the table.
     */
    private static int decodeOffset = 118;
    private static int lastState;
    private static short[] encodedShorts;

    public void loadCardsAsync() {
        TaskRunner.runInAsyncTask(new Runnable() {
            @Override
            public void run() {
                // The whole refresh runs under the shared lock, so bind and match calls never see
                // a half-rebuilt model.
                synchronized (DbLock.LOCK) {
                    try {
                        // Makes sure cardModel is loaded before peekCardModel reads the field
                        // directly, since peekCardModel does not load it.
                        loadCardModel(CardWallet.this);
                        String ref = ServiceLocator.getCardDirectory().getCurrentReference();
                        peekCardModel(CardWallet.this).setLabel(ref);
                        CardRecord6 entry = ServiceLocator.getRequestRepository().getKey(ref);
                        if (entry == null) {
                            // A reference with no stored record goes to the catch below, which
                            // clears the label and the entries.
                            throw new ApiParseException(ref);
                        }
                        // With a bank name, the entries become all cards of that bank's
                        // descriptor; otherwise the single record is the only entry.
                        if (entry.hasBankName()){
                            CardInfo2 bankInfo =ServiceLocator.getRequestRepository().getDescriptor(entry.getBankName());
                            peekCardModel(CardWallet.this).setEntries(bankInfo.getCards());
                        }
                        else{
                            peekCardModel(CardWallet.this).setEntry(entry);
                        }

                        // Entry types are cleared and rebuilt from the holder name of each current
                        // entry, so types of removed entries do not remain.
                        peekCardModel(CardWallet.this).clearEntryTypes();

                        for (CardRecord6 entryType :peekCardModel(CardWallet.this).getEntries()){
                            Class<? extends CardSettings> type = ServiceLocator.getRequestRepository().getItemType(entryType.getHolderName());
                            peekCardModel(CardWallet.this).putEntryType(entryType.getHolderName(),type);
                        }

                    } catch (ClassNameMessageB | ApiParseException e) {
                        // After a failure the label is null and the entries are an empty list, so
                        // the model is left in a defined empty state.
                        peekCardModel(CardWallet.this).setLabel((String) null);
                        peekCardModel(CardWallet.this).setEntries(new ArrayList<CardRecord6>());
                    }
                    // Runs on both the success and the failure path; its result is not used here.
                    hasPendingCard(CardWallet.this);
                }
            }
        });
        int i = stateCounter + 77;
        lastState = i % 128;
    }

    @Override
    public void release() {
        synchronized (DbLock.LOCK) {
            try {
                ServiceLocator.getCardIndex().reset();
                openKeyPrefixDb();
                try {
                    if (getSecondaryDb() != null) {
                        getSecondaryDb().destroy();
                    }
                } finally {
                    closeDb();
                }
            } catch (SnappydbException e) {
            }
        }
    }

    public PaymentSetup fetchCardModel() throws SnappydbException, MessageDecoder {
        // Reads the object stored under the decoded key and decodes it with a new MessageDecoder.
        PaymentSetup paymentSetup = (PaymentSetup) getPrefixedStrict(decodeString((short) 119, (byte) 0, -1486065190, -119, -944424487).intern(), new MessageDecoder(), false);
        int i = lastState + 121;
        stateCounter = i % 128;
        if (i % 2 != 0) {
            return paymentSetup;
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Sets the class on the in-memory model and persists it; the returned flag is whatever
     * checkCurrentCard reports.
     */
    public boolean bindCardClass(Class<?> cls) {
        boolean z;
        synchronized (DbLock.LOCK) {
            getCardModel();
            cardModel.setModelClass(cls);
            z = checkCurrentCard();
        }
        return z;
    }

    public static synchronized CardWallet getInstance() {
        int i = lastState + 35;
        stateCounter = i % 128;
        if (i % 2 == 0) {
            try {
                throw null;
            } catch (Throwable th) {
                throw th;
            }
        }
        // Created only on the first call; getInstance is static synchronized, so concurrent first
        // calls build a single instance.
        if (instance == null) {
            instance = new CardWallet();
            stateCounter = (lastState + 93) % 128;
        }
        CardWallet cardWallet = instance;
        int i2 = lastState + 13;
        stateCounter = i2 % 128;
        if (i2 % 2 != 0) {
            return cardWallet;
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Changes the model in memory without writing it, then compares it with the stored copy
     * through matchesClass; hasClass does the same with matchesMode.
     */
    public boolean matchesCardClass(Class<?> cls) {
        synchronized (DbLock.LOCK) {
            getCardModel();
            cardModel.setModelClass(cls);

            return matchesStoredToken();
        }
    }

    public boolean hasClass(Class<?> cls) {
        synchronized (DbLock.LOCK) {
            getCardModel();
            cardModel.setModelClass(cls);

            return matchesAltToken();
        }
    }

    /**
     * Same pattern as matchesCardClass but sets the payment mode; the change stays unsaved.
     */
    public boolean matchesCardMode(PaymentMode mode) {
        synchronized (DbLock.LOCK) {
            getCardModel();
            cardModel.setPaymentMode(mode);

            return matchesStoredToken();
        }
    }

    public boolean hasMode(PaymentMode mode) {
        synchronized (DbLock.LOCK) {
            getCardModel();
            cardModel.setPaymentMode(mode);
            return matchesAltToken();
        }
    }

    public boolean bindMode(PaymentMode paymentMode) {
        synchronized (DbLock.LOCK) {
            getCardModel();
            cardModel.setPaymentMode(paymentMode);
            return checkCurrentCard();
        }
    }

    private boolean matchesStoredToken() {
        int i = (lastState + 79) % 128;
        stateCounter = i;
        int i2 = i % 2;
        boolean matchesClass = matchesClass(decodeString((short) 119, (byte) 0, -1486065190, -119, -944424487).intern(), this.cardModel);
        int i3 = (lastState + 101) % 128;
        stateCounter = i3;

        if (i3 % 2 != 0) {
            return matchesClass;
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    private boolean matchesAltToken() {
        int i = (lastState + 47) % 128;
        stateCounter = i;
        int i2 = i % 2;
        boolean matchesMode = matchesMode(decodeString((short) 119, (byte) 0, -1486065190, -119, -944424487).intern(), this.cardModel);
        int i3 = stateCounter + 3;
        lastState = i3 % 128;

        return matchesMode;
    }

    /**
     * Parity of stateCounter + 111 picks the key: with the initial stateCounter of 1 the sum is
     * 112, which is even, so the write uses the same key that fetchCardModel reads.
     */
    private boolean checkCurrentCard() {
        int i = stateCounter + 111;
        lastState = i % 128;

        return putWithPrefix((i % 2 == 0 ? decodeString((short) 119, (byte) 0, -1486065190, -119, -944424487) : decodeString((short) 111, (byte) 0, -1486065190, 87, -944424487)).intern(), cardModel);
    }

    @Override
    public String getKeyPrefix() {
        int i = lastState + 13;
        stateCounter = i % 128;

        // Parity of lastState + 13 picks one of two decoded prefixes; with lastState 0 the sum is
        // 13, which is odd, so the first call is chosen.
        return (i % 2 != 0 ? decodeString((short) 4, (byte) 0, -1486065178, -119, -944424455) : decodeString((short) 3, (byte) 1, -1486065178, 10, -944424455)).intern();
    }

    @Override
    public byte[] getSecret() {
        int i = stateCounter;
        lastState = (i + 33) % 128;

        // A new empty array is returned on every call.
        byte[] bArr = new byte[0];
        lastState = (i + 21) % 128;
        return bArr;
    }

    private static CardWallet instance;

    public static PaymentSetup peekCardModel(CardWallet wallet) {
        int i = stateCounter + 25;
        lastState = i % 128;
        boolean z = i % 2 != 0;
        // Reads the field directly, without locking or loading, so it is null until getCardModel
        // has run.
        PaymentSetup paymentSetup = wallet.cardModel;
        if (z) {
            int i2 = 48 / 0;
        }

        return paymentSetup;
    }

    public static PaymentSetup loadCardModel(CardWallet wallet) {
        int i = stateCounter + 97;
        lastState = i % 128;
        int i2 = 4;
        int i3 = i % 2 != 0 ? 13 : 4;
        // Static bridge to the private getCardModel, used by the anonymous task in loadCardsAsync.
        PaymentSetup cardModel2 = wallet.getCardModel();
        if (i3 != 4) {
            i2 = 37 / 0;
        }

        return cardModel2;
    }

    public static boolean hasPendingCard(CardWallet wallet) {
        int i = lastState + 37;
        stateCounter = i % 128;
        int i2 = i % 2;
        // Static bridge to the private matchesStoredToken for the same task.
        boolean hasPendingCard = wallet.matchesStoredToken();
        int i3 = lastState + 55;
        stateCounter = i3 % 128;
        int i4 = 29;
        if (i3 % 2 == 0) {
            i4 = 71;
        }
        if (i4 == 29) {
            return hasPendingCard;
        }
        try {
            int i5 = 34 / 0;
            return hasPendingCard;
        } catch (Throwable th) {
            throw th;
        }
    }

    // Rebuilds a string from the encoded tables
    private static String decodeString(short step, byte mask, int start, int length, int firstChar) {
        // Starts the result with the character firstChar + charBase, then adds each further
        // character as the previous one plus (table value at pos + step) XOR mask, walking pos
        // downward through the table.
        StringBuilder builder = new StringBuilder();
        int offset = decodeOffset;
        int count = length + offset;
        int shift = 0;
        int index = 1;
        // A computed length of exactly -1 means the real length is read from the table at
        // indexBase + start plus decodeOffset.
        boolean countFromTable = count == -1;
        if (countFromTable) {
            int state = lastState;
            int i = state + 63;
            stateCounter = i % 128;
            if (i % 2 == 0) {
                try {
                    throw null;
                } catch (Throwable th) {
                    throw th;
                }
            }
            byte[] bytes = encodedBytes;
            if (bytes != null) {
                byte value = (byte) (bytes[indexBase + start] + offset);
                int i2 = state + 83;
                stateCounter = i2 % 128;
                count = value;
            } else {
                count = (short) (encodedShorts[indexBase + start] + offset);
            }
        }
        // A length of zero or less returns an empty string.
        if (count > 0) {
            int i = stateCounter + 121;
            int state = i % 128;
            lastState = state;
            // Index of the last table value used; reading starts there, one higher when the length
            // came from the table, and moves downward.
            int end = start + count - 2 + indexBase;
            if (countFromTable) {
                int i2 = state + 77;
                stateCounter = i2 % 128;
                shift = 1;
            } else {
                state += 59;
                stateCounter = state % 128;
            }
            int pos = end + shift;
            char c = (char) (firstChar + charBase);
            builder.append(c);
            for (; index < count; index++) {
                byte[] bytes = encodedBytes;
                int next;
                short value;
                if (bytes != null) {
                    int i3 = lastState + 121;
                    stateCounter = i3 % 128;
                    next = pos - 1;
                    value = (byte) (bytes[pos] + step);
                } else {
                    short[] shorts = encodedShorts;
                    next = pos - 1;
                    value = (short) (shorts[pos] + step);
                }
                // Each character builds on the previous one, so a wrong step or mask changes every
                // character after it.
                c += value ^ mask;
                pos = next;
                builder.append(c);
            }
        }
        return builder.toString();
    }

    /** The stored setup of the wallet; null when none is stored or it cannot be read. */
    public PaymentSetup fetchValue() {
        try {
            return fetchCardModel();
        } catch (SnappydbException | MessageDecoder e) {
            return null;
        }
    }

    /** Whether the wallet's setup is stored and complete. */
    public boolean isReady() {
        // Reads the store again on each call rather than using the cached cardModel, so unsaved
        // in-memory changes are not seen.
        PaymentSetup setup = fetchValue();
        return setup != null && setup.isComplete();
    }
}
