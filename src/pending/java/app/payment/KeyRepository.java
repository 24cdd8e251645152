package app.payment;

import com.cysafen.cbp.usecase.lifecycle.provide.metadata.model.Metadata;
import com.cysafen.cbp.usecase.lifecycle.provide.metadata.model.MetadataKey;

import java.util.List;
import java.util.Map;

/**
 * Storage contract for keys, descriptors, named settings items, string lists and per-item
 * metadata. It fixes only signatures.
 */
public interface KeyRepository {

    CardRecord6 getKey(String keyId);

    CardInfo2 getDescriptor(String keyId);

    CardInfo2 getDescriptorFor(String keyId);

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
     * The one method here that declares a checked exception, so callers must handle
     * DecodedMessageException.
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
}
