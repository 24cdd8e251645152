/*
 * Callback for a request that yields a JSON object or a Failure.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;

import org.json.JSONObject;

public interface ResponseListener2 {
	void onSuccess(JSONObject result);
    void onFailure(Failure failure);
}
