package app.payment;

import java.util.Map;

/**
 * A call that a command turns into: it tells whether it is valid and carries the request headers.
 */
public abstract class ApiCall {

    private Map<String, String> headers;

    public abstract boolean isValid();

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }
}
