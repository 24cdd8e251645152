/*
 * Callback contract delivering a JSON response on success or a Failure otherwise.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;

import org.json.JSONObject;

public interface CallbackListener {
    void onSuccess(JSONObject response);
    void onFailure(Failure error);
}
