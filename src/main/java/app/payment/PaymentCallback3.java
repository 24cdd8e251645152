/*
 * Abstract ParameterHolder callback: implementers handle completion in onFinished and errors in
 * onFailure.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;

public abstract class PaymentCallback3 extends ParameterHolder {

    public abstract void onFinished();

    public abstract void onFailure(Failure failure);
}
