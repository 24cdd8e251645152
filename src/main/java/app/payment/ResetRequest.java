package app.payment;

import java.util.HashMap;
import java.util.Map;

/**
 * A bus message of a CVM reset (CvmHandler): the card request to verify the CVM for, and the
 * results by key (under AnalyticsKey.CARDS the cards whose CVM is being reset).
 */
public class ResetRequest extends AbstractValue {
    private final CardRequest request;
    private final Map<AnalyticsKey, Object> results;

    public ResetRequest(CardRequest request, Map<AnalyticsKey, Object> results) {
        this.request = request;
        this.results = results != null ? results : new HashMap<AnalyticsKey, Object>();
    }

    public CardRequest getRequest() {
        return request;
    }

    public Map<AnalyticsKey, Object> getResults() {
        return results;
    }
}
