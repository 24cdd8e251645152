/*
 * Reports a sync's outcome: onSuccess, or onFailure with its Failure.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;

public interface SyncCallback {

  void onSuccess();

  void onFailure(Failure failure);
}
