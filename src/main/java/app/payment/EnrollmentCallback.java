/*
 * Callback for an enrollment request that receives either the JSON response body or a Failure.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;

import org.json.JSONObject;

public interface EnrollmentCallback {

    void onSuccess(JSONObject responseBody);

    void onFailure(Failure error);
}
