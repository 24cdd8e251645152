package app.payment;

import java.util.Map;
import java.util.UUID;

/**
 * A command for the wallet component, posted on the default bus; {@link TransferRequester} sends it
 * through {@link TransferService#sendWalletRequest} and calls the body's {@link CallbackMarker}
 * method on a failure, its {@link CallbackMarker2} method when done.
 */
public class TransferRequest {

    private final String id = UUID.randomUUID().toString();
    private final CommandType method;
    private final Object body;
    private final Map<String, String> headers;

    public TransferRequest(CommandType method, Object body, Map<String, String> headers) {
        this.method = method;
        this.body = body;
        this.headers = headers;
    }

    public TransferRequest(CommandType method, Map<String, String> headers, Object body) {
        this(method, body, headers);
    }

    public String getId() {
        return id;
    }

    public CommandType getMethod() {
        return method;
    }

    public Object getBody() {
        return body;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }
}
