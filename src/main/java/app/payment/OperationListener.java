/*
 * Callback contract that reports an operation's outcome: success, or failure with details.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;

public interface OperationListener {

    @CallbackMarker2
    void onSuccess();

    @CallbackMarker
    void onFailure(final Failure failure);

}
