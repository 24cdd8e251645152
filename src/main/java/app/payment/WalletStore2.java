/*
 * Persists payment cards for a wallet on top of EncryptedDbStore. Card records, reference-pair
 * lists, settings classes, attribute maps, model names and metadata are each stored per account
 * name under a key built by decodeString. Lists that span cards, such as card ids, pending ids and
 * the key bytes, are kept in the card index obtained from ServiceLocator. Read-modify-write
 * sequences run while holding DbLock.LOCK, and writes that change cards usually end with a
 * notifyChanged call on the sync notifier. Wrapped byte blobs go through StoreCipher into the
 * secondary database, and StorageGate decides whether such a write is queued or run now and
 * retried. Record lists are merged with the stored list, trimmed to the operation's limit, and
 * mirrored into a flat list of reference pairs; dated entries in that list drive release and
 * pruning.
 */
package app.payment;

import app.util.ArithmeticUtil;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.usecase.lifecycle.provide.metadata.model.Metadata;
import com.cysafen.cbp.usecase.lifecycle.provide.metadata.model.MetadataKey;
import com.cysafen.cbp.wallet.common.model.CardStatus;
import com.cysafen.cbp.wallet.common.model.ModelConfig;
import com.snappydb.SnappydbException;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

public class WalletStore2 extends EncryptedDbStore implements KeyRepository {

    private static final String KEY_PREFIX = null;
    private static final String KEY_SUFFIX = null;
    private static final String TYPE_TAG = null;

    protected static final String VALUE_TAG = null;
    protected static final String LIST_TAG = null;
    protected static final String NAME_TAG = null;
    protected static final String PATH_TAG = null;
    protected static final String NAME_TAG2 = null;

    /**
     * The key table and seed that decodeString combines to build every storage key and name used
     * in this class.
     */
    private static char[] xorKey = {};
    private static long xorSeed = 3027556020981986659L;

    /**
     * Singleton created lazily by getInstance. The method is synchronized on the class, so
     * concurrent first calls still create only one instance.
     */
    private static KeyRepository instance;

    /**
     * Registers three decoded names with the key registry when the store is built. The first is
     * the secondary-database key used by storeBytes and readData. The other two are the lists that
     * removeByName empties.
     */
    public WalletStore2() {
        ServiceLocator.getKeyRegistry()
                .addKey(decodeString(6, 0, '\0').intern())
                .addKey(decodeString(7, 6, '\uc817').intern())
                .addKey(decodeString(7, 13, '\0').intern());
    }

    public static synchronized KeyRepository getInstance() {
        if (instance == null) {
            instance = new WalletStore2();
        }
        return instance;
    }

    /**
     * A static bridge that lets the deferred suppliers call the private storeBytes on a given
     * store from inside an anonymous class.
     */
    public static boolean storeBytesFor(WalletStore2 store, CardRecord6 data, byte[] wrappedKey, byte[] encrypted) {
        return store.storeBytes(data, wrappedKey, encrypted);
    }

    /**
     * A static bridge to the private hasEntries, used by the deferred suppliers in isDeletable,
     * isRemovable and isLocked.
     */
    public static boolean hasEntriesFor(WalletStore2 store, CardRecord6 request) {
        return store.hasEntries(request);
    }

    // Retry pattern: while the gate is deferring, the work is queued; otherwise a failed attempt is recorded and retried.
    @Override
    public boolean verifySignature(CardRecord6 data, byte[] pubKey, byte[] sig) {
        // Returns true when the work is deferred, and also after a failed attempt once the nested
        // call returns. It returns the stored result only when the direct write succeeds. A
        // DecodeException raised anywhere in the block gives false.
        try {
            if (StorageGate.isDeferred()) {
                StorageGate.defer(() -> storeBytesFor(this, data, pubKey, sig));
            } else {
                boolean stored = storeBytes(data, pubKey, sig);
                if (stored) {
                    StorageGate.onSuccess();
                    return stored;
                }
                StorageGate.onFailure();
                // The result of the nested call is not used. The loop ends when a store succeeds,
                // the gate starts deferring, or an exception is thrown.
                verifySignature(data, pubKey, sig);
            }
        } catch (DecodeException e) {
            return false;
        }
        return true;
    }

    /**
     * The same gate-and-retry flow as verifySignature, with the inputs named wrappedKey and
     * encrypted. It also reports a DecodeException instead of only returning false.
     */
    @Override
    public boolean verifyMac(CardRecord6 data, byte[] wrappedKey, byte[] encrypted) {
        try {
            if (StorageGate.isDeferred()) {
                StorageGate.defer(new BooleanSupplier() {
                    @Override
                    public boolean getAsBoolean() {
                        return storeBytesFor(WalletStore2.this, data, wrappedKey, encrypted);
                    }
                });
            } else {
                boolean stored = storeBytes(data, wrappedKey, encrypted);
                if (stored) {
                    StorageGate.onSuccess();
                    return stored;
                }
                StorageGate.onFailure();
                verifyMac(data, wrappedKey, encrypted);
            }
        } catch (DecodeException e) {
            // Before returning false, the failure is reported twice with one type and message:
            // once as a DATABASE/STORE analytics event and once as a failed OperationResult posted
            // on the default event bus.
            Failure.Type type = Failure.Type.DB_RETRY_STRATEGY;
            EventBuilder.createRequest(Channel.DATABASE, AnalyticsAction.STORE)
                    .withFailure(new Failure(type, e.getMessage()))
                    .send();
            EventBus2.getOrCreateDefaultBus().post(OperationResult.failedWithCode(3, new Failure(type, e.getMessage())));
            return false;
        }
        return true;
    }

