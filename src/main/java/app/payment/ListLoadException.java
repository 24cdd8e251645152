package app.payment;

import com.cysafen.cbp.generic.common.model.ModelException;

/** Thrown where the stored list of a name cannot be read; the message is the name. */
public class ListLoadException extends ModelException {
    public ListLoadException(String name) {
        super(name);
    }
}
