/*
 * Callback contract with one hook for a Failure and one for completion.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;

public interface OperationCallback2 {

    @CallbackMarker
    void onFailure(Failure failure);

    @CallbackMarker2
    void onFinished();
}
