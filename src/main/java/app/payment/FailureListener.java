/*
 * Callback interface reporting either a Failure or a block of raw bytes.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;

public interface FailureListener {

    void onFailure(Failure failure);

    void onData(byte[] data);
}
