package app.payment;

import app.util.BitOps2;

import com.cysafen.cbp.wallet.common.model.CvmType;
import com.cysafen.cbp.wallet.common.model.ModelConfig;
import com.snappydb.SnappydbException;

import java.util.List;

public class CardDatabase extends WalletStore2 {
    private static CardDatabase instance2;
    private static final String tagKey = null;
    private static final String sessionKey = null;
    public static final int MODE_ALT = 1;
    public static final int MODE_DEFAULT = 0;
    private static long cipherMultiplier = 6323763448477754132L;
    private static char[] cipherTable = new char[0];

    public CardDatabase() {
        ServiceLocator.getRegistry().register(decryptString(7, 0, '\0').intern())
                .register(decryptString(17, 7, '\u7bcf').intern());
    }

    public static synchronized CardDatabase getInstance() {
        if (instance2 == null) {
            instance2 = new CardDatabase();
        }
        return instance2;
    }

    public CvmCredential[] getCvmOptions(String msisdn) throws DecodedException {
        synchronized (DbLock.LOCK) {
            List<EntryList> entries = loadItems(msisdn, decryptString(7, 24, '\0').intern());
            if (entries.isEmpty()) {
                throw new DecodedException();
            }
            EntryList first = ListWrapper.firstOf(entries);
            EventBus2.getOrCreateDefaultBus().post(new CardSelectedEvent(msisdn, first));
            RemoteItem params = deriveKeys(ParsedResult.DEFAULT_TYPE, first);
            return new CvmCredential[]{new CvmCredential(params.getName(), first.getDescription(), CvmType.MOBILE_PIN), new CvmCredential(params.getDescription(), first.getDescription(), CvmType.NONE)};
        }
    }

    public ColorGroup findCard(String msisdn) {
        ColorGroup group = null;
        try {
            group = getEntryOfClass(msisdn, decryptString(17, 7, '\u7bcf').intern(), new StorageException(), ColorGroup.class);
        } catch (StorageException | SnappydbException e) {
            group = (ColorGroup) getEntryStrict(msisdn, decryptString(17, 7, '\u7bcf').intern(), new StorageException(), false);
            checkCard(msisdn, group);
        }
        return group;
    }

    public boolean validateCard(String msisdn, ColorGroup expected) {
        return putWithName(msisdn, decryptString(17, 7, '\u7bcf').intern(), expected);
    }

    public boolean checkCard(String msisdn, ColorGroup expected) {
        return putWithName(msisdn, decryptString(17, 7, '\u7bcf').intern(), expected);
    }

    public CvmCredential buildCvmResult(CvmType method, String msisdn, boolean full) {
        CvmCredential result = null;
        synchronized (DbLock.LOCK) {
            EntryList entry = (EntryList) pollItem(msisdn, decryptString(7, 24, '\0').intern());
            RemoteItem params = deriveKeys(ParsedResult.DEFAULT_TYPE, entry);
            result = full ? new CvmCredential(method.equals(CvmType.MOBILE_PIN) ? params.getName() : params.getCode(), entry.getDescription(), method) : new CvmCredential(params.getDescription(), entry.getLabel(), CvmType.NONE);
        }
        return result;
    }

    public boolean hasCard(String msisdn) {
        return containsKey(msisdn, decryptString(7, 24, '\0').intern());
    }

    public CvmCredential readCard(String msisdn) {
        if (ModelConfig.isEnabled()) {
            final CvmCredential entry = getEntryOfClass(msisdn, decryptString(7, 0, '\0').intern(), new CardException(), CvmCredential.class);
            return entry;
        }
        final CvmCredential entry2 = (CvmCredential) getEntryStrict(msisdn, decryptString(7, 0, '\0').intern(), new CardException(), false);
        return entry2;
    }

    private boolean checkNewestCard(String comparison, List<EntryList> cards) {
        synchronized (DbLock.LOCK) {
            if (cards.size() > 0) {
                EntryList newest = ListWrapper.firstOf(cards);
                for (int i = 1; i < cards.size(); i++) {
                    if (Integer.parseInt(newest.getLabel()) < Integer.parseInt(cards.get(i).getLabel())) {
                        newest = cards.get(i);
                    }
                }
                try {
                    RemoteItem params = deriveKeys(ParsedResult.DEFAULT_TYPE, newest);
                    CvmCredential credential = new CvmCredential(params.getDescription(), newest.getLabel());
                    if (ModelConfig.isEnabled()) {
                        return putWithName(comparison, decryptString(7, 0, '\0').intern(), credential);
                    }
                    return putNoLog(comparison, decryptString(7, 0, '\0').intern(), credential);
                } catch (DecodedException e) {
                    return false;
                }
            }
            return true;
        }
    }

    public boolean matchesCard(String msisdn, ColorGroup expected) {
        return putWithName(msisdn, decryptString(17, 7, '\u7bcf').intern(), expected);
    }

