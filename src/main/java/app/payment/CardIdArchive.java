package app.payment;

import java.util.ArrayList;
import java.util.List;

/**
 * The names of the cards the wallet held when it was reset (StartupTask), kept in a database of
 * their own (getKeyPrefix) that the reset does not wipe.
 */
public class CardIdArchive extends EncryptedDbStore {

    private static final String IDS = "ids";

    private static CardIdArchive instance;

    public static synchronized CardIdArchive getInstance() {
        if (instance == null) {
            instance = new CardIdArchive();
        }
        return instance;
    }

    public synchronized void storeIds(List<String> ids) throws StoreException {
        if (!putWithPrefix(IDS, new ArrayList<>(ids))) {
            throw new StoreException();
        }
    }
}
