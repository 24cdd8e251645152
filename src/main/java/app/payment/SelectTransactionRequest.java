package app.payment;

import com.cysafen.cbp.application.Callback;
import com.cysafen.cbp.generic.common.model.CardData;
import com.cysafen.cbp.wallet.online.payment.model.OnlinePendingTransaction;

/**
 * The choice of a pending online transaction, posted on the default bus by the SDK's API and,
 * once {@link OnlinePaymentHandler} authenticated the user, on the card's bus. Like
 * {@link FingerprintOnlinePayment}, it starts its analytics request when built.
 */
public class SelectTransactionRequest extends BaseResponder {

    private final OnlinePendingTransaction pending;

    public SelectTransactionRequest(OnlinePendingTransaction pending, Callback callback) {
        setService(callback);
        this.pending = pending;
        begin();
    }

    public SelectTransactionRequest(OnlinePendingTransaction pending, CardRecord6 request) {
        super(request);
        this.pending = pending;
        begin();
    }

    private void begin() {
        setCards(CardData.from(CardData.ONLINE_PAYMENT));
        setPaymentInfo(Channel.PAYMENT);
        getParameters().put(AnalyticsKey.TRANSACTION_ID, pending.getTransactionId());
        start();
    }

    public OnlinePendingTransaction getPending() {
        return pending;
    }
}
