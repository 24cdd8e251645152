package app.payment;

import com.cysafen.cbp.application.Failure;

/** The outcome of a user authentication (BiometricAuthManager) for the result it was asked for. */
public interface AuthCallback {
    void onSuccess(ParsedResult result);

    void onError(ParsedResult result, Failure failure);
}
