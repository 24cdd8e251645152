/*
 * Receives the result of a request, either a parsed JSON body on success or a Failure.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;

import org.json.JSONObject;

public interface ResultCallback4 {
    void onSuccess(JSONObject response);
    void onFailure(Failure failure);
}
