package app.payment;

import com.cysafen.cbp.application.Failure;

/**
 * Callback for failure and message
 */
public interface FailureListener2 {

    /**
     * Called on error
     *
     * @param error   failure
     * @param message message
     */
    void onFailure(Failure error, String message);

    /**
     * Called with an info message
     *
     * @param message message
     */
    void onMessage(String message);
}
