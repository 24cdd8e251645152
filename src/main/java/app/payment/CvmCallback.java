/*
 * Receives a verification outcome: success, or a failure, each with its reference.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;

public interface CvmCallback {

    void onSuccess(String reference);

    void onFailure(Failure failure, String reference);
}
