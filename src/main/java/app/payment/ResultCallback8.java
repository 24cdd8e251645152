/*
 * Callback contract that reports either a failure with its cause or success.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;

public interface ResultCallback8 {
    void onFailure(Failure failure);

    void onSuccess();
}
