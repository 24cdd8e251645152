/*
 * Declares callbacks that receive either a parsed JSON reply or a Failure, each with a string.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;

import org.json.JSONObject;

public abstract class ResponseHandler2 extends ParameterHolder {

    public abstract void handleJson(JSONObject json, String str);

    public abstract void handleFailure(Failure failure, String str);
}
