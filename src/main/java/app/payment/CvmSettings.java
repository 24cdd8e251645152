package app.payment;

/** Whether an alternative CVM (fingerprint, device credential) may be offered (CvmManager.selectCvms). */
public class CvmSettings {

    private static CvmSettings instance;

    public static synchronized CvmSettings getInstance() {
        if (instance == null) {
            instance = new CvmSettings();
        }
        return instance;
    }

    /** The wallet's approval flags allow an alternative CVM; no flags kept yet reads as not allowed. */
    public boolean supportsAlternativeCvm(String cardId) {
        try {
            return ServiceLocator.getWalletStore().getApprovalFlags().isAlternativeCvmApproved();
        } catch (ClassNameException e) {
            return false;
        }
    }
}
