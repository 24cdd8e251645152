/*
 * Implements a throttle-latest operator. The subscriber asks the upstream for everything, keeps
 * only the newest item in an AtomicReference, and forwards it when no window is open or when the
 * window's timer fires. After each emission it schedules itself on a Scheduler.Worker for timeout,
 * and values arriving meanwhile overwrite the held one. Upstream signals, the timer and
 * cancellation all funnel into drain, which uses the inherited AtomicInteger as a work counter so
 * only one thread emits at a time.
 */
package app.payment;

import io.reactivex.Flowable;
import io.reactivex.FlowableSubscriber;
import io.reactivex.Scheduler;
import io.reactivex.internal.util.BackpressureHelper;
import io.reactivex.exceptions.MissingBackpressureException;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Emits the latest upstream value at most once per {@code timeout} window.
 * With {@code delayError} set, a value still pending when the upstream completes
 * is emitted before completion.
 *
 * @param <T> the value type
 */
public final class FlowableTimeout<T> extends AbstractFlowableWithUpstream<T, T> {

    final long timeout;

    final TimeUnit unit;

    final Scheduler scheduler;

    final boolean delayError;

    public FlowableTimeout(Flowable<T> source, long timeout, TimeUnit unit, Scheduler scheduler, boolean delayError) {
        super(source);
        this.timeout = timeout;
        this.unit = unit;
        this.scheduler = scheduler;
        this.delayError = delayError;
    }

    @Override
    public void subscribeActual(Subscriber<? super T> o) {
        // Each subscriber gets its own worker, which is disposed when the sequence terminates or
        // is cancelled.
        source.subscribe(new TimeoutSubscriber<T>(o, timeout, unit, scheduler.createWorker(), delayError));
    }

    public static final class TimeoutSubscriber<T> extends AtomicInteger implements Subscription, FlowableSubscriber<T>, Runnable {

        private static final long serialVersionUID = -8296689127439125014L;

        final Subscriber<? super T> downstream;

        final long timeout;

        final TimeUnit unit;

        final Scheduler.Worker worker;

        final boolean delayError;

        /**
         * Holds at most one pending value; null means nothing is waiting.
         */
        final AtomicReference<T> latest;

        final AtomicLong requested;

        Subscription upstream;

        volatile boolean cancelled;

        volatile boolean done;

        Throwable error;

        /**
         * Set by run when the window's timer fires, and cleared by drain.
         */
        volatile boolean timedOutFlag;

        /**
         * True while a window is open after an emission, so new values wait for the timer instead
         * of going out at once.
         */
        boolean emitPending;

        /**
         * Count of items sent downstream, touched only inside drain and compared with requested to
         * find unmet demand.
         */
        long produced;

        public TimeoutSubscriber(Subscriber<? super T> o, long timeout, TimeUnit unit, Scheduler.Worker worker, boolean delayError) {
            super();
            this.downstream = o;
            this.timeout = timeout;
            this.unit = unit;
            this.worker = worker;
            this.delayError = delayError;
            this.latest = new AtomicReference<T>();
            this.requested = new AtomicLong();
        }

        @Override
        public void onSubscribe(Subscription s) {
            if (SubscriptionHelper.validate(this.upstream, s)) {
                this.upstream = s;
                downstream.onSubscribe(this);

                // An unbounded upstream request is acceptable because only the newest value is
                // kept; downstream demand is enforced in drain.
                s.request(Long.MAX_VALUE);
            }
        }

        @Override
        public void onNext(T value) {
            latest.set(value);
            drain();
        }

        @Override
        public void onError(Throwable t) {
            // error is written before the volatile done, so a drain that reads done as true also
            // sees error.
            error = t;
            done = true;
            drain();
        }

        @Override
        public void onComplete() {
            done = true;
            drain();
        }

        @Override
        public void cancel() {
            cancelled = true;
            upstream.cancel();
            worker.dispose();
            // If no drain is running, the held value is cleared here; otherwise the running drain
            // sees cancelled and clears it on exit.
            if (getAndIncrement() == 0) {
                latest.lazySet(null);
            }
        }

        @Override
        public void request(long n) {
            if (SubscriptionHelper.validate(n)) {
                BackpressureHelper.add(requested, n);
            }
        }

        @Override
        public void run() {
            timedOutFlag = true;
            drain();
        }

        public void drain() {
            if (getAndIncrement() != 0) {
                return;
            }
            // missed counts signals that arrived during a pass, and the loop ends only when
            // addAndGet brings it to zero.
            int missed = 1;
            final AtomicReference<T> latest = this.latest;
            final AtomicLong requested = this.requested;
            Subscriber<? super T> downstream = this.downstream;
            while (!cancelled) {
                boolean isDone = done;
                // An error is delivered at once and any held value is dropped, even with
                // delayError set.
                if (isDone && error != null) {
                    latest.lazySet(null);
                    downstream.onError(error);
                    worker.dispose();
                    return;
                }
                boolean empty = latest.get() == null;
                if (isDone) {
                    // Without delayError, a held value is discarded on completion.
                    if (empty || !delayError) {
                        latest.lazySet(null);
                        downstream.onComplete();
                    } else {
                        T value = latest.getAndSet(null);
                        long l = produced;
                        // requested is cumulative, so produced differing from it means at least
                        // one request is still unfilled.
                        if (l != requested.get()) {
                            produced = l + 1L;
                            downstream.onNext(value);
                            downstream.onComplete();
                        } else {
                            downstream.onError(new MissingBackpressureException("Could not emit final value due to lack of requests"));
                        }
                    }
                    worker.dispose();
                    return;
                }
                // The timer fired with nothing held, so the window closes and the next value is
                // emitted right away.
                if (empty) {
                    if (timedOutFlag) {
                        emitPending = false;
                        timedOutFlag = false;
                    }
                } else if (!emitPending || timedOutFlag) {
                    T value = latest.getAndSet(null);
                    long l = produced;
                    if (l != requested.get()) {
                        downstream.onNext(value);
                        produced = l + 1L;
                        timedOutFlag = false;
                        emitPending = true;
                        // Opens a new window, and continue re-checks state without spending the
                        // missed count.
                        worker.schedule(this, timeout, unit);
                        continue;
                    }
                    // With no demand left and no room to buffer, upstream is cancelled and the
                    // downstream fails with MissingBackpressureException.
                    upstream.cancel();
                    downstream.onError(new MissingBackpressureException("Could not emit value due to lack of requests"));
                    worker.dispose();
                    return;
                }
                missed = addAndGet(-missed);
                if (missed == 0) {
                    return;
                }
            }
            // Reached only after cancellation, and drops the held value.
            latest.lazySet(null);
        }
    }
}
