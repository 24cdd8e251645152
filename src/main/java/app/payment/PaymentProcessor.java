package app.payment;

/** Processes the wallet's payments (ServiceLocator.getPaymentProcessor()). */
public class PaymentProcessor {

    private static PaymentProcessor instance;

    public static synchronized PaymentProcessor getInstance() {
        if (instance == null) {
            instance = new PaymentProcessor();
        }
        return instance;
    }
}
