/*
 * Declares a callback that receives either a JSON response object or a Failure.
 */
package com.cysafen.cbp.usecase.lifecycle.cvm.wallet.check.callback;

import com.cysafen.cbp.application.Failure;

import org.json.JSONObject;

public interface JsonCallback {

    void onSuccess(JSONObject response);

    void onFailure(Failure failure);
}
