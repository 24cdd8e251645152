package app.payment;

import com.cysafen.cbp.application.Callback;
import com.cysafen.cbp.generic.common.model.CardData;
import com.cysafen.cbp.wallet.common.model.CvmType;
import com.cysafen.cbp.wallet.online.payment.model.OnlinePendingTransaction;

/**
 * An online payment of a pending transaction confirmed with the mobile PIN (the PIN bytes), posted
 * on the default bus by the SDK's API and, once {@link OnlinePaymentHandler} found the card, on
 * the card's bus. Like {@link FingerprintOnlinePayment}, it starts its analytics request when built.
 */
public class PaymentRequest2 extends BaseResponder {

    private final byte[] bytes;
    private final OnlinePendingTransaction pending;

    public PaymentRequest2(byte[] bytes, OnlinePendingTransaction pending, Callback callback) {
        setService(callback);
        this.bytes = bytes;
        this.pending = pending;
        begin();
    }

    public PaymentRequest2(byte[] bytes, OnlinePendingTransaction pending, CardRecord6 request) {
        super(request);
        this.bytes = bytes;
        this.pending = pending;
        begin();
    }

    private void begin() {
        setCards(CardData.from(CardData.ONLINE_PAYMENT));
        setPaymentInfo(Channel.PAYMENT);
        getParameters().put(AnalyticsKey.CVM_TYPE, CvmType.MOBILE_PIN.name());
        getParameters().put(AnalyticsKey.TRANSACTION_ID, pending.getTransactionId());
        start();
    }

    public byte[] getBytes() {
        return bytes;
    }

    public OnlinePendingTransaction getPending() {
        return pending;
    }
}
