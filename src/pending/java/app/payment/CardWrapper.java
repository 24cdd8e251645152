package app.payment;

public class CardWrapper {
    private static int flowCounter = 1;
    private static int flowState = 0;

    /**
     * Wraps a PaymentCard at most once: an existing TransportHolder or a non-session comes back
     * unchanged, so repeated calls never double-wrap.
     */
    public static CardRecord6 wrap(CardRecord6 sType) {
        int i = flowCounter + 5;
        flowState = i % 128;
        if (sType instanceof TransportHolder || !(sType instanceof PaymentCard)) {
            return sType;
        }
        sType = new TransportHolder(sType);
        int i2 = flowState + 55;
        flowCounter = i2 % 128;
        if (i2 % 2 == 0) {
            int i3 = 30 / 0;
        }
        return sType;
    }
}
