package app.payment;

import com.cysafen.cbp.usecase.lifecycle.provide.metadata.model.Metadata;
import com.cysafen.cbp.usecase.lifecycle.provide.metadata.model.MetadataKey;
import com.snappydb.SnappydbException;

import java.util.List;
import java.util.Map;

/**
 * Storage contract for keys, descriptors, named settings items, string lists and per-item
 * metadata. It fixes only signatures.
 */
public interface KeyRepository {

    CardRecord6 getKey(String keyId) throws ApiParseException;

    CardInfo2 getDescriptor(String keyId) throws ApiParseException;

    CardInfo2 getDescriptorFor(String keyId) throws ApiParseException;

    boolean addItem(String name, CardSettings settings);

    void deleteName(String name);

    /**
     * Takes a whole list and answers with a single boolean.
     */
    boolean isAllReady(List<CardRecord6> keys);

    boolean isDeletable(CardRecord6 key);

    boolean hasAll(List<CardRecord6> keys);

    boolean isValid(CardRecord6 key);

    boolean isReady(CardRecord6 key);

    /**
     * Declares DecodedMessageException, so callers must handle it (as getKey's callers handle
     * ApiParseException for a card that is not stored).
     */
    byte[] readData(String name) throws DecodedMessageException;

    boolean verifySignature(CardRecord6 key, byte[] data, byte[] signature);

    boolean verifyMac(CardRecord6 key, byte[] data, byte[] mac);

    boolean isLocked(CardRecord6 key);

    boolean isExpired(CardRecord6 key);

    boolean checkSignature(CardRecord6 key, byte[] data, byte[] signature);

    boolean isReadable(CardRecord6 key);

    boolean isActive(CardRecord6 key);

    boolean matches(String itemName, String namespace);

    /**
     * The returned class is CardSettings or one of its subtypes.
     */
    Class<? extends CardSettings> getItemType(String name);

    /**
     * Metadata is addressed by item name together with a MetadataKey.
     */
    boolean setMetadata(String itemName, MetadataKey key, Metadata value);

    Metadata getMetadata(String itemName, MetadataKey key);

    boolean isRemovable(CardRecord6 key);

    boolean removeAll(List<CardRecord6> targets);

    void removeByName(String name);

    String getValue2(String name);

    boolean containsEntry(String listName, String item);

    List<StringPair> listItems(String listName);

    boolean isStored(CardRecord6 key);

    boolean putItem(String itemName, CardSettings value);

    void clearName(String name);

    boolean removeEntry(String listName, String itemValue);

    boolean saveItem(String itemName, CardSettings value);

    void removeNames(List<String> names);

    void storeEntry(String listName, Attribute name, List<String> items);

    Map<String, Attribute> findAttributes(String listName);

    /** The settings stored for the item; ClassNameMessageB where none are. */
    CardSettings getCardSettings(String itemName) throws ClassNameMessageB;

    /** Ends a run of writes: the open databases are closed and the store's change is told. */
    void commit();

    /** Makes the store ready for use (its secret, made anew after the index was reset). */
    void init();

    /** Tells that the stored card changed outside the store (e.g. its keys were replenished). */
    void refresh(String keyId);

    void refresh();

    /** Whether a card is stored under the id. */
    boolean contains(String keyId);

    /** The ids of every stored card. */
    List<String> getCards() throws SnappydbException;

    /** Keeps in the index only the cards with the given ids. */
    void saveCards(List<String> keyIds) throws SnappydbException;

    /** Gives the stored card a new title (its display name). */
    boolean updateTitle(String keyId, String title) throws ApiParseException;

    /** Keeps the secure data the card's processing response carried. */
    void store(byte[] data);

    /** The current device record (label, source, type, value, status, id). */
    DataRecord getType();

    /** The device record before the current one. */
    DataRecord getPreviousType();

    /** Keeps the session token and the operation of the card being enrolled under its number. */
    void persist(String pan, String token, CardOperation type);
}
