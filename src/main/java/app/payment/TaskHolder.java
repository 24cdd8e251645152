package app.payment;

import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the payment controller's background operations (StartTask, StatusTask) one after the other
 * and keeps the last result of each kind, which the controller reads back as an option.
 */
public class TaskHolder {

    public enum OperationType {
        STARTUP,
        SESSION,
        // The mode of a contactless payment under way (CardTransactionProcessor.getKeyBytes).
        CONTACTLESS
    }

    /** The result of an operation that has nothing to hand back. */
    public enum Result {
        NONE
    }

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Map<OperationType, Object> results = new EnumMap<>(OperationType.class);
    private volatile OperationType mode;

    /** An operation of one kind; its result is kept under that kind once it has run. */
    public abstract class OperationBase implements Runnable {
        private final OperationType type;

        public OperationBase(OperationType type) {
            this.type = type;
        }

        public abstract Object computeResult();

        @Override
        public void run() {
            Object result = computeResult();
            synchronized (results) {
                results.put(type, result);
            }
        }
    }

    public void run(OperationBase task) {
        executor.execute(task);
    }

    public void configure(OperationType type) {
        mode = type;
    }

    public OperationType getMode() {
        return mode;
    }

    /** The last result of the operations of this kind, or the fallback while none has run. */
    @SuppressWarnings("unchecked")
    public <T> T getOption(OperationType type, Class<T> cls, T fallback) {
        Object result;
        synchronized (results) {
            result = results.get(type);
        }
        if (result == null || result == Result.NONE) {
            return fallback;
        }
        return (T) result;
    }
}
