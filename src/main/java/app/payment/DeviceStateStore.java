package app.payment;

import com.snappydb.SnappydbException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The device the wallet's requests were last sent from and the device they are sent from now
 * (WalletRequestHandler sends both): reading the current device keeps it (as JSON, in a database
 * of its own), and the one kept before becomes the previous one.
 */
public class DeviceStateStore extends EncryptedDbStore {

    private static final String LAST = "last";

    private static DeviceStateStore instance;

    private DeviceInfo previous;

    public static synchronized DeviceStateStore getInstance() {
        if (instance == null) {
            instance = new DeviceStateStore();
        }
        return instance;
    }

    public synchronized DeviceInfo getCurrent() {
        DeviceInfo current = new DeviceInfo();
        current.populate(IdSource.getInstance());
        previous = readKept();
        putWithPrefix(LAST, current.toJson().toString());
        return current;
    }

    /** The device kept before the last read of the current one; empty where none was kept. */
    public synchronized DeviceInfo getPrevious() {
        if (previous == null) {
            previous = readKept();
        }
        return previous;
    }

    private DeviceInfo readKept() {
        try {
            String json = (String) getPrefixedStrict(LAST, new SnappydbException(), false);
            return (DeviceInfo) new DeviceInfo().wrap(new JSONObject(json));
        } catch (SnappydbException | JSONException | ClassCastException | NullPointerException e) {
            return new DeviceInfo();
        }
    }
}
