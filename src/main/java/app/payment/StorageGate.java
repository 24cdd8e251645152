package app.payment;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.function.BooleanSupplier;

/**
 * The retry gate of the wallet store's writes: a failed write is recorded and retried; after
 * {@link #MAX_FAILURES} failures in a row the gate defers, and later writes are queued until one
 * succeeds, which runs the queued ones.
 */
public final class StorageGate {
    static final int MAX_FAILURES = 3;

    private static final Deque<BooleanSupplier> deferred = new ArrayDeque<>();

    private static int failures;

    private StorageGate() {
    }

    public static synchronized boolean isDeferred() {
        return failures >= MAX_FAILURES;
    }

    public static synchronized void defer(BooleanSupplier work) {
        deferred.add(work);
    }

    public static void onSuccess() {
        BooleanSupplier next;
        synchronized (StorageGate.class) {
            failures = 0;
            next = deferred.poll();
        }
        while (next != null && next.getAsBoolean()) {
            synchronized (StorageGate.class) {
                next = deferred.poll();
            }
        }
        if (next != null) {
            synchronized (StorageGate.class) {
                deferred.addFirst(next);
                failures++;
            }
        }
    }

    public static synchronized void onFailure() {
        failures++;
    }
}
