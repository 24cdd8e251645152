package app.payment;

import com.cysafen.cbp.application.Failure;

import org.json.JSONObject;

/**
 * Told of the result of a {@link PaymentApi6.PaymentOperation}: the decoded JSON answer with the
 * session token it came under, or the failure.
 */
public abstract class PaymentListener extends ResultCallback {

    public abstract void sendJson(JSONObject json, String sessionToken);

    public abstract void sendFailure(Failure failure);
}
