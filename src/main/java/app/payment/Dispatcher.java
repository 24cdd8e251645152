package app.payment;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs the tasks it is given one after another on a background thread of its own. */
public final class Dispatcher {

    private static Dispatcher instance;

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private Dispatcher() {
    }

    public static synchronized Dispatcher getInstance() {
        if (instance == null) {
            instance = new Dispatcher();
        }
        return instance;
    }

    public void enqueue(Runnable task) {
        executor.execute(task);
    }
}
