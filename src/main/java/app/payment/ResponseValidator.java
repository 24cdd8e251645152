package app.payment;

import com.cysafen.cbp.application.Failure;

/**
 * The check of a registration answer (WalletRequestHandler): it passes while the session key made
 * for the request is kept, as the answer's bundle is opened with it; INVALID_STATE otherwise.
 */
public class ResponseValidator extends FailureResult {

    @Override
    public boolean isValid() {
        return ServiceLocator.getKeyStorage().hasSessionKey();
    }

    public Failure getFailure() {
        return Failure.INVALID_STATE;
    }

    @Override
    public Object getResult() {
        return getFailure();
    }
}
