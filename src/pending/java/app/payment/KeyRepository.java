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

    BaseRequest getKey(String keyId);

    CardInfo2 getDescriptor(String keyId);

    CardInfo2 getDescriptorFor(String keyId);

    boolean addItem(String name, CardSettings settings);

    void deleteName(String name);

    /**
     * Takes a whole list and answers with a single boolean.
     */
    boolean isAllReady(List<BaseRequest> keys);

    boolean isDeletable(BaseRequest key);

    boolean hasAll(List<BaseRequest> keys);

    boolean isValid(BaseRequest key);

    boolean isReady(BaseRequest key);

    /**
     * The one method here that declares a checked exception, so callers must handle
     * DecodedMessageException.
     */
    byte[] readData(String name) throws DecodedMessageException;

    boolean verifySignature(BaseRequest key, byte[] data, byte[] signature);

    boolean verifyMac(BaseRequest key, byte[] data, byte[] mac);

    boolean isLocked(BaseRequest key);

    boolean isExpired(BaseRequest key);

    boolean checkSignature(BaseRequest key, byte[] data, byte[] signature);

    boolean isReadable(BaseRequest key);

    boolean isActive(BaseRequest key);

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

    boolean isRemovable(BaseRequest key);

    boolean removeAll(List<BaseRequest> targets);

    void removeByName(String name);

    String getValue2(String name);

    boolean containsEntry(String listName, String item);

    List<StringPair> listItems(String listName);

    boolean isStored(BaseRequest key);

    boolean putItem(String itemName, CardSettings value);

    void clearName(String name);

    boolean removeEntry(String listName, String itemValue);

    boolean saveItem(String itemName, CardSettings value);

    void removeNames(List<String> names);

    void storeEntry(String listName, Attribute name, List<String> items);

    Map<String, Attribute> findAttributes(String listName);
}
