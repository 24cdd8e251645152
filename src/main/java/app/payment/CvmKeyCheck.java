package app.payment;

import android.util.Pair;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.domain.cvm.ActiveCvms;

/**
 * The check the fingerprint and biometric CVMs make before they are offered
 * (FingerprintAuthenticator.resolveCvm, BiometricAuthManager.verifyCvm): the CVM key's cipher
 * opens (KeystoreCipher). The keystore does not tell why a key gives no cipher, so a failed check
 * carries no failure of its own.
 */
public class CvmKeyCheck {

    private static CvmKeyCheck instance;

    public static synchronized CvmKeyCheck getInstance() {
        if (instance == null) {
            instance = new CvmKeyCheck();
        }
        return instance;
    }

    /**
     * @param biometric true where the biometric prompt asks, false for the fingerprint one (both
     *                  unlock the same key)
     */
    public Pair<Boolean, Failure> check(boolean biometric, ActiveCvms activeCvms) {
        boolean usable = KeystoreCipher.getInstance().getCipher() != null;
        return Pair.create(usable, (Failure) null);
    }
}