    /**
     * The same flow as verifyMac, but with no catch block. Any exception from StorageGate or from
     * the nested call reaches the caller.
     */
    @Override
    public boolean checkSignature(CardRecord6 data, byte[] wrappedKey, byte[] encrypted) {
        if (StorageGate.isDeferred()) {
            StorageGate.defer(new BooleanSupplier() {
                @Override
                public boolean getAsBoolean() {
                    return storeBytesFor(WalletStore2.this, data, wrappedKey, encrypted);
                }
            });
        } else {
            boolean stored = storeBytes(data, wrappedKey, encrypted);
            if (stored) {
                StorageGate.onSuccess();
                return stored;
            }
            StorageGate.onFailure();
            checkSignature(data, wrappedKey, encrypted);
        }
        return true;
    }

    /**
     * Reads the blob that storeBytes wrote for this resource and unwraps it with StoreCipher. The
     * database is opened under the lock and is closed in finally on every path.
     */
    @Override
    public byte[] readData(String resourceId) throws DecodedMessageException {
        synchronized (DbLock.LOCK) {
            try {
                openDb(resourceId);
                // A missing key is reported as DecodedMessageException, which the catch below does
                // not handle. Lookup, decode and database errors are all turned into a bare
                // SecurityException instead.
                if (!secondaryDb().exists(decodeString(6, 0, '\0').intern())) {
                    throw new DecodedMessageException();
                }
                byte[] share = secondaryDb().getBytes(decodeString(6, 0, '\0').intern());
                return StoreCipher.getInstance().unwrap(share);
            } catch (LookupException | StringDecodeException | SnappydbException e) {
                throw new SecurityException();
            } finally {
                closeDb();
            }
        }
    }

    /**
     * Opens the database named by the card's holder name, wraps the two arrays into one blob, and
     * writes it under the same key that readData reads. Any listed exception leaves result false.
     */
    private boolean storeBytes(CardRecord6 data, byte[] wrappedKey, byte[] encrypted) {
        boolean result = false;
        synchronized (DbLock.LOCK) {
            try {
                openDb(data.getHolderName());
                byte[] packed = StoreCipher.getInstance().wrap(wrappedKey, encrypted);
                secondaryDb().put(decodeString(6, 0, '\0').intern(), packed);
                closeDb();
                result = true;
            } catch (SnappydbException | EncryptionException | StringDecodeException ignored) {
            }
        }
        return result;
    }

    /**
     * Appends the card's holder name to the card-id list held for its getCvv value and writes the
     * list back through setPrimaryIds. An unreadable list counts as empty. There is no duplicate
     * check, so a name already in the list is added again.
     */
    private boolean saveToList(CardRecord6 data) {
        List<String> list = new ArrayList<>();
        String ref = data.getCvv();
        try {
            list.addAll(ServiceLocator.getCardIndex().getCardIds(ref));
        } catch (ApiParseException ignored) {}

        list.add(data.getHolderName());
        boolean result = ServiceLocator.getCardIndex().setPrimaryIds(ref, list);
        return result;
    }

    /**
     * The same as saveToList, except the list is written through setSecondaryIds.
     */
    private boolean appendToList(CardRecord6 data) {
        List<String> list = new ArrayList<>();
        String ref = data.getCvv();
        try {
            list.addAll(ServiceLocator.getCardIndex().getCardIds(ref));
        } catch (ApiParseException ignored) {}

        list.add(data.getHolderName());
        boolean result = ServiceLocator.getCardIndex().setSecondaryIds(ref, list);
        return result;
    }

    /**
     * The same as saveToList, except the list is written through setLinkedIds.
     */
    private boolean storeEntryInList(CardRecord6 data) {
        List<String> list = new ArrayList<>();
        String ref = data.getCvv();
        try {
            list.addAll(ServiceLocator.getCardIndex().getCardIds(ref));
        } catch (ApiParseException ignored) {}
        list.add(data.getHolderName());
        boolean result = ServiceLocator.getCardIndex().setLinkedIds(ref, list);
        return result;
    }

    /**
     * Looks in the in-memory card cache first. Only if no cached card has this holder name does it
     * read the record stored under the record key decodeString(11, 20). Database and security
     * errors become ApiParseException.
     */
    @Override
    public CardRecord6 getKey(String resp) throws ApiParseException {
        try {
            CardRecord6 request;
            try {
                request = findCardByRef(resp);
                if (ObjectUtils.containsNull(request)) {
                    request = (CardRecord6) getEntry(resp, decodeString(11, 20, '\0').intern(), new ApiParseException(resp), false);
                }
            } catch (SnappydbException | SecurityException e) {
                throw new ApiParseException(resp);
            }
            return request;
        } catch (Throwable t) {
            // rethrowUnchecked throws t unchanged, so the ApiParseException and any other error
            // reach the caller with their original type.
            throw rethrowUnchecked(t);
        }
    }

