package app.payment;

/** Digitizes cards (ServiceLocator.getDigitizationService()). */
public class DigitizationService {

    private static DigitizationService instance;

    public static synchronized DigitizationService getInstance() {
        if (instance == null) {
            instance = new DigitizationService();
        }
        return instance;
    }
}
