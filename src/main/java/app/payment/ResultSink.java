package app.payment;

import com.cysafen.cbp.application.Failure;

import org.json.JSONObject;

/**
 * Where JsonService's answer goes: {@code succeed} with the JSON body, {@code fail} with the
 * failure. Its values are the headers of the request it belongs to.
 */
public abstract class ResultSink extends ParameterHolder {

    private Channel channel;
    private AnalyticsAction action;
    private Object result;

    public ResultSink() {
    }

    /** A sink of a wallet flow (TransactionEventHandler) for the channel and action given. */
    public ResultSink(Channel channel, AnalyticsAction action) {
        this.channel = channel;
        this.action = action;
    }

    /** Keeps the JSON body of the answer as the result. */
    public void onSuccess(JSONObject json) {
        this.result = json;
    }

    /** A failure leaves no result. */
    public void onFailure(Failure failure) {
        this.result = null;
    }

    public Object getResult() {
        return result;
    }

    public abstract void succeed(JSONObject result);

    public abstract void fail(Failure failure);
}
