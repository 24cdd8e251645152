package app.payment;

import com.cysafen.cbp.wallet.common.model.MpaStatus;

/**
 * The MPA status the wallet was last set to (by the backend's status message or a reset), kept in
 * its own database under the status name.
 */
public class MpaStatusStore extends EncryptedDbStore {

    private static final String STATUS = "mpaStatus";

    private static MpaStatusStore instance;

    public static synchronized MpaStatusStore getInstance() {
        if (instance == null) {
            instance = new MpaStatusStore();
        }
        return instance;
    }

    public synchronized void setStatus(MpaStatus status) {
        putWithPrefix(STATUS, status.name());
    }

    /** Whether the wallet was last set to {@code STOPPED}. */
    public synchronized boolean isStopped() {
        return existsPrefixed(STATUS) && MpaStatus.STOPPED.name().equals(getPrefixed(STATUS, null, false, false));
    }
}
