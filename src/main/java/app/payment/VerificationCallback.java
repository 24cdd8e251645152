/*
 * Outcome hooks: onSuccess takes no data, onFailure receives a Failure.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;

public interface VerificationCallback {
    @CallbackMarker2
    void onSuccess();

    @CallbackMarker
    void onFailure(Failure failure);
}
