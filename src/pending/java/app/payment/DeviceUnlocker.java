package app.payment;

import com.cysafen.cbp.application.Failure;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Unlocks the device's wallet (UnlockHandler2): sends the device id and the holder's PIN through
 * the remote call of {@link RemoteApi3.ApiCall}, which encrypts the payload; the callback gets the
 * server's answer.
 */
public class DeviceUnlocker {
    private static DeviceUnlocker instance;

    public static synchronized DeviceUnlocker getInstance() {
        if (instance == null) {
            instance = new DeviceUnlocker();
        }
        return instance;
    }

    public void unlock(String deviceId, String pin, ResultCallback callback) {
        try {
            JSONObject message = new JSONObject().put("deviceId", deviceId).put("pin", pin);
            RemoteApi3.ApiCall.builder().build().execute(ServiceLocator.getSession().getSessionId(), new CardRequest(), callback, message);
        } catch (JSONException e) {
            callback.onFailure(Failure.JSON_ERROR);
        }
    }
}
