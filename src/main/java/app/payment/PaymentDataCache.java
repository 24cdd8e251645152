package app.payment;

/**
 * The payment data cache as CvmHelpers.getCardRegistry hands it out: one shared instance.
 */
public class PaymentDataCache {

    private static PaymentDataCache instance;

    public static synchronized PaymentDataCache getInstance3() {
        if (instance == null) {
            instance = new PaymentDataCache();
        }
        return instance;
    }
}
