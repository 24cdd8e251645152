package app.payment;

import com.cysafen.cbp.generic.common.model.CardData;

/**
 * The request paths of the SDK's server calls, relative to the client's base URL: an endpoint's path
 * is the name its CardData constant has, and the operation a call is made for follows it as one more
 * path segment.
 */
public class RequestEncoder {

    private static RequestEncoder instance;

    public static synchronized RequestEncoder getInstance() {
        if (instance == null) {
            instance = new RequestEncoder();
        }
        return instance;
    }

    /** The endpoint's path. */
    public String encodeCardData(CardData endpoint) {
        return endpoint.getId();
    }

    /** The endpoint's path for the given operation. */
    public String encode(CardData endpoint, CardOperation operation) {
        return encodeCardData(endpoint) + "/" + operation.toJsonValue();
    }
}
