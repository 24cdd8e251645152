package app.payment;

import java.util.Map;

/** Bus message of a registration: {@link WalletInitializer} posts the initial events with its data. */
public class RegistrationRequest {
    private final Map<String, String> requestData;

    public RegistrationRequest(Map<String, String> requestData) {
        this.requestData = requestData;
    }

    public Map<String, String> getRequestData() {
        return requestData;
    }
}
