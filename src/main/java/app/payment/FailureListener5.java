package app.payment;

import com.cysafen.cbp.application.Failure;

/**
 * This interface is supposed to describe callbacks for a failure
 * and for a message.
 */
public interface FailureListener5 {
    /**
     * This function is supposed to handle action when a failure occurs.
     *
     * @param failure the failure that occurred
     */
    public void onFailure2(Failure failure);

    /**
     * This function is supposed to handle message.
     */
    public void onMessage(String message);
}
