package app.payment;

import java.util.List;

/**
 * Keeps the tracing events that wait to be sent.
 */
public interface ListStorage {
    void saveAll(List<StoredItem> list);

    /** Returns every stored event (an empty list when there is none). */
    List<StoredItem> hasAnyKey();

    byte[] getSecret();

    void deleteAll();

    String getStoreName();

    void release();
}
