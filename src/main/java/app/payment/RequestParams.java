package app.payment;

import com.cysafen.cbp.application.Callback;

import java.util.Map;

/**
 * A request of {@code CvmFacade.executeRequest} for the card session it names, with its parameters
 * and the callback to notify; {@link PaymentHandler} answers it.
 */
public class RequestParams extends BaseResponder {

    private final String sessionId;
    private final Map<String, Object> params;

    @SuppressWarnings("unchecked")
    public RequestParams(String sessionId, Map params, Callback callback) {
        this.sessionId = sessionId;
        this.params = params;
        setService(callback);
    }

    public String getSessionId() {
        return sessionId;
    }

    public Map<String, Object> getParams() {
        return params;
    }
}
