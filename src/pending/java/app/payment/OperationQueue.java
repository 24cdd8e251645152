package app.payment;

/**
 * What the default bus keeps for later subscribers (its sticky messages and items): dropped when
 * a batch is aborted (ElementBatchSubmitter), before each of its cards is told of the abort.
 */
public class OperationQueue {

    private static OperationQueue instance;

    public static synchronized OperationQueue getInstance() {
        if (instance == null) {
            instance = new OperationQueue();
        }
        return instance;
    }

    public void flush() {
        EventBus2.getOrCreateDefaultBus().reset();
    }
}
