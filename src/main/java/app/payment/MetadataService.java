/*
 * Saves and loads Metadata through the store returned by ServiceLocator.getMetadataStore,
 * addressed by the holder's reference plus a key.
 */
package app.payment;

import com.cysafen.cbp.usecase.lifecycle.provide.metadata.model.Metadata;
import com.snappydb.SnappydbException;

@Marker
public class MetadataService {

    @Priority(Integer.MIN_VALUE)
    public void saveMetadata(final MetadataEntry data) {
        ServiceLocator.getMetadataStore()
                .setMetadata(data.getReference(), data.metadataKey, data.metadata);
    }

    // returns null when the metadata cannot be read
    @Priority(Integer.MIN_VALUE)
    public Metadata loadMetadata(final MetadataKeyHolder data) {
        // m starts as null, so an EncodedMessage or SnappydbException from the read gives null.
        // Any other exception still propagates.
        Metadata m = null;
        try {
            m = ServiceLocator.getMetadataStore().getMetadata(data.getReference(), data.key);
        } catch (EncodedMessage | SnappydbException ignore) {
        }
        return m;
    }
}
