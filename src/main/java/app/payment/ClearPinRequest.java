package app.payment;

import java.util.HashMap;
import java.util.Map;

/** A bus message with the results of a wallet PIN step, by name, for WalletCvmController.handleResult (CvmHandler). */
public class ClearPinRequest extends AbstractValue {
    private final Map<String, Object> results;

    public ClearPinRequest(Map<String, Object> results) {
        this.results = results != null ? results : new HashMap<String, Object>();
    }

    public Map<String, Object> getResults() {
        return results;
    }
}
