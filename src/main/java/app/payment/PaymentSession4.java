/*
 * A responder that starts with an empty card list and the DEFAULT channel, and pushes its state
 * each time the mobile payment status changes. Any two instances compare equal and hash to 1, so a
 * set or map keeps at most one of them.
 */
package app.payment;

import com.cysafen.cbp.generic.common.model.CardData;
import com.cysafen.cbp.wallet.common.model.MpaStatus;

public class PaymentSession4 extends BaseResponder {

    public PaymentSession4() {
        // 设置初始卡列表和分类
        setCards(new CardData[0]);
        setPaymentInfo(Channel.DEFAULT);
    }

    @Override
    public int hashCode() {
        return 1; // 返回固定哈希码
    }

    public void updateStatus(MpaStatus mpaStatus) {
        // 更新移动支付状态并触发状态推送
        setMpaStatus(mpaStatus);
        // Runs after setMpaStatus, so the pushed state already carries the new status.
        pushState();
    }

    public boolean isSameType(Object other) {
        return other instanceof PaymentSession4;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof PaymentSession4)) {
            return false;
        }
        PaymentSession4 that = (PaymentSession4) obj;
        // Defers to the other object's isSameType, which in this class is true for any
        // PaymentSession4.
        return that.isSameType(this);
    }
}
