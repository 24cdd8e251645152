/*
 * Contract for receiving either a JSON success or a Failure, each with two strings.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;

import org.json.JSONObject;

public interface ResponseCallback {

    void onSuccess(JSONObject response, String first, String second);

    void onFailure(Failure failure, String first, String second);
}
