/*
 * Abstract success and failure listener that also inherits ParameterHolder's state, used by
 * ApiCall.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;

import org.json.JSONObject;

public abstract class ResultCallback extends ParameterHolder {


    public abstract void onSuccess(JSONObject response);

    public abstract void onFailure(Failure error);


}
