package app.payment;

import com.cysafen.cbp.application.Failure;

import org.json.JSONObject;

/**
 * Told of the answer to a card request: the JSON result with the session token it came under,
 * or the failure. Its values are the headers of the request it belongs to.
 */
public abstract class EventCallback extends ParameterHolder {

    public abstract void onEvent(String token, JSONObject result);

    public abstract void onFailure(Failure failure);

    /** The tag the request is tracked under: the callback's class. */
    public String getTag() {
        return getClass().getName();
    }
}
