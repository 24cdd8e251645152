/*
 * Reports a not-found failure for a card lookup, valid only when the selected id is a key of the
 * supplied result map.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;

import java.util.Map;

public final class FailureResultHolder extends FailureResult {

    private Map<String, CardDetails> results;
    private static FailureResultHolder instance;
    private String selectedId;

    private FailureResultHolder() {

    }

    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
    }

    @Override
    public boolean isValid() {
        // Needs setResults first; with no map set this throws NullPointerException.
        return results.containsKey(selectedId);
    }

    @Override
    public Object getResult() {
        return getFailure();
    }

    public void setResults(Map<String, CardDetails> results) {
        this.results = results;
    }

    public Failure getFailure() {
        return Failure.NOT_FOUND;
    }

    /**
     * Reuses one lazily created instance: each call replaces its map and id, so holders obtained
     * earlier see the latest values.
     */
    public static FailureResultHolder getInstance(Map<String, CardDetails> results, String selectedId) {
        if (instance == null) {
            instance = new FailureResultHolder();
        }
        instance.setResults(results);
        instance.setSelectedId(selectedId);
        return instance;
    }
}
