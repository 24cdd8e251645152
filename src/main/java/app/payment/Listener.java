/*
 * Callback receiving either success or a Failure from a request.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;

public interface Listener {
    void onSuccess();

    void onFailure(Failure failure);
}
