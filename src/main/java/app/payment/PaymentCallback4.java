/*
 * Callback with one method for success and one receiving a Failure.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;

public interface PaymentCallback4 {

    @CallbackMarker2
    void onSuccess();

    @CallbackMarker
    void onFailure(Failure f);
}
