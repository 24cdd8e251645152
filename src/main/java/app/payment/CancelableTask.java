/*
 * Runs a Runnable on an ExecutorService over and over, because each run ends by submitting the
 * same object again, and lets the whole cycle be stopped through Disposable. Two atomic slots hold
 * futures: wrapperFuture is filled from outside through replaceWrapperFuture, and submitFuture is
 * filled by runTask after each resubmission. The shared cancelledFuture acts as a marker. Once
 * dispose swaps it into both slots, any future offered afterwards is cancelled at once instead of
 * stored. runnerThread records the thread inside runTask, so a cancel issued from within the task
 * does not interrupt its own thread.
 */
package app.payment;

import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.internal.functions.Functions;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicReference;

public final class CancelableTask implements Disposable, Callable {
    final Runnable task;
    final AtomicReference<Future<?>> wrapperFuture;
    /**
     * Marker that is never run as work; a slot holding this exact instance, compared by identity,
     * means disposed.
     */
    static final FutureTask<Void> cancelledFuture;
    final AtomicReference<Future<?>> submitFuture;
    final ExecutorService executor;
    /**
     * Set on entry to runTask and cleared afterwards, whether the task returns normally or throws.
     */
    Thread runnerThread;

    static {
        cancelledFuture = new FutureTask<>(Functions.EMPTY_RUNNABLE, null);
    }

    public CancelableTask(Runnable runnable, ExecutorService executorService) {
        task = runnable;
        wrapperFuture = new AtomicReference<>();
        submitFuture = new AtomicReference<>();
        executor = executorService;
    }

    @Override
    public Object call() {
        return runTask();
    }

    public Void runTask() {
        runnerThread = Thread.currentThread();
        try {
            task.run();
            // Resubmission happens only after task.run returns normally; if the task throws, the
            // cycle stops and the error goes to RxJavaPlugins.onError.
            Future<?> f = executor.submit(this);
            replaceSubmitFuture(f);
            runnerThread = null;
        } catch (Throwable e) {
            runnerThread = null;
            RxJavaPlugins.onError(e);
        }
        return null;
    }

    // Stores the future unless the task was already cancelled, in which case the future is cancelled.
    public void replaceSubmitFuture(Future<?> future) {
        while (true) {
            Future<?> old = submitFuture.get();
            if (old == cancelledFuture) {
                // Cancels with interruption only when a thread other than the caller is running
                // the task.
                future.cancel(runnerThread != Thread.currentThread());
                return;
            }
            AtomicReference<Future<?>> reference = submitFuture;
            boolean success = false;
            // A successful compareAndSet returns. If it fails because another thread changed the
            // slot, the outer loop rereads the slot and checks again for the marker.
            while (true) {
                if (reference.compareAndSet(old, future)) {
                    success = true;
                } else if (reference.get() == old) {
                    continue;
                }
                if (success) {
                    return;
                }
                break;
            }
        }
    }

    @Override
    public boolean isDisposed() {
        return wrapperFuture.get() == cancelledFuture;
    }

    @Override
    public void dispose() {
        // wrapperFuture is marked first, so isDisposed turns true before submitFuture is swapped;
        // a previous marker or null needs no cancel.
        Future<?> f = wrapperFuture.getAndSet(cancelledFuture);
        if (f != null && f != cancelledFuture) {
            f.cancel(runnerThread != Thread.currentThread());
        }

        Future<?> f2 = submitFuture.getAndSet(cancelledFuture);
        if (f2 != null && f2 != cancelledFuture) {
            f2.cancel(runnerThread != Thread.currentThread());
        }
    }

    // Stores the future unless the task was already cancelled, in which case the future is cancelled.
    public void replaceWrapperFuture(Future<?> future) {
        while (true) {
            Future<?> old = wrapperFuture.get();
            if (old == cancelledFuture) {
                future.cancel(runnerThread != Thread.currentThread());
                return;
            }
            AtomicReference<Future<?>> reference = wrapperFuture;
            boolean success = false;
            while (true) {
                if (reference.compareAndSet(old, future)) {
                    success = true;
                } else if (reference.get() == old) {
                    continue;
                }
                if (success) {
                    return;
                }
                break;
            }
        }
    }
}
