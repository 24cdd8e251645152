package app.payment;

import com.cysafen.cbp.application.Failure;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends a wallet identity to the card scheme's server (CardEventHandler): the identity's id goes
 * as the body of the scheme's payment task (PaymentApi5), the answer to the responder.
 */
public class SchemeService {

    private static final String ID = "id";
    private static SchemeService instance;

    public static synchronized SchemeService getInstance() {
        if (instance == null) {
            instance = new SchemeService();
        }
        return instance;
    }

    public void submit(String identityId, JsonResponder responder) {
        try {
            JSONObject body = new JSONObject().put(ID, identityId);
            PaymentApi5.PaymentTask.createFactory().newPaymentTask().enqueue(responder, CardOperation.VTS, body);
        } catch (JSONException e) {
            responder.reportError(Failure.INVALID_REQUEST);
        }
    }
}
