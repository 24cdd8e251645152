package app.payment;

import com.cysafen.cbp.wallet.common.model.CardStatus;
import com.cysafen.cbp.wallet.common.model.PaymentMode;

public class CardSetupManager {
    // Opaque counters updated on every call; they only steer the branch layout.
    private static int secondaryCounter = 1;
    private static CardSetupManager instance;

    private static int primaryCounter;


    private CardSetupManager() {}

    /**
     * Creates the single instance on the first call and returns that same instance afterwards.
     */
    public static CardSetupManager getInstance() {
        int j = primaryCounter;
        int m = (j & ~39) | (~j & 39);
        int o = (j & 39) << 1;
        int a = (m ^ o) + ((o & m) << 1);
        // Java's % keeps the sign, so the counter stays within -127..127. With primaryCounter 0, a
        // is 39.
        secondaryCounter = a%128;
        int entryParity = a%2;
        if (instance == null)
        {
            instance = new CardSetupManager();
            int value = secondaryCounter;
            int j1 = (value & 81);
            value = j1 + ((value ^ 81) | j1);
            primaryCounter = value%128;
            int createParity = value%2;
        }
        CardSetupManager result = instance;
        j = primaryCounter;
        int p = (j & ~9) | (~j & 9);
        int y = -(-((j & 9) << 1));
        p = ((p | y) << 1) - (y ^ p);
        secondaryCounter = p%128;
        int exitParity = p%2;
        return result;
    }

    public void setupCard(PaymentCard paymentCard, String str) {
        int j = primaryCounter;
        int r = ((j ^ 47) + ((j & 47) << 1));
        secondaryCounter = r%128;
        int entryParity = r % 2;
        PaymentMode paymentMode;
        // A CardStoreException from decoding, storing or reading settings leaves the mode MANUAL,
        // so such a failure marks the card INITIALIZED and enqueues nothing.
        try
        {
            paymentCard.getCardData().setPayload(Codec.decodeStripped(str));
            ServiceLocator.getCardStore().isValid(paymentCard);
            paymentMode = ServiceLocator.getPaymentSettings().getPaymentMode();
            int q = secondaryCounter + 82 - 1;
            primaryCounter = q%128;
            int modeParity = q%2;
        }
        catch (CardStoreException e)
        {
            // Fall back to manual mode when the card data cannot be stored
            paymentMode = PaymentMode.MANUAL;
        }
        // equals is called on the mode, so getMode must not return null.
        if (!paymentMode.equals(PaymentMode.AUTOMATIC)) {
            ServiceLocator.getCardStatusRegistry().setStatus(paymentCard.getHolderName(), CardStatus.INITIALIZED);
            int statusValue = primaryCounter;
            int i = ((statusValue | 50) << 1) - (statusValue ^ 50) - 1;
            secondaryCounter = i%128;
            int statusParity = i%2;
        } else {
            int v = secondaryCounter;
            int i7 = ((v ^ 14) + ((v & 14) << 1));
            int i8 = ~i7 + (i7 << 1);
            primaryCounter = i8%128;
            MessageBus eventQueue;
            HandlerRegistry walletState;
            int handlerId;
            // An odd i8, including a negative one since % keeps the sign, selects handler 33; an
            // even i8 selects 6. Both branches read the same bus and wallet state.
            if (i8 % 2 != 0) {
                eventQueue = EventBus2.getBus(paymentCard.getHolderName());
                walletState = CvmHelpers.getWalletState();
                handlerId = 33;
            } else {
                eventQueue = EventBus2.getBus(paymentCard.getHolderName());
                walletState = CvmHelpers.getWalletState();
                handlerId = 6;
            }
            eventQueue.post(OperationResult.fromResponse(walletState.getCardHandler(handlerId)));
        }
        int exitValue = primaryCounter;
        int a = (exitValue & 103);
        int b = (exitValue ^ 103) | a;
        exitValue = (a ^ b) + ((b & a) << 1);
        secondaryCounter = exitValue%128;
        if (exitValue % 2 == 0) {
            int c = 27 / 0;
        }
    }
}
