package app.payment;

import com.cysafen.cbp.generic.common.model.ModelException;

/** Thrown where no metadata is stored under a key. */
public class MetadataLookupException extends ModelException {
    public MetadataLookupException() {
    }
}
