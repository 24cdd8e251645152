package app.payment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends a card's verification payload (PaymentEventHandler2.startVerification) to the server
 * through the SDK's generic call (RemoteApi2.ApiClient); the reporter gets the answer or failure.
 */
public class VerificationApi {

    private static VerificationApi instance;

    public static synchronized VerificationApi getInstance() {
        if (instance == null) {
            instance = new VerificationApi();
        }
        return instance;
    }

    public void request(String cardId, String payload, BaseFailureReporter reporter) {
        JSONObject body;
        try {
            body = new JSONObject().put("cardId", cardId).put("payload", payload);
        } catch (JSONException e) {
            reporter.reportFailure(com.cysafen.cbp.application.Failure.JSON_ERROR);
            return;
        }
        RemoteApi2.ApiClient.createClientFactory().createClient().execute(reporter, body);
    }
}
