package app.payment;

import com.cysafen.cbp.generic.broadcast.EventCause;

public class CardCommandHandler extends CardDataFetcher {
    @ApduHandler(scheme = CardOperation.VISA, codes = {3, 1, 4, 5, 9})
    public byte[] respondNoActiveCard(EmptyValueRecord vr) {
        ServiceLocator.getPaymentSession().report(EventCause.NO_ACTIVATED_CARD_FOUND, SecureConfig.resolveName());
        // Status word 0x6985
        return ObjectUtils.shortToBytes((short) 27013);
    }

    @ApduHandler(scheme = CardOperation.VISA, codes = {5, 6})
    public void onDisable(ResultRecord result) {
        this.handleLinkLoss(result.getReference(), Boolean.FALSE.booleanValue());
        EventBuilder.createRequest(Channel.CARD, AnalyticsAction.UPDATE).setReference(SecureConfig.resolveName()).send();
    }

    @ApduHandler(scheme = CardOperation.VISA, codes = {7, 8})
    public void onEnable(ResultRecord result) {
        this.handleLinkLoss(result.getReference(), true);
        EventBuilder.createRequest(Channel.CARD, AnalyticsAction.UPDATE).setReference(SecureConfig.resolveName()).send();
    }

    @ApduHandler(scheme = CardOperation.VISA, codes = {5, 6, 7, 8}, required = true)
    public void processCommand(DataHolder holder) {
        if (CardState.isReady()) {
            try {
                // A command for another card is forwarded to that card's bus.
                if (!ObjectUtils.containsNull(this.getSelectedCard())
                        && !this.getSelectedCard().getHolderName().equals(holder.getReference())) {
                    EventBus2.getBus(holder.getReference()).post(new CallbackRequest(holder.getRequest()));
                    return;
                }
                CardState.reset();
                holder.getCallback().invoke();
            } catch (ClassNameMessageB e) {
                return;
            }
        }
    }
}
