package app.payment;

import java.util.List;

import org.json.JSONObject;

/**
 * The scheme request handler's contract (AbstractRequestHandler, handed out by
 * CvmHelpers.getCryptoSettings): sends a card request and handles its response, and registers or
 * removes the contactless service's AIDs.
 */
public interface CryptoSettings {

    void onComplete();

    void sendRequest(String serviceName, Request request, ResponseCallback3 responseCallback);

    void handleResponse(ResponseCallback3 responseCallback, String serviceName, JSONObject response);

    boolean registerAids(List<String> aids);

    void unregisterAids();
}
