package app.payment;

import java.io.Serializable;

/**
 * A value the wallet store (KeyRepository.storeEntry / findAttributes) files under each of a
 * list's keys; stored in the card database, so it is Serializable. Nothing reads its fields.
 */
public class Attribute implements Serializable {
    private static final long serialVersionUID = 1L;
}
