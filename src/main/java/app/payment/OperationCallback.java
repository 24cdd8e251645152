package app.payment;

import com.cysafen.cbp.application.Failure;

/**
 * Operation callback.
 */
public interface OperationCallback {

	/**
	 * On operation success.
	 */
	void onSuccess();

	/**
	 * On operation failure.
	 * 
	 * @param failure
	 *            failure
	 */
	void onFailure(Failure failure);

}
