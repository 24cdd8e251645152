package app.payment;

import com.cysafen.cbp.wallet.common.model.CardStatus;
import com.cysafen.cbp.wallet.common.model.PaymentMode;

public class CardPaymentConfig extends CardSettings {

    public static final int MAX_CARDS = 6;

    @Override
    public int getCode() {
        return MAX_CARDS;
    }

    @Override
    public boolean isReady() {
        return isActive();
    }

    @Override
    public CardStatus getCardStatus() {
        return CardStatus.CL_READY;
    }

    @Override
    public boolean isActive() {
        MessageBus bus = EventBus2.getOrCreateDefaultBus();
        Tag tag = new Tag();
        PaymentMode mode = bus.request(tag)
                .resolveAs(PaymentMode.class, new PaymentMode[0]);
        return mode.equals(PaymentMode.AUTOMATIC);
    }

    @Override
    public boolean isStatusAllowed(CardStatus status) {
        return status == CardStatus.CL_READY;
    }
}
