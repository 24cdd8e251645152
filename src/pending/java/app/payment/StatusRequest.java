package app.payment;

import com.cysafen.cbp.application.Callback;
import com.cysafen.cbp.generic.common.model.CardData;
import com.cysafen.cbp.wallet.online.payment.model.OnlinePendingTransaction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The status request of a pending online transaction, posted on the default bus by
 * {@link OnlineTransactionDispatcher#dispatchTransactionStatus}; {@link OnlinePaymentHandler}
 * answers it. Like {@link FingerprintOnlinePayment}, it starts its analytics request when built.
 */
public class StatusRequest extends BaseResponder {

    public StatusRequest(OnlinePendingTransaction pending, Callback callback) {
        setCards(CardData.from(CardData.ONLINE_PAYMENT));
        setService(callback);
        setPaymentInfo(Channel.TRANSACTION_STATUS);
        getParameters().put(AnalyticsKey.TRANSACTION_ID, pending.getTransactionId());
        start();
    }

    private String currentId;
    private String previousId;

    /** CvmApprovalHandler's status request: the ids of the device's current and previous records. */
    public StatusRequest(String currentId, String previousId) {
        this.currentId = currentId;
        this.previousId = previousId;
    }

    /** The request's body: the current and previous record ids. */
    public JSONObject toJson() throws JSONException {
        return new JSONObject().put("currentId", currentId).put("previousId", previousId);
    }
}
