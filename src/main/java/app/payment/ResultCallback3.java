/*
 * Callback that reports either a Failure or a success with no value.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;

public interface ResultCallback3 {

    @CallbackMarker
    void onFailure(Failure failure);

    @CallbackMarker2
    void onSuccess();

}
