package app.payment;

import com.cysafen.cbp.wallet.common.model.CvmType;

/** The CVM the wallet prefers (reported with the approval state); the mobile PIN unless set. */
public class CvmPreference {
    private static CvmPreference instance;

    private CvmType value = CvmType.MOBILE_PIN;

    public static synchronized CvmPreference getInstance() {
        if (instance == null) {
            instance = new CvmPreference();
        }
        return instance;
    }

    public CvmType getValue() {
        return value;
    }
}