    private boolean checkOldestCard(String comparison, List<EntryList> cards) {
        synchronized (DbLock.LOCK) {
            if (cards.size() > 0) {
                EntryList newest = ListWrapper.firstOf(cards);
                for (int i = 1; i < cards.size(); i++) {
                    if (Integer.parseInt(newest.getLabel()) < Integer.parseInt(cards.get(i).getLabel())) {
                        newest = cards.get(i);
                    }
                }
                try {
                    RemoteItem params = deriveKeys(ParsedResult.DEFAULT_TYPE, newest);
                    CvmCredential credential = new CvmCredential(params.getDescription(), newest.getLabel());
                    if (ModelConfig.isEnabled()) {
                        return putWithName(comparison, decryptString(7, 0, '\0').intern(), credential);
                    }
                    return putNoLog(comparison, decryptString(7, 0, '\0').intern(), credential);
                } catch (DecodedException e) {
                    return false;
                }
            }
            return true;
        }
    }

    public boolean checkNewestAndVisa(String msisdn, List<EntryList> cards) {
        synchronized (DbLock.LOCK) {
            try {
                boolean checked = checkNewestCard(msisdn, cards);
                boolean added = storeItems(msisdn, decryptString(7, 24, '\0').intern(), cards, CardOperation.VISA);
                return added && checked;
            } catch (SnappydbException e) {
                return false;
            }
        }
    }

    public boolean checkOldestAndVisa(String msisdn, List<EntryList> cards) {
        synchronized (DbLock.LOCK) {
            try {
                boolean checked = checkOldestCard(msisdn, cards);
                boolean added = storeItems(msisdn, decryptString(7, 24, '\0').intern(), cards, CardOperation.VISA);
                return added && checked;
            } catch (SnappydbException e) {
                return false;
            }
        }
    }

    @Override
    public <T> void sortAndTrim(List<T> items, CardOperation operation) {
        // Walk back from the last entry while each version follows on from the one before it
        int start = items.size() - 1;
        int version = parseVersion(items.get(start), true);
        int index = items.size() - 1 - 1;
        while (index >= 0) {
            if (version == parseVersion(items.get(index), false) + 1) {
                version = parseVersion(items.get(index), true);
                int next = BitOps2.combine(index, 1, 1, 1);
                start = index;
                index = next;
                continue;
            }
            break;
        }
        // Drop everything in front of that chain
        for (int removed = 0; removed < start; removed++) {
            items.remove(0);
        }
        while (items.size() > ServiceLocator.getLimits().schemeCode(operation)) {
            items.remove(0);
        }
    }

    private boolean checkNewestCardStrict(String msisdn, List<EntryList> list) {
        synchronized (DbLock.LOCK) {
            if (list.size() > 0) {
                EntryList newest = ListWrapper.firstOf(list);
                for (int i = 1; i < list.size(); i++) {
                    if (Integer.parseInt(newest.getLabel()) < Integer.parseInt(list.get(i).getLabel())) {
                        newest = list.get(i);
                    }
                }
                try {
                    RemoteItem params = deriveKeys(ParsedResult.DEFAULT_TYPE, newest);
                    CvmCredential credential = new CvmCredential(params.getDescription(), newest.getLabel());
                    if (ModelConfig.isEnabled()) {
                        return putWithName(msisdn, decryptString(7, 0, '\0').intern(), credential);
                    }
                    return putNoLog(msisdn, decryptString(7, 0, '\0').intern(), credential);
                } catch (DecodedException e) {
                    return false;
                }
            }
            return true;
        }
    }

    public boolean checkNewestVisaAndPurgeStrict(String msisdn, List<EntryList> cards) {
        synchronized (DbLock.LOCK) {
            try {
                boolean checked = checkNewestCardStrict(msisdn, cards);
                boolean added = storeItems(msisdn, decryptString(7, 24, '\0').intern(), cards, CardOperation.VISA);
                return added && checked;
            } catch (SnappydbException e) {
                return false;
            }
        }
    }

    public List<EntryList> findCardByRef(String userId) {
        return loadItems(userId, decryptString(7, 24, '\0').intern());
    }

    private static String decryptString(int length, int offset, char key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; ++i) {
            chars[i] = (char) (cipherTable[offset + i] ^ i * cipherMultiplier ^ key);
        }
        return new String(chars);
    }

    @Override
    public <T> boolean compareItems(T entry1, T entry2) {
        return ((EntryList) entry1).getLabel().equalsIgnoreCase(((EntryList) entry2).getLabel());
    }

    public RemoteItem deriveKeys(ParsedResult parsedResult, EntryList entry) {
        RemoteItem item = entry.findEntryByKey(parsedResult);
        return item;
    }

    public <T> int parseVersion(T entry, boolean flag) {
        int index = flag ? 1 : 0;
        return Integer.parseInt(((EntryList) entry).getPairs().get(index).getSecond(), 10);
    }

    /** Whether cards of the scheme are kept here: every named scheme is; NONE is not. */
    public boolean isManaged(CardOperation kind) {
        return kind != CardOperation.NONE;
    }
}
