package app.payment;

import com.cysafen.cbp.application.Failure;

import org.json.JSONObject;

/**
 * Where JsonService's answer goes: {@code succeed} with the JSON body, {@code fail} with the
 * failure. Its values are the headers of the request it belongs to.
 */
public abstract class ResultSink extends ParameterHolder {

    public abstract void succeed(JSONObject result);

    public abstract void fail(Failure failure);
}
