package app.payment;

import app.util.ArithmeticUtil;

public class PaymentEventHandler4 extends BaseHandler {
    private static int flowCounter = 1;
    private static int flowState = 0;

    /**
     * Sticky handler with priority 1 for VTS operations in states 5 to 8.
     */
    @EventHandler(sticky = true, priority = 1, states = {5, 6, 7, 8}, operation = CardOperation.VTS)
    public void onCardDataFetched(CardDataFetcher fetcher) {
        int i = flowCounter;
        int i2 = (i & 0x63) + (i | 0x63);
        flowState = i2 % 128;
        handled:
        {
            // When the card is not ready, nothing is checked and only the activation task is
            // posted.
            if (CardState.isReady()) {
                int i3 = ArithmeticUtil.mix(flowState, 31, 1, 0, 1);
                flowCounter = i3 % 128;
                checked:
                {
                    resetCard:
                    {
                        try {
                            // Keeps the catch clause valid for the compiler.
                            if (false) {
                                throw (CardException) null;
                            }
                            // An active card that contains null skips the id comparison and goes
                            // straight to the reset block.
                            if (ObjectUtils.containsNull(SecureConfig.getActiveConfig())) {
                                break resetCard;
                            }
                        } catch (CardException e) {
                            // A CardException abandons the checks, but the activation task below
                            // is still posted.
                            break handled;
                        }
                        int i4 = flowState + 66 - 1;
                        flowCounter = i4 % 128;
                        notified:
                        {
                            try {
                                if (false) {
                                    throw (CardException) null;
                                }
                                if (i4 % 2 != 0) {
                                    // A different active card gets the payload as a
                                    // CallbackRequest posted to the fetched card's id with no
                                    // reset; a matching id leaves resetCard and resets.
                                    if (!SecureConfig.getActiveConfig().getHolderName().equals(fetcher.getCardId())) {
                                        EventBus2.getBus(fetcher.getCardId()).post(new CallbackRequest(fetcher.getPayload()));
                                        break notified;
                                    }
                                    break resetCard;
                                }
                                SecureConfig.getActiveConfig().getHolderName().equals(fetcher.getCardId());
                            } catch (CardException e) {
                                break handled;
                            }
                            throw null;
                        }
                        int i5 = flowState;
                        int i6 = (i5 & 0x77) + (i5 | 0x77);
                        flowCounter = i6 % 128;
                        break checked;
                    }
                    try {
                        if (false) {
                            throw (CardException) null;
                        }
                        // Clears the global card state and then the fetcher's session before
                        // falling through to activation.
                        CardState.reset();
                        fetcher.getSession().reset();
                    } catch (CardException e) {
                        break handled;
                    }
                    int i4 = flowCounter;
                    int i5 = (i4 & 0x17) + (i4 | 0x17);
                    flowState = i5 % 128;
                }
                int i4 = flowState;
                int i5 = ((i4 | 0x6e) << 1) - (i4 ^ 0x6e) - 1;
                flowCounter = i5 % 128;
            }
        }
        // Every path out of the handled block reaches this post, including the not-ready case and
        // any caught CardException.
        EventBus2.getBus(fetcher.getCardId()).post(new ActivationTask(fetcher.getCardId(), false, RequestMode.DEFAULT));
        int i7 = flowState;
        int i8 = i7 & 0x39;
        int i9 = (i7 | 0x39) & ~i8;
        int i10 = i8 << 1;
        int i11 = ((i9 | i10) << 1) - (i9 ^ i10);
        flowCounter = i11 % 128;
        if (i11 % 2 != 0) {
            return;
        }
        throw null;
    }

    @EventHandler(states = {5, 6, 7, 8}, operation = CardOperation.VTS)
    public void onCardRemoved(CardRemovalEvent cardRemovalEvent) {
        int i = flowCounter + 11;
        flowState = i % 128;
        if (i % 2 == 0) {
            // The payload must be a PaymentCard or the cast fails; the counter is decremented
            // before update so the stored config gets the new count.
            PaymentCard sessionModel = (PaymentCard) cardRemovalEvent.getPayload();
            sessionModel.decrementCounter();
            ServiceLocator.getAppConfig().isStored(sessionModel);
            int i2 = flowState;
            int i3 = i2 ^ 0x7d;
            int i4 = (i2 & 0x7d | i3) << 1;
            int i5 = -i3;
            int i6 = ((i4 | i5) << 1) - (i4 ^ i5);
            flowCounter = i6 % 128;
            return;
        }
        PaymentCard sessionModel2 = (PaymentCard) cardRemovalEvent.getPayload();
        sessionModel2.decrementCounter();
        ServiceLocator.getAppConfig().isStored(sessionModel2);
        throw null;
    }
}
