package app.payment;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.domain.cvm.ActiveCvms;

/** The device check of a biometric-prompt CVM: strong biometrics usable (BiometricAuthManager.verifyCvm). */
public class BiometricPromptCheck extends DeviceCheck {

    private final ActiveCvms cvms = new ActiveCvms();

    public static BiometricPromptCheck create() {
        return new BiometricPromptCheck();
    }

    @Override
    public boolean isValid() {
        return ServiceLocator.getBiometricAuthenticator().verifyCvm(cvms);
    }

    /** The failure verifyCvm gave, else CVM_NOT_SUPPORTED. */
    @Override
    public Object getResult() {
        return cvms.getFailure() != null ? cvms.getFailure() : Failure.CVM_NOT_SUPPORTED;
    }
}
