/*
 * Wraps a FlowableProcessor so that signals from several threads reach it one at a time. The
 * thread that sets emitting under the lock delivers directly; any thread arriving while emitting
 * is true wraps its signal with NotificationLite and adds it to a lazily made ChunkedList, which
 * drainQueue later hands to downstream. The volatile done flag stops delivery after onError or
 * onComplete: later errors go to RxJavaPlugins.onError and later subscriptions are cancelled.
 * Status queries and subscribing pass straight to downstream.
 */
package app.payment;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.internal.util.NotificationLite;
import io.reactivex.annotations.Nullable;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;
import io.reactivex.processors.FlowableProcessor;

public final class SerializedObserver<T> extends FlowableProcessor<T>  {
    final FlowableProcessor<T> downstream;
    /**
     * emitting and queue are read and written only under this object's monitor; while emitting is
     * true, one thread owns delivery.
     */
    boolean emitting;
    ChunkedList<Object> queue;
    /**
     * Volatile so the unlocked check can skip the lock once terminated; it is checked again inside
     * the lock because another thread may set it in between.
     */
    volatile boolean done;

    public SerializedObserver(FlowableProcessor<T> downstream) {
        this.downstream = downstream;
    }

    @Override
    public void onNext(T value) {
        if (done) {
            return;
        }
        synchronized (this) {
            if (done) {
                return;
            }
            if (emitting) {
                ChunkedList<Object> q = queue;
                if (q == null) {
                    // Created only when a second signal arrives during delivery, so uncontended
                    // use allocates no queue.
                    q = new ChunkedList<>(4);
                    queue = q;
                }
                q.add(NotificationLite.next(value));
                return;
            }
            emitting = true;
        }
        downstream.onNext(value);
        // Hands over whatever other threads queued during this delivery, then releases emitting.
        drainQueue();
    }

    @Override
    public void onError(Throwable t) {
        if (done) {
            RxJavaPlugins.onError(t);
            return;
        }
        boolean reportError;
        synchronized (this) {
            if (done) {
                reportError = true;
            } else {
                done = true;
                if (emitting) {
                    ChunkedList<Object> q = queue;
                    if (q == null) {
                        q = new ChunkedList<>(4);
                        queue = q;
                    }
                    // The error is stored with setFirst rather than add, unlike the other queued
                    // signals.
                    q.setFirst(NotificationLite.error(t));
                    return;
                }
                emitting = true;
                reportError = false;
            }
        }

        if (reportError) {
            RxJavaPlugins.onError(t);
            return;
        }

        downstream.onError(t);
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        synchronized (this) {
            if (done) {
                return;
            }
            done = true;
            if (emitting) {
                ChunkedList<Object> q = queue;
                if (q == null) {
                    q = new ChunkedList<>(4);
                    queue = q;
                }
                q.add(NotificationLite.complete());
                return;
            }
            emitting = true;
        }

        downstream.onComplete();
    }

    /**
     * Swaps out the whole queue under the lock and delivers it outside the lock, looping until no
     * new queue appeared; emitting is cleared only inside the lock when the queue is empty, so a
     * signal queued meanwhile is not stranded.
     */
    public void drainQueue() {
        for (;;) {
            ChunkedList<Object> localQueue;
            synchronized (this) {
                localQueue = queue;
                if (localQueue == null) {
                    emitting = false;
                    return;
                }
                queue = null;
            }

            localQueue.anyMatch(downstream);
        }
    }

    @Override
    public void subscribeActual(Subscriber<? super T> s) {
        downstream.subscribe(s);
    }

    @Override
    @Nullable
    public Throwable getThrowable() {
        return downstream.getThrowable();
    }

    @Override
    public boolean hasSubscribers() {
        return downstream.hasSubscribers();
    }

    @Override
    public boolean hasComplete() {
        return downstream.hasComplete();
    }

    @Override
    public boolean hasThrowable() {
        return downstream.hasThrowable();
    }

    @Override
    public void onSubscribe(Subscription s) {
        boolean reportError;
        if (!done) {
            synchronized (this) {
                if (!done) {
                    if (emitting) {
                        ChunkedList<Object> q = queue;
                        if (q == null) {
                            q = new ChunkedList<>(4);
                            queue = q;
                        }
                        q.add(NotificationLite.subscription(s));
                        return;
                    }
                    emitting = true;
                    reportError = false;
                } else {
                    reportError = true;
                }
            }
        } else {
            reportError = true;
        }

        if (reportError) {
            // A subscription arriving after termination is cancelled instead of forwarded.
            s.cancel();
        } else {
            downstream.onSubscribe(s);
            drainQueue();
        }
    }
}
