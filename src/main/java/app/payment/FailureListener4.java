/*
 * A two-callback listener: one callback receives a Failure value, and the other takes no
 * arguments.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;

public interface FailureListener4 {
    @CallbackMarker
    void onFailure(Failure failure);

    @CallbackMarker2
    void onCancel();
}
