package app.payment;

import com.cysafen.cbp.application.Failure;

import org.json.JSONObject;

public interface ResponseCallback2 {
    /**
     * This function is supposed to handle action upon success.
     *
     * @param object the object that is containing response content
     * @param hookFn the associated string value
     */
    void onSuccess(JSONObject object, String hookFn);

    /**
     * This function is supposed to handle action when related error occurs.
     *
     * @param errMessage the failure that occurred
     * @param hookFn the associated string value
     */
    void onError(Failure errMessage, String hookFn);
}
