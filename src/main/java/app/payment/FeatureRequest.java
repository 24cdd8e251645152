package app.payment;

import java.util.Map;

/**
 * Bus message asking {@link RequestHandler3} to send the wallet's request: the request data (its
 * sequence) and the trace parameters it is sent under (its response fields). dispatchRequest keeps it on the default bus,
 * processRequest sends it. (RequestHandler3 named it FeatureFlag, the name of a ProcessingRecord.)
 */
public class FeatureRequest extends BaseFlag {
    private final String sequence;

    public FeatureRequest(String sequence, Map<String, String> parameters) {
        this.sequence = sequence;
        setResponseFields(parameters);
    }

    public String getSequence() {
        return sequence;
    }
}
