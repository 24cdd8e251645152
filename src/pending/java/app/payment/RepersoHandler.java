package app.payment;

import com.cysafen.cbp.application.Failure;

import org.json.JSONObject;

/**
 * The answer to a card event sent on (CardEventHandler): the event's analytics request is sent
 * once the answer came, with the failure where there was one.
 */
public class RepersoHandler extends ResponseCallback3 {

    private final EventBuilder.RequestBuilder request;

    public RepersoHandler(EventBuilder.RequestBuilder request) {
        this.request = request;
    }

    @Override
    public void onEvent(String name, JSONObject params) {
        super.onEvent(name, params);
        request.send();
    }

    @Override
    public void onFailure(Failure failure) {
        super.onFailure(failure);
        request.withFailure(failure).send();
    }
}
