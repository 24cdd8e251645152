package app.payment;

/** Provisions cards into the wallet (ServiceLocator.getProvisioningService()). */
public class ProvisioningService {

    private static ProvisioningService instance;

    public static synchronized ProvisioningService getInstance() {
        if (instance == null) {
            instance = new ProvisioningService();
        }
        return instance;
    }
}
