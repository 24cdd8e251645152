package app.payment;

/** The CVM flag of the wallet (ServiceLocator.getCvmFlag()). */
public class CvmFlag {

    private static CvmFlag instance;

    public static synchronized CvmFlag getInstance() {
        if (instance == null) {
            instance = new CvmFlag();
        }
        return instance;
    }
}
