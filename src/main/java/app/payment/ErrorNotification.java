package app.payment;

import java.util.HashMap;
import java.util.Map;

/**
 * Posted on the default bus for a card (by its id) with the action asked of it and the callback its
 * outcome goes to (a FailureReporter, or the OperationCallback2 of a replenishment).
 */
public class ErrorNotification {
    private final String cardId;
    private final ActionType action;
    private final Object callback;
    private final Map<String, String> params = new HashMap<>();

    public ErrorNotification(String cardId, ActionType action, FailureReporter reporter) {
        this.cardId = cardId;
        this.action = action;
        this.callback = reporter;
    }

    public ErrorNotification(String cardId, ActionType action, OperationCallback2 callback) {
        this.cardId = cardId;
        this.action = action;
        this.callback = callback;
    }

    /** Further values of the action (e.g. its cause), set by the poster. */
    public Map<String, String> getParams() {
        return params;
    }
}
