package app.payment;

import java.io.Serializable;

/**
 * The parent a StoredDocument keeps by reference and stores with it.
 */
public interface KeyPairSource extends Serializable {
}
