package app.payment;

import com.cysafen.cbp.application.Failure;

import org.json.JSONObject;

public interface ResultCallback10 {
    void onSuccess(JSONObject data, String msgId);

    void onFailure(Failure reason, String msgId);

    /** The id the callback is known by: its class. */
    default String getCallbackId() {
        return getClass().getName();
    }
}
