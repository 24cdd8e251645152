/*
 * Receives either a failure with its text or a plain message.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;

public interface ResultCallback6 {
    void onFailure(Failure failure, String str);

    void onMessage(String str);
}
