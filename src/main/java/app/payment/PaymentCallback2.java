/*
 * Outcome callback: onSuccess, or onFailure carrying the Failure that ended the operation.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;

public interface PaymentCallback2 {
	void onSuccess();

	void onFailure(Failure failure);
}
