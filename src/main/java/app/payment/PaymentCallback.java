/*
 * Callback contract: success delivers a JSON response, failure a Failure, and a separate finish
 * signal.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;

import org.json.JSONObject;

public interface PaymentCallback {
    void onSuccess(JSONObject response);

    void onFailure(Failure error);

    void onFinish();
}
