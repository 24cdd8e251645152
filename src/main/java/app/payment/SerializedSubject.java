/*
 * Wraps a Subject so that signals from several threads reach it one at a time. The first caller
 * that finds no emission in progress sets emitting and calls the wrapped subject directly.
 * Concurrent callers instead queue their signal as a NotificationLite entry, and the emitting
 * thread replays the queue until it is empty. Once terminated is set, later signals are dropped,
 * or passed to RxJavaPlugins if they are errors.
 */
package app.payment;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.internal.util.NotificationLite;
import io.reactivex.annotations.Nullable;
import io.reactivex.subjects.Subject;

public final class SerializedSubject<T> extends Subject<T> implements ChunkedList.Predicate<Object> {

    final Subject<T> actual;

    /**
     * emitting and queue are guarded by the lock on this; terminated is volatile so the checks
     * outside the lock can skip locking after termination.
     */
    boolean emitting;
    ChunkedList<Object> queue;
    volatile boolean terminated;

    public SerializedSubject(Subject<T> actual) {
        this.actual = actual;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        actual.subscribe(observer);
    }

    @Override public void onSubscribe(Disposable disposable) {
        boolean needsDisposal = false;
        if (!terminated) {
            synchronized (this) {
                if (!terminated) {
                    // Another thread is emitting, so the disposable is queued and delivered later
                    // by that thread's drain loop.
                    if (emitting) {
                        ChunkedList<Object> list = queue;
                        if (list == null) {
                            list = new ChunkedList<>(4);
                            queue = list;
                        }
                        list.add(NotificationLite.disposable(disposable));
                        return;
                    }
                    emitting = true;
                } else {
                    needsDisposal = true;
                }
            }
        } else {
            needsDisposal = true;
        }
        // Subscriptions that arrive after termination are disposed at once instead of being
        // forwarded.
        if (needsDisposal) {
            disposable.dispose();
        } else {
            actual.onSubscribe(disposable);
            drainQueue();
        }
    }

    @Override
    public void onNext(T t) {
        if (!terminated) {
            synchronized (this) {
                if (terminated) {
                    return;
                }
                if (emitting) {
                    ChunkedList<Object> list = queue;
                    if (list == null) {
                        list = new ChunkedList<>(4);
                        queue = list;
                    }
                    list.add(NotificationLite.next(t));
                    return;
                }
                emitting = true;
            }
            actual.onNext(t);
            drainQueue();
        }
    }

    @Override
    public boolean test(Object o) {
        // Per-entry callback for drainQueue; NotificationLite.accept returns true when the entry
        // is a completion or an error.
        return NotificationLite.accept(o, actual);
    }

    @Override
    public void onError(Throwable t) {
        boolean reportError;
        if (!terminated) {
            synchronized (this) {
                if (terminated) {
                    reportError = true;
                } else {
                    terminated = true;
                    if (emitting) {
                        ChunkedList<Object> list = queue;
                        if (list == null) {
                            list = new ChunkedList<>(4);
                            queue = list;
                        }
                        // Unlike completion, which is appended, the error is stored with setFirst.
                        list.setFirst(NotificationLite.error(t));
                        return;
                    }
                    emitting = true;
                    reportError = false;
                }
            }
            if (reportError) {
                // terminated became true between the unlocked check and taking the lock, so the
                // error goes to the global RxJavaPlugins handler.
                RxJavaPlugins.onError(t);
            } else {
                // No drain is needed here, because drainQueue clears emitting only when the queue
                // is empty and terminated now blocks new entries.
                actual.onError(t);
            }
            return;
        }
        RxJavaPlugins.onError(t);
    }

    @Override
    public void onComplete() {
        if (!terminated) {
            synchronized (this) {
                if (terminated) {
                    return;
                }
                terminated = true;
                if (emitting) {
                    ChunkedList<Object> list = queue;
                    if (list == null) {
                        list = new ChunkedList<>(4);
                        queue = list;
                    }
                    list.add(NotificationLite.complete());
                    return;
                }
                emitting = true;
            }
            actual.onComplete();
        }
    }

    /**
     * Takes the whole list and nulls the field under the lock, so other threads can start a fresh
     * queue while this one replays outside the lock. emitting is cleared in the same locked step
     * that finds the queue empty, so no signal can be left queued without a thread to drain it.
     */
    public void drainQueue() {
        while (true) {
            ChunkedList<Object> list;
            synchronized (this) {
                list = queue;
                if (list == null) {
                    emitting = false;
                    return;
                }
                queue = null;
            }
            list.forEach(this);
        }
    }

    @Override
    public boolean hasObservers() {
        return actual.hasObservers();
    }

    @Override
    @Nullable
    public Throwable getThrowable() {
        return actual.getThrowable();
    }

    @Override
    public boolean hasThrowable() {
        return actual.hasThrowable();
    }

    @Override
    public boolean hasComplete() {
        return actual.hasComplete();
    }
}
