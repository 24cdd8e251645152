package app.payment;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.domain.cvm.ActiveCvms;

/** The device check of a fingerprint CVM: fingerprint usable (FingerprintAuthenticator.resolveCvm). */
public class FingerprintCheck extends DeviceCheck {

    private final ActiveCvms cvms = new ActiveCvms();

    public static FingerprintCheck create() {
        return new FingerprintCheck();
    }

    @Override
    public boolean isValid() {
        return ServiceLocator.getFingerprintAuthenticator().resolveCvm(cvms);
    }

    /** The failure resolveCvm gave, else CVM_NOT_SUPPORTED. */
    @Override
    public Object getResult() {
        return cvms.getFailure() != null ? cvms.getFailure() : Failure.CVM_NOT_SUPPORTED;
    }
}
