/*
 * Callback contract that reports a ParsedResult on success, or with a Failure on error.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;

public interface RequestListener extends AuthCallback {
    void onSuccess(ParsedResult cvmMethod);

    void onError(ParsedResult cvmMethod, Failure failure);
}
