package app.payment;

/**
 * Posted on the default bus for a card (by its id) with the action asked of it and the callback its
 * outcome goes to (a FailureReporter, or the OperationCallback2 of a replenishment).
 */
public class ErrorNotification {
    private final String cardId;
    private final ActionType action;
    private final Object callback;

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
}