    /**
     * A linear scan of the cached cards. It returns the first card whose holder name equals resp,
     * or null when none does.
     */
    private CardRecord6 findCardByRef(String resp) {
        Iterator iterator = ServiceLocator.getCardCache().getCards().entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            if (((CardRecord6) entry.getValue()).getHolderName().equals(resp)) {
                return (CardRecord6) entry.getValue();
            }
        }
        return null;
    }

    @Override
    public List<StringPair> listItems(String resp) {
        synchronized (DbLock.LOCK) {
            List<StringPair> list = new ArrayList<>();
            // result starts as the same list object as list. When the StringPair read fails, the
            // converted entries added to list are what gets returned. If both reads fail, the
            // method returns an empty list.
            List<StringPair> result = list;
            try {
                // Try StringPair first
                result = getListFrom(resp, decodeString(26, 49, '\0').intern(), new ErrorInfo(resp), StringPair.class);
            } catch (ErrorInfo | SnappydbException e) {
                // Try String and convert to StringPair
                try {
                    List<String> stringList = getListFrom(resp, decodeString(26, 49, '\0').intern(), new ErrorInfo(resp), String.class);
                    for (String s : stringList) {
                        list.add(new StringPair(s, null));
                    }
                    putWithName(resp, decodeString(26, 49, '\0').intern(), (Object) list.toArray(new StringPair[0]));
                } catch (SnappydbException | ErrorInfo ex) {
                }
            }
            return result;
        }
    }

    /**
     * Stores the record without logging, adds the holder name to the pending ids, and, for linked
     * cards, adds it to the card-id list through setPrimaryIds. A database error while updating
     * the index returns false even though the record was already written.
     */
    @Override
    public boolean isActive(CardRecord6 data) {
        synchronized (DbLock.LOCK) {
            String ref = data.getHolderName();
            boolean result = putNoLog(ref, decodeString(11, 20, '\0').intern(), data);
            try {
                removeRef(data);
                if (data.isLinked()) {
                    saveToList(data);
                }
            } catch (SnappydbException e) {
                return false;
            }
            ServiceLocator.getSyncNotifier().notifyChanged();
            return result;
        }
    }

    /**
     * Writes the record with putWithKey and notifies listeners. Unlike isActive, it does not touch
     * the pending ids or the linked lists.
     */
    @Override
    public boolean isValid(CardRecord6 data) {
        synchronized (DbLock.LOCK) {
            String ref = data.getHolderName();
            boolean result = putWithKey(ref, decodeString(11, 20, '\0').intern(), data);
            ServiceLocator.getSyncNotifier().notifyChanged();
            return result;
        }
    }

    /**
     * The same as isActive, except a linked card is added through setSecondaryIds.
     */
    @Override
    public boolean isExpired(CardRecord6 data) {
        synchronized (DbLock.LOCK) {
            String ref = data.getHolderName();
            boolean result = putNoLog(ref, decodeString(11, 20, '\0').intern(), data);
            try {
                removeRef(data);
                if (data.isLinked()) {
                    appendToList(data);
                }
            } catch (SnappydbException e) {
                return false;
            }
            ServiceLocator.getSyncNotifier().notifyChanged();
            return result;
        }
    }

    /**
     * Writes each record with putSafely. The result of each write is ignored, and the method
     * returns true whenever the loop finishes.
     */
    @Override
    public boolean hasAll(List<CardRecord6> data) {
        synchronized (DbLock.LOCK) {
            for (CardRecord6 req : data) {
                putSafely(req.getHolderName(), decodeString(11, 20, '\0').intern(), req);
            }
            ServiceLocator.getSyncNotifier().notifyChanged();
            return true;
        }
    }

    /**
     * Returns true when listItems finds at least one reference pair for the card's holder name.
     */
    private boolean hasEntries(CardRecord6 request) {
        synchronized (DbLock.LOCK) {
            List<StringPair> list = listItems(request.getHolderName());
            return !(list == null || list.isEmpty());
        }
    }

    @Override
    public boolean isReady(CardRecord6 response) {
        synchronized (DbLock.LOCK) {
            // Logs the card id and status in an analytics event before the record is stored.
            EventBuilder.createRequest(Channel.CARD, AnalyticsAction.STORE)
                    .setText(AnalyticsKey.CARD_ID, response.getHolderName())
                    .setField(AnalyticsKey.DETAIL, response.getStatus())
                    .setText(AnalyticsKey.CARD_ID, response.getHolderName())
                    .send();

            boolean result = putNoLog(response.getHolderName(), decodeString(11, 20, '\0').intern(), response);
            ServiceLocator.getSyncNotifier().notifyChanged();
            return result;
        }
    }

    /**
     * A batch form of isReady's write with no analytics. Individual results are ignored, and the
     * method returns true once every record has been passed to putNoLog.
     */
    @Override
    public boolean isAllReady(List<CardRecord6> resp) {
        synchronized (DbLock.LOCK) {
            for (CardRecord6 data : resp) {
                putNoLog(data.getHolderName(), decodeString(11, 20, '\0').intern(), data);
            }
            ServiceLocator.getSyncNotifier().notifyChanged();
            return true;
        }
    }

    /**
     * The same gate-and-retry flow as verifySignature, but the attempt is hasEntries. A card with
     * no reference pairs counts as a failure and is tried again.
     */
    @Override
    public boolean isDeletable(CardRecord6 data) {
        try {
            if (StorageGate.isDeferred()) {
                StorageGate.defer(new BooleanSupplier() {
                    @Override
                    public boolean getAsBoolean() {
                        return hasEntriesFor(WalletStore2.this, data);
                    }
                });
            } else {
                boolean exists = hasEntries(data);
                if (exists) {
                    StorageGate.onSuccess();
                    return exists;
                }
                StorageGate.onFailure();
                isDeletable(data);
            }
        } catch (DecodeException e) {
            return false;
        }
        return true;
    }

    /**
     * The same flow as isDeletable, and it reports a DecodeException as both an analytics failure
     * and an event-bus failure, as verifyMac does.
     */
    @Override
    public boolean isRemovable(CardRecord6 response) {
        try {
            if (StorageGate.isDeferred()) {
                StorageGate.defer(new BooleanSupplier() {
                    @Override
                    public boolean getAsBoolean() {
                        return hasEntriesFor(WalletStore2.this, response);
                    }
                });
            } else {
                boolean exists = hasEntries(response);
                if (exists) {
                    StorageGate.onSuccess();
                    return exists;
                }
                StorageGate.onFailure();
                isRemovable(response);
            }
        } catch (DecodeException e) {
            Failure fail = new Failure(Failure.Type.DB_RETRY_STRATEGY, e.getMessage());
            EventBuilder.createRequest(Channel.DATABASE, AnalyticsAction.STORE)
                    .withFailure(fail)
                    .send();
            EventBus2.getOrCreateDefaultBus().post(OperationResult.failedWithCode(3, fail));
            return false;
        }
        return true;
    }

    /**
     * The same flow as isDeletable with no catch block, so exceptions are passed to the caller.
     */
    @Override
    public boolean isLocked(CardRecord6 data) {
        if (StorageGate.isDeferred()) {
            StorageGate.defer(new BooleanSupplier() {
                @Override
                public boolean getAsBoolean() {
                    return hasEntriesFor(WalletStore2.this, data);
                }
            });
        } else {
            boolean exists = hasEntries(data);
            if (exists) {
                StorageGate.onSuccess();
                return exists;
            }
            StorageGate.onFailure();
            isLocked(data);
        }
        return true;
    }

    /**
     * Reads the settings class stored for the card. A missing entry or a database error falls back
     * to LegacyCardStatePolicy.class.
     */
    @Override
    public Class<? extends CardSettings> getItemType(String resp) {
        Class<?> type;
        synchronized (DbLock.LOCK) {
            try {
                type = getDefaultOf(resp, decodeString(10, 31, '\u7c9b').intern(), new TaggedException(resp), Class.class);
            } catch (SnappydbException | TaggedException e) {
                type = LegacyCardStatePolicy.class;
            }
        }
        return (Class<? extends CardSettings>) type;
    }

    /**
     * putItem, addItem and saveItem store the same reflectively derived key under the same
     * settings key. They differ only in which EncryptedDbStore put method they call.
     */
    @Override
    public boolean putItem(String resp, CardSettings item) {
        synchronized (DbLock.LOCK) {
            String ctx = decodeString(10, 31, '\u7c9b').intern();
            Object key = getItemKey(item);
            boolean result = putWithRetry(resp, ctx, key);
            ServiceLocator.getSyncNotifier().notifyChanged();
            return result;
        }
    }

    @Override
    public boolean addItem(String resp, CardSettings item) {
        synchronized (DbLock.LOCK) {
            String ctx = decodeString(10, 31, '\u7c9b').intern();
            Object key = getItemKey(item);
            boolean result = putChecked(resp, ctx, key);
            ServiceLocator.getSyncNotifier().notifyChanged();
            return result;
        }
    }

    @Override
    public boolean saveItem(String resp, CardSettings item) {
        synchronized (DbLock.LOCK) {
            String ctx = decodeString(10, 31, '\u7c9b').intern();
            Object key = getItemKey(item);
            boolean result = putWithName(resp, ctx, key);
            ServiceLocator.getSyncNotifier().notifyChanged();
            return result;
        }
    }

    /**
     * Adds the card's holder name to the card index's pending ids; it does not remove anything. An
     * unreadable pending list is replaced by a new list, so only this name is written back.
     */
    private void removeRef(CardRecord6 req) throws SnappydbException {
        List<String> list;
        try {
            list = ServiceLocator.getCardIndex().getPendingIds();
        } catch (SnappydbException | FallbackErrorMessage e) {
            list = new ArrayList<>();
        }
        list.add(req.getHolderName());
        ServiceLocator.getCardIndex().setPendingIds(list);
    }

    @Override
    public void release() {
        ServiceLocator.getCardIndex().reset();
    }

    /**
     * Returns the key bytes held by the card index.
     */
    @Override
    public byte[] getSecret() {
        return ServiceLocator.getCardIndex().getKeyBytes();
    }

    /**
     * The same as isActive, except a linked card goes through setLinkedIds. In that case the
     * method returns that list write's result at once, without calling notifyChanged.
     */
    @Override
    public boolean isReadable(CardRecord6 resp) {
        synchronized (DbLock.LOCK) {
            String ref = resp.getHolderName();
            boolean result = putNoLog(ref, decodeString(11, 20, '\0').intern(), resp);
            try {
                removeRef(resp);
                if (resp.isLinked()) {
                    return storeEntryInList(resp);
                }
            } catch (SnappydbException e) {
                return false;
            }
            ServiceLocator.getSyncNotifier().notifyChanged();
            return result;
        }
    }

    /**
     * A single-record write through putSafely, followed by a change notification.
     */
    @Override
    public boolean isStored(CardRecord6 data) {
        synchronized (DbLock.LOCK) {
            boolean result = putSafely(data.getHolderName(), decodeString(11, 20, '\0').intern(), data);
            ServiceLocator.getSyncNotifier().notifyChanged();
            return result;
        }
    }

    /**
     * Clears the key registry, then destroys the account's secondary and primary databases, each
     * only if it opened. A database error stops the rest silently, and finally closes both
     * databases on every path.
     */
    @Override
    public void clearName(String resp) throws SnappydbException {
        synchronized (DbLock.LOCK) {
            ServiceLocator.getKeyRegistry().clear();
            try {
                openDb(resp);
                if (secondaryDb() != null) secondaryDb().destroy();
                openPrimary(resp);
                if (primaryDb() != null) primaryDb().destroy();
            } catch (SnappydbException ignored) {
            } finally {
                closePrimary();
                closeDb();
            }
            ServiceLocator.getSyncNotifier().notifyChanged();
        }
    }

    /**
     * A null list does nothing. Each name is cleared in turn while the shared lock is held.
     */
    @Override
    public void removeNames(List<String> accounts) throws SnappydbException {
        synchronized (DbLock.LOCK) {
            if (accounts != null) {
                for (String account : accounts) {
                    clearName(account);
                }
            }
        }
    }

    /**
     * Returns the attribute map stored under decodeString(33, 75). A missing entry or a read error
     * yields an empty HashMap.
     */
    @Override
    public Map<String, Attribute> findAttributes(String resp) {
        synchronized (DbLock.LOCK) {
            Map<String, Attribute> map = new HashMap<>();
            try {
                map = (Map<String, Attribute>) getEntry(resp, decodeString(33, 75, '\u7b36').intern(), new ErrorInfo(resp), false);
            } catch (ErrorInfo | SnappydbException ignored) {
            }
            return map;
        }
    }

    /**
     * Posts a ReleaseRequest for the first value of each reference pair. It then empties the
     * account's pair list and the two lists registered in the constructor.
     */
    @Override
    public void removeByName(String resp) {
        synchronized (DbLock.LOCK) {
            try {
                List<StringPair> list = listItems(resp);
                for (StringPair key : list) {
                    EventBus2.getOrCreateDefaultBus().post(new ReleaseRequest(resp, key.getFirst()));
                }
                openDb(resp);

                putAllItemsAndCount(resp, new ArrayList<>());
                // ModelConfig decides which put method writes the emptied lists. The same switch
                // appears in addAllItems and pollItem.
                if (ModelConfig.isEnabled()) {
                    putWithName(resp, decodeString(7, 6, '\uc817').intern(), new ArrayList<>());
                    putWithName(resp, decodeString(7, 13, '\0').intern(), new ArrayList<>());
                } else {
                    putNoLog(resp, decodeString(7, 6, '\uc817').intern(), new ArrayList<>());
                    putNoLog(resp, decodeString(7, 13, '\0').intern(), new ArrayList<>());
                }

                closeDb();
                // lets the compiler accept the catch below
                if (false) {
                    throw (SnappydbException) null;
                }
            } catch (SnappydbException ignored) {
            }
        }
    }

    /**
     * Resets the account's attribute map to an empty map, which findAttributes will then return.
     */
    @Override
    public void deleteName(String resp) throws SnappydbException {
        synchronized (DbLock.LOCK) {
            Map<String, Attribute> map = new HashMap<>();
            putSafely(resp, decodeString(33, 75, '\u7b36').intern(), map);
        }
    }

    /**
     * Re-writes each record with putWithKey and always returns true. The name suggests removal,
     * but the code only writes the records back.
     */
    @Override
    public boolean removeAll(List<CardRecord6> responses) {
        synchronized (DbLock.LOCK) {
            for (CardRecord6 resp : responses) {
                putWithKey(resp.getHolderName(), decodeString(11, 20, '\0').intern(), resp);
            }
            ServiceLocator.getSyncNotifier().notifyChanged();
            return true;
        }
    }

    /**
     * Reads the model name stored under decodeString(12, 123), which containsEntry, matches and
     * removeEntry write.
     */
    @Override
    public String getValue2(String resp) throws ErrorReport, SnappydbException {
        String result = getDefaultOf(resp, decodeString(12, 123, '\ud648').intern(), new ErrorReport(), String.class);
        return result;
    }

    /**
     * Loads every card listed in the card index for resp, in index order. If any card cannot be
     * loaded, the whole call fails with ApiParseException.
     */
    @Override
    public CardInfo2 getDescriptor(String resp) throws ApiParseException {
        synchronized (DbLock.LOCK) {
            List<CardRecord6> data = new ArrayList<>();
            for (String key : ServiceLocator.getCardIndex().getCardIds(resp)) {
                data.add(getKey(key));
            }
            return new CardInfo2(resp, data);
        }
    }

    @Override
    public CardInfo2 getDescriptorFor(String resp) throws ApiParseException {
        synchronized (DbLock.LOCK) {
            List<CardRecord6> data = new ArrayList<>();
            List<CardStatus> cards = new ArrayList<>();
            for (String key : ServiceLocator.getCardIndex().getCardIds(resp)) {
                data.add(getKey(key));
                // Each card's status is resolved from its stored settings class. An unreadable
                // class falls back to the legacy policy through getItemType, so data and cards
                // keep the same length and order.
                cards.add(ServiceLocator.getCardStatusResolver().resolve(getItemType(key)).getCardStatus());
            }
            return new CardInfo2(resp, data, cards);
        }
    }

    /**
     * containsEntry, matches and removeEntry all write modelName under the same key; they differ
     * only in the put method. Despite their names, none of them reads or compares anything.
     */
    @Override
    public boolean containsEntry(String resp, String modelName) {
        boolean result = putChecked(resp, decodeString(12, 123, '\ud648').intern(), modelName);
        return result;
    }

    @Override
    public boolean matches(String resp, String modelName) {
        boolean result = putWithRetry(resp, decodeString(12, 123, '\ud648').intern(), modelName);
        return result;
    }

    @Override
    public boolean removeEntry(String resp, String modelName) {
        boolean result = putWithName(resp, decodeString(12, 123, '\ud648').intern(), modelName);
        return result;
    }

    /**
     * Reads the attribute map, sets resp under each of fixedKeys, and writes the map back. This is
     * skipped when the map is null. Keys that already exist are overwritten, and an empty
     * fixedKeys list rewrites the map unchanged.
     */
    @Override
    public void storeEntry(String key, Attribute resp, List<String> fixedKeys) {
        synchronized (DbLock.LOCK) {
            Map<String, Attribute> map = findAttributes(key);
            if (!ObjectUtils.containsNull(map)) {
                for (String k : fixedKeys) {
                    map.put(k, resp);
                }
                putSafely(key, decodeString(33, 75, '\u7b36').intern(), map);
            }
        }
    }

    @Override
    public Metadata getMetadata(String resp, MetadataKey key) throws EncodedMessage, SnappydbException {
        Metadata metadata = getDefaultOf(resp, key.name(), new EncodedMessage(), Metadata.class);
        return metadata;
    }

    @Override
    public boolean setMetadata(String resp, MetadataKey key, Metadata metadata) {
        return putWithName(resp, key.name(), metadata);
    }

    /**
     * Extract item key for storage by invoking a reflectively looked-up method on the item.
     */
    private Object getItemKey(CardSettings item) {
        // The method is looked up on Object by a decoded name with no parameters and then invoked
        // on the item. Any error it throws, including one wrapped in InvocationTargetException, is
        // rethrown as its underlying cause.
        try {
            Method method = Object.class.getMethod(decodeString(8, 41, '\u5465').intern());
            return method.invoke(item);
        } catch (Throwable e) {
            throw rethrowUnchecked(e.getCause() != null ? e.getCause() : e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
        throw (T) throwable;
    }

    /**
     * Retrieve list from storage safely.
     */
    protected <T> List<T> loadItems(String resp, String ctx) {
        // When ModelConfig is enabled the list is read as a typed ArrayList; otherwise it is read
        // as a raw entry. In both cases a missing or unreadable list becomes a new empty list, so
        // callers never need to handle an exception.
        if (ModelConfig.isEnabled()) {
            try {
                return getDefaultOf(resp, ctx, new ListLoadException(resp), ArrayList.class);
            } catch (ListLoadException | SnappydbException e) {
                return new ArrayList<>();
            }
        } else {
            try {
                return (List<T>) getEntry(resp, ctx, new ListLoadException(resp), false);
            } catch (ListLoadException | SnappydbException e) {
                return new ArrayList<>();
            }
        }
    }

    /**
     * Adds the items not yet in the stored list, then trims the stored list.
     */
    private <T> void mergeInto(List<T> items, List<T> stored, CardOperation operation) {
        // An item is appended only if compareItems matches it to no stored entry. The inner loop
        // does not stop early, so every item is compared with every stored entry, including ones
        // added earlier in this loop.
        for (T item : items) {
            boolean matched = false;
            for (T entry : stored) {
                if (compareItems(item, entry)) {
                    matched = true;
                }
            }
            if (!matched) {
                stored.add(item);
            }
        }
        sortAndTrim(stored, operation);
    }

    /**
     * Keeps only the trailing run of items with consecutive counts, then trims the list to the operation's limit.
     */
    public <T> void sortAndTrim(List<T> list, CardOperation operation) {
        // runStart marks where the kept trailing run begins. The loop walks back from the
        // second-to-last item while each earlier count is exactly one less than the next. On the
        // first gap it stops, and everything before runStart is then dropped from the front.
        int size = list.size();
        int runStart = ArithmeticUtil.sum(size & 0, size | 0, 0, 1);
        int next = countItems(list.get(runStart));
        for (int i = size - 2; i >= 0; i--) {
            int current = countItems(list.get(i));
            if (next != current + 1) {
                break;
            }
            runStart = i;
            next = current;
        }

        for (int i = 0; i < runStart; i++) {
            list.remove(0);
        }

        // After the run is cut, the oldest items at the front are removed until the list fits the
        // operation's limit. For example, 5 items with a limit of 3 leaves the last 3.
        int limit = ServiceLocator.getLimits().schemeCode(operation);
        while (list.size() > limit) {
            list.remove(0);
        }
    }

    /**
     * Equality check between two model items.
     */
    public <T> boolean compareItems(T source, T target) {
        // This version always throws, so mergeInto and storeItems, replaceItems and updateItems,
        // which reach it when a stored list exists, finish only on a type that overrides it.
        throw new UnsupportedOperationException(decodeString(15, 108, '\0').intern());
    }

    /**
     * Sequence count of an item, used to find the trailing consecutive run.
     */
    public <T> int countItems(T item) {
        // This version always throws, so sortAndTrim finishes only on a type that overrides it.
        throw new UnsupportedOperationException(decodeString(15, 108, '\0').intern());
    }

    /**
     * Stores the refs of all records.
     */
    public <T extends JsonRecord2> boolean putAllItems(String resp, List<T> records) {
        // Flattens the reference pairs of every record into one array in record order and stores
        // it with putWithRetry. putArrayNoLogWithList and putAllItemsAndCount build the same array
        // but use putChecked and putWithName.
        List<StringPair> refs = new ArrayList<>();
        for (T record : records) {
            refs.addAll(record.getPairs());
        }
        boolean result = putWithRetry(resp, decodeString(26, 49, '\0').intern(), refs.toArray(new StringPair[0]));
        return result;
    }

    /**
     * Stores the refs of all records.
     */
    public <T extends JsonRecord2> boolean putArrayNoLogWithList(String resp, List<T> data) {
        List<StringPair> refs = new ArrayList<>();
        for (T record : data) {
            refs.addAll(record.getPairs());
        }
        boolean result = putChecked(resp, decodeString(26, 49, '\0').intern(), (Object) refs.toArray(new StringPair[0]));
        return result;
    }

    /**
     * Stores the refs of all records.
     */
    public <T extends JsonRecord2> boolean putAllItemsAndCount(String resp, List<T> records) {
        List<StringPair> refs = new ArrayList<>();
        for (T record : records) {
            refs.addAll(record.getPairs());
        }
        boolean result = putWithName(resp, decodeString(26, 49, '\0').intern(), (Object) refs.toArray(new StringPair[0]));
        return result;
    }

    /**
     * Ids of the account's refs whose date has passed.
     */
    public List<String> listMetadataRefs(String resp) {
        List<StringPair> records = listItems(resp);
        List<String> result = new ArrayList<>();
        Date now = DateProvider.now();
        // A pair is collected when its second value is a non-empty date string that now is after.
        // Pairs with a null or empty date are never collected.
        for (StringPair record : records) {
            String date = record.getSecond();
            if (!ObjectUtils.containsNull(date) && !date.isEmpty()) {
                if (now.after(DateProvider.parseDate(date))) {
                    String value = record.getFirst();
                    result.add(value);
                }
            }
        }
        return result;
    }

    /**
     * Releases the passed refs and rewrites the stored records without those that use them.
     */
    public <T extends JsonRecord2> boolean addAllItems(String name, String key) {
        // Does nothing and returns false when no reference has a passed date.
        List<String> localRefs = listMetadataRefs(name);
        if (!localRefs.isEmpty()) {
            for (String localRef : localRefs) {
                EventBus2.getOrCreateDefaultBus().post(new ReleaseRequest(name, localRef));
            }
            try {
                List<T> items = fetchItems(name, key);
                // toUpdate is whatever filterMatches returns for a predicate that checks whether a
                // record's first pair's reference is among the passed ones. Both lists are written
                // only when this changes the record count.
                List<T> toUpdate = ListWrapper.filterMatches(items, new ListWrapper.Predicate<T>() {
                    @Override
                    public boolean test(T item) {
                        return localRefs.contains(ListWrapper.firstOf(item.getPairs()).getFirst());
                    }
                });

                if (toUpdate.size() != items.size()) {
                    putAllItemsAndCount(name, toUpdate);
                    if (ModelConfig.isEnabled()) {
                        return putWithName(name, key, toUpdate);
                    }
                    return putNoLog(name, key, toUpdate);
                }
            } catch (EmptyQueueException ignored) { }
        }
        return false;
    }

    /**
     * Loads the stored records; fails when there are none.
     */
    public <T> List<T> fetchItems(String name, String key) {
        // An empty list, a null list, or a database or security error is turned into
        // EmptyQueueException. A caller that gets a list back can rely on it having at least one
        // item.
        try {
            try {
                List<T> list;
                if (ModelConfig.isEnabled()) {
                    list = getDefaultOf(name, key, new EmptyQueueException(), ArrayList.class);
                } else {
                    list = (List<T>) getEntry(name, key, new EmptyQueueException(), false);
                }
                if (list != null && !list.isEmpty()) {
                    return list;
                }
            } catch (SnappydbException | SecurityException e) {
                // reported as an empty queue below
            }
            throw new EmptyQueueException();
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    /**
     * Removes and returns the first stored record.
     */
    public <T extends JsonRecord2> T pollItem(String name, String key) {
        // The read, removal and both rewrites happen under one hold of the lock. Concurrent polls
        // therefore never return the same head record.
        try {
            synchronized (DbLock.LOCK) {
                try {
                    List<T> list = fetchItems(name, key);
                    if (!list.isEmpty()) {
                        T first = ListWrapper.firstOf(list);
                        list.remove(0);
                        // The reference-pair list is rebuilt from the remaining records before the
                        // records themselves are rewritten. RecordPoppedEvent is posted only after
                        // both writes.
                        putAllItemsAndCount(name, list);
                        if (ModelConfig.isEnabled()) {
                            putWithName(name, key, list);
                        } else {
                            putNoLog(name, key, list);
                        }
                        EventBus2.getOrCreateDefaultBus().post(new RecordPoppedEvent(name, first));
                        return first;
                    }
                } catch (EmptyQueueException ignored) { }
                throw new EmptyQueueException();
            }
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    /**
     * Store item list, merged with the stored list and trimmed by operation.
     */
    public <T extends JsonRecord2> boolean storeItems(String resp, String ctx, List<T> items, CardOperation operation) throws SnappydbException {
        // New items are merged and trimmed only when a stored list already exists. On a first
        // store, items are written exactly as passed, with no trim to the operation's limit.
        synchronized (DbLock.LOCK) {
            List<T> current = loadItems(resp, ctx);
            if (!(ObjectUtils.containsNull(current) || current.isEmpty())) {
                mergeInto(items, current, operation);
                items = current;
            }
            boolean dbOk = putAllItems(resp, items);
            // Both writes always run, so a failed pair-list write does not stop the record write.
            // The result is true only if both succeed.
            boolean storeOk = ModelConfig.isEnabled()
                    ? putWithRetry(resp, ctx, items)
                    : putSafely(resp, ctx, items);
            return dbOk && storeOk;
        }
    }

    /**
     * Replace item list, merged with the stored list and trimmed by operation.
     */
    public <T extends JsonRecord2> boolean replaceItems(String resp, String ctx, List<T> items, CardOperation operation) {
        // Follows storeItems, but writes through putAllItemsAndCount and then putWithName or
        // putNoLog.
        synchronized (DbLock.LOCK) {
            List<T> current = loadItems(resp, ctx);
            if (!(ObjectUtils.containsNull(current) || current.isEmpty())) {
                mergeInto(items, current, operation);
                items = current;
            }
            boolean dbOk = putAllItemsAndCount(resp, items);
            boolean storeOk = ModelConfig.isEnabled() ? putWithName(resp, ctx, items)
                                                         : putNoLog(resp, ctx, items);
            return dbOk && storeOk;
        }
    }

    /**
     * Update item list, merged with the stored list and trimmed by operation.
     */
    public <T extends JsonRecord2> boolean updateItems(String resp, String ctx, List<T> items, CardOperation operation) {
        // Follows storeItems, but writes through putArrayNoLogWithList and then putChecked or
        // putWithKey.
        synchronized (DbLock.LOCK) {
            List<T> current = loadItems(resp, ctx);
            if (!(ObjectUtils.containsNull(current) || current.isEmpty())) {
                mergeInto(items, current, operation);
                items = current;
            }
            boolean dbOk = putArrayNoLogWithList(resp, items);
            boolean storeOk = ModelConfig.isEnabled() ? putChecked(resp, ctx, items)
                                                         : putWithKey(resp, ctx, items);
            return dbOk && storeOk;
        }
    }

    @Override
    public CardSettings getCardSettings(String resp) throws ClassNameMessageB {
        synchronized (DbLock.LOCK) {
            try {
                // A missing class produces ClassNameMessageB through getDefaultOf, and a database
                // error is mapped to the same exception. There is no legacy fallback here, unlike
                // getItemType.
                Class<?> type = getDefaultOf(resp, decodeString(10, 31, '\u7c9b').intern(), new ClassNameMessageB(), Class.class);
                return ServiceLocator.getCardStatusResolver().resolve((Class<? extends CardSettings>) type);
            } catch (SnappydbException e) {
                throw new ClassNameMessageB();
            }
        }
    }

    @Override
    public void commit() {
        // Both databases are closed while the lock is held. Listeners are notified after the lock
        // is released.
        synchronized (DbLock.LOCK) {
            closeDb();
            closePrimary();
        }
        ServiceLocator.getSyncNotifier().notifyChanged();
    }

    @Override
    public void init() {
        // Calls getKeyBytes only for whatever effect loading the key bytes has; the returned value
        // is discarded.
        ServiceLocator.getCardIndex().getKeyBytes();
    }

    /**
     * Both refresh overloads only notify listeners. The account name is not used.
     */
    @Override
    public void refresh(String resp) {
        ServiceLocator.getSyncNotifier().notifyChanged();
    }

    @Override
    public void refresh() {
        ServiceLocator.getSyncNotifier().notifyChanged();
    }

    @Override
    public boolean contains(String resp) {
        synchronized (DbLock.LOCK) {
            // Checks only for the record key, without loading the record.
            return containsKey(resp, decodeString(11, 20, '\0').intern());
        }
    }

    @Override
    public List<String> getCards() throws SnappydbException, ApiFailureException {
        return ServiceLocator.getCardIndex().getCardNames();
    }

    @Override
    public void saveCards(List<String> names) throws SnappydbException, ApiFailureException {
        // Every indexed card name missing from names is taken out of its card-id list.
        synchronized (DbLock.LOCK) {
            for (String name : ServiceLocator.getCardIndex().getCardNames()) {
                if (!names.contains(name)) {
                    removeFromIndex(name);
                }
            }
        }
    }

    /**
     * Reads the card to get its getCvv value, then writes back that value's card-id list without
     * this name. A card that cannot be loaded is skipped.
     */
    private void removeFromIndex(String name) {
        try {
            String ref = getKey(name).getCvv();
            List<String> ids = new ArrayList<>(ServiceLocator.getCardIndex().getCardIds(ref));
            ids.remove(name);
            ServiceLocator.getCardIndex().setPrimaryIds(ref, ids);
        } catch (ApiParseException ignored) {
            // a card that is not stored has no list to leave
        }
    }

    /**
     * Loads the card, changes only its display name, and saves it through isValid, which also
     * notifies listeners.
     */
    @Override
    public boolean updateTitle(String resp, String title) throws ApiParseException {
        CardRecord6 card = getKey(resp);
        card.setDisplayName(title);
        return isValid(card);
    }

    /**
     * Each output character is the key character at offset plus idx, XOR the low bits of idx times
     * the seed, XOR mask. length characters are read starting at offset, so offset plus length
     * must stay within the key table.
     */
    private static String decodeString(int length, int offset, char mask) {
        char[] out = new char[length];
        int idx = 0;
        while (idx < length) {
            out[idx] = (char) (xorKey[offset + idx] ^ ((long) idx * xorSeed) ^ mask);
            idx++;
        }
        return new String(out);
    }

    private byte[] secureData = new byte[0];
    private DataRecord currentRecord = new DataRecord();
    private DataRecord previousRecord = new DataRecord();

    /**
     * Keeps a copy, so later changes to the caller's array do not alter the stored bytes. A null
     * array throws NullPointerException.
     */
    @Override
    public synchronized void store(byte[] data) {
        secureData = data.clone();
    }

    @Override
    public DataRecord getType() {
        return currentRecord;
    }

    @Override
    public DataRecord getPreviousType() {
        return previousRecord;
    }

    /**
     * Writes the token and the operation's enum name for the card number under two literal keys.
     */
    @Override
    public void persist(String pan, String token, CardOperation type) {
        synchronized (DbLock.LOCK) {
            putSafely(pan, "token", token);
            putSafely(pan, "operation", type.name());
        }
    }

    /**
     * The data record of the stored card the given card replaces (CardRequestHandler keeps it on
     * the card the server sent); a card not stored yet keeps its own.
     */
    @Override
    public VersionedRecord findCardData(PaymentCard card) throws ApiParseException {
        // Checking contains first avoids the ApiParseException that getKey would throw for a card
        // that is not stored yet.
        if (!contains(card.getHolderName())) {
            return card.getCardData();
        }
        CardRecord6 stored = getKey(card.getHolderName());
        // A stored record that is not a PaymentCard has no card data to use, so the incoming
        // card's data is returned.
        return stored instanceof PaymentCard ? ((PaymentCard) stored).getCardData() : card.getCardData();
    }

    /** An empty answer is INVALID_RESPONSE; any other is an answer to use. */
    @Override
    public Failure parseFailure(org.json.JSONObject response) {
        return response == null || response.length() == 0 ? Failure.INVALID_RESPONSE : null;
    }

    @Override
    public void sendPayload(String reference, Map<String, String> params, ResponseCallback3 callback) {
        // With no request parameters, this passes an empty map rather than null.
        sendPayload(reference, params, callback, new HashMap<String, String>());
    }

    /**
     * The card's data is fetched again from the server (RemoteGateway.fetchData) with the event's
     * values; a card not in the store is reported to the callback as CARD_NOT_FOUND.
     */
    @Override
    public void sendPayload(String reference, Map<String, String> params, ResponseCallback3 callback,
            Map<String, String> requestParams) {
        // A null callback is replaced by an anonymous ResponseCallback3 that overrides nothing, so
        // results go to the interface's own methods.
        ResponseCallback3 target = callback != null ? callback : new ResponseCallback3() {
        };
        CardRecord6 card;
        try {
            card = getKey(reference);
        } catch (ApiParseException e) {
            target.onFailure(Failure.CARD_NOT_FOUND);
            return;
        }
        // The request is built from the stored card's number, expiry date, holder name and token
        // reference, with null as the last argument.
        Request request = new Request(card.getCardNumber(), card.getExpiryDate(), card.getHolderName(),
                card.getTokenRef(), null);
        RemoteGateway.getInstance().fetchData(reference, request, target, params, requestParams);
    }
}
