/*
 * Callback contract reporting either a string result or a Failure.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;

public interface ResultCallback7 {

    void onSuccess(String value);

    void onFailure(Failure failure);
}
