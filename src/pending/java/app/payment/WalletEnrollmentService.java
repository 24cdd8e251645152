package app.payment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The wallet's own flows (TransactionEventHandler, OnlinePaymentHandler): its enrolment with the
 * card record and the key provider's secret, and its refresh, both sent through JsonService with
 * the answer going to the caller's sink; an enrolment's answer names the wallet's id, kept in the
 * session's store.
 */
public class WalletEnrollmentService {

    private static final String WALLET_ID = "walletId";
    private static final String REFERENCE = "reference";
    private static final String SECRET = "secret";

    private static WalletEnrollmentService instance;

    public static synchronized WalletEnrollmentService getInstance() {
        if (instance == null) {
            instance = new WalletEnrollmentService();
        }
        return instance;
    }

    public String getWalletId() {
        return ServiceLocator.getSessionManager().getWalletId();
    }

    /** Refreshes the wallet under its id; the answer only lands in the sink's result. */
    public void refresh() {
        startRequest(getWalletId(), new ResultSink(Channel.REFRESH, AnalyticsAction.DEFAULT) {
            @Override
            public void succeed(JSONObject result) {
                onSuccess(result);
            }

            @Override
            public void fail(com.cysafen.cbp.application.Failure failure) {
                onFailure(failure);
            }
        });
    }

    public void startFlow(String reference, byte[] secret, CardRecord record, ResultSink sink) {
        try {
            JSONObject body = record.toJson()
                    .put(REFERENCE, reference)
                    .put(SECRET, secret == null ? null : HexCodec.toHexString(secret, false));
            send(sink, body, com.cysafen.cbp.generic.common.model.CardData.ENROLL);
        } catch (JSONException e) {
            sink.fail(com.cysafen.cbp.application.Failure.JSON_ERROR);
        }
    }

    public void startRequest(String reference, ResultSink sink) {
        try {
            send(sink, new JSONObject().put(REFERENCE, reference), com.cysafen.cbp.generic.common.model.CardData.REFRESH);
        } catch (JSONException e) {
            sink.fail(com.cysafen.cbp.application.Failure.JSON_ERROR);
        }
    }

    /** The enrolment succeeded: the wallet's id in the answer becomes the session's. */
    public void onSuccess(ResultSink sink, JSONObject json) {
        String walletId = json == null ? null : json.optString(WALLET_ID, null);
        if (walletId != null) {
            SessionRegistry.getInstance().putWithPrefix(WALLET_ID, walletId);
        }
    }

    private void send(ResultSink sink, JSONObject body, com.cysafen.cbp.generic.common.model.CardData endpoint) {
        JsonService.JsonRequester.createFactory().createRequester().execute(sink, body, endpoint);
    }
}
