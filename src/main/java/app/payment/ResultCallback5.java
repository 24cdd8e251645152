/*
 * Receives a JSONObject on success or a Failure on failure.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;

import org.json.JSONObject;

public interface ResultCallback5 {
     void onSuccess(JSONObject result);
     void onFailure(Failure failure);
}
