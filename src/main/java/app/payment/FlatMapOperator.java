/*
 * Implements an operator that maps each upstream item to a single-value source and emits the
 * results one at a time in upstream order, subscribing to the next source only after the previous
 * one has signalled. Upstream items wait in a bounded queue that is refilled in batches.
 * Downstream demand is tracked by comparing the cumulative requested total with the produced
 * count. The inherited AtomicInteger acts as a work-in-progress counter, so only one thread at a
 * time runs drain, and every signal funnels into that loop. Errors are gathered in errors and
 * reported when errorMode allows.
 */
package app.payment;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.Flowable;
import io.reactivex.FlowableSubscriber;
import io.reactivex.SingleSource;
import io.reactivex.SingleObserver;
import io.reactivex.functions.Function;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.internal.util.AtomicThrowable;
import io.reactivex.internal.util.ErrorMode;
import io.reactivex.internal.util.BackpressureHelper;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.exceptions.MissingBackpressureException;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.fuseable.SimplePlainQueue;
import io.reactivex.internal.queue.SpscArrayQueue;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class FlatMapOperator<T, R> extends Flowable<R> {

    final Flowable<T> source;

    final Function<? super T, ? extends SingleSource<? extends R>> mapper;

    final ErrorMode errorMode;

    final int prefetch;

    public FlatMapOperator(Flowable<T> source,
                                     Function<? super T, ? extends SingleSource<? extends R>> mapper, ErrorMode errorMode, int prefetch) {
        this.source = source;
        this.mapper = mapper;
        this.errorMode = errorMode;
        this.prefetch = prefetch;
    }

    @Override
    public void subscribeActual(Subscriber<? super R> s) {
        // Each subscriber gets its own FlatMapSubscriber, so queue, demand and state are never
        // shared between subscriptions.
        source.subscribe(new FlatMapSubscriber<T, R>(s, mapper, prefetch, errorMode));
    }

    /**
     * The AtomicInteger value counts pending drain requests; a nonzero value means some thread
     * currently owns the drain loop and the fields it touches.
     */
    public static final class FlatMapSubscriber<T, R>
    extends AtomicInteger
    implements FlowableSubscriber<T>, Subscription {

        private static final long serialVersionUID = -9140123220065488293L;

        /**
         * In IDLE no inner source is running and the next queued item may be mapped, ACTIVE means
         * an inner source is subscribed and pending, and INNER_VALUE means item holds a result
         * that is waiting for demand.
         */
        static final int STATE_IDLE = 0;
        static final int STATE_ACTIVE = 1;
        static final int STATE_INNER_VALUE = 2;

        final Subscriber<? super R> downstream;

        final Function<? super T, ? extends SingleSource<? extends R>> mapper;

        final ErrorMode errorMode;

        final int prefetch;

        final AtomicThrowable errors;

        final AtomicLong requested;

        final SimplePlainQueue<T> queue;

        final InnerObserver<R> innerObserver;

        Subscription upstream;

        volatile boolean cancelled;

        volatile boolean done;

        volatile int state;

        /**
         * Counts items taken from the queue since the last upstream request; it is only touched
         * inside drain.
         */
        int consumed;

        /**
         * Total items emitted downstream, compared against the cumulative requested count.
         */
        long produced;

        /**
         * Written by the inner observer before state becomes INNER_VALUE and read by drain only
         * after it sees that state, so the volatile state write orders the hand-off.
         */
        R item;

        public FlatMapSubscriber(Subscriber<? super R> downstream, Function<? super T, ? extends SingleSource<? extends R>> mapper, int prefetch, ErrorMode errorMode) {
            this.downstream = downstream;
            this.mapper = mapper;
            this.prefetch = prefetch;
            this.errorMode = errorMode;
            this.requested = new AtomicLong();
            this.errors = new AtomicThrowable();
            this.innerObserver = new InnerObserver<R>(this);
            // Capacity equals the prefetch amount, so an upstream that honours its requests cannot
            // overflow the queue.
            this.queue = new SpscArrayQueue<T>(prefetch);
        }

        @Override
        public void onSubscribe(Subscription s) {
            if (SubscriptionHelper.validate(upstream, s)) {
                this.upstream = s;

                // Downstream receives its Subscription before any request goes upstream, so it can
                // request or cancel before the first item arrives.
                downstream.onSubscribe(this);

                s.request(prefetch);
            }
        }

        @Override
        public void onNext(T t) {
            // An offer can fail only when upstream sends more than was requested; upstream is
            // cancelled and the failure goes through the normal error path.
            if (!queue.offer(t)) {
                upstream.cancel();
                onError(new MissingBackpressureException("queue full?!"));
                return;
            }
            drain();
        }

        @Override
        public void onError(Throwable t) {
            // addThrowable returns false once errors has been terminated, so an error arriving
            // after termination goes to the global handler instead of downstream.
            if (errors.addThrowable(t)) {
                if (errorMode == ErrorMode.IMMEDIATE) {
                    // In IMMEDIATE mode the running inner source is disposed so its result cannot
                    // be emitted after the error.
                    innerObserver.dispose();
                }
                done = true;
                drain();
            } else {
                RxJavaPlugins.onError(t);
            }
        }

        @Override
        public void onComplete() {
            done = true;
            drain();
        }

        @Override
        public void request(long n) {
            // BackpressureHelper.add caps the cumulative demand at Long.MAX_VALUE instead of
            // overflowing.
            BackpressureHelper.add(requested, n);
            drain();
        }

        @Override
        public void cancel() {
            cancelled = true;
            upstream.cancel();
            innerObserver.dispose();

            // When no drain is running, cancel clears the buffers itself and leaves the counter
            // nonzero, so any later drain call returns at once.
            if (getAndIncrement() == 0) {
                queue.clear();
                item = null;
            }
        }

        public void onInnerNext(R item) {
            // The value is stored before the state changes so that drain, on seeing INNER_VALUE,
            // also sees the item.
            this.item = item;
            state = STATE_INNER_VALUE;
            drain();
        }

        public void onInnerError(Throwable t) {
            if (errors.addThrowable(t)) {
                // IMMEDIATE and BOUNDARY stop upstream at once; END keeps consuming the queued
                // items and reports the error at completion.
                if (errorMode != ErrorMode.END) {
                    upstream.cancel();
                }
                // Going back to IDLE lets drain either report the error (BOUNDARY) or map the next
                // item (END).
                state = STATE_IDLE;
                drain();
            } else {
                RxJavaPlugins.onError(t);
            }
        }

        public void drain() {
            if (getAndIncrement() != 0) {
                return;
            }

            final Subscriber<? super R> a = downstream;
            final ErrorMode errorMode = this.errorMode;
            final SimplePlainQueue<T> q = queue;
            final AtomicThrowable errors = this.errors;
            final AtomicLong requested = this.requested;
            final int limit = prefetch;
            // Replenishment batch size, e.g. prefetch 16 gives 16 - 8 = 8 and prefetch 5 gives 5 -
            // 2 = 3.
            final int sourceLimit = limit - (limit >> 1);

            // Each drain call made while the loop runs adds one; subtracting the handled amount at
            // the end decides whether to loop again or exit.
            int missed = 1;

            for (;;) {

                if (cancelled) {
                    q.clear();
                    item = null;
                } else {
                    int s = state;

                    // BOUNDARY reports only once no inner source is running; END errors wait for
                    // the completion check below.
                    if (errors.get() != null && (errorMode == ErrorMode.IMMEDIATE
                            || (errorMode == ErrorMode.BOUNDARY && s == STATE_IDLE))) {
                        q.clear();
                        item = null;

                        Throwable ex = errors.terminate();

                        a.onError(ex);

                        return;
                    }

                    if (s == STATE_IDLE) {
                        // done is read before polling, so an empty poll after done was seen means
                        // no further item can arrive.
                        boolean d = done;
                        T t = q.poll();
                        boolean empty = t == null;

                        if (d && empty) {
                            Throwable ex = errors.terminate();

                            if (ex == null) {
                                a.onComplete();
                            } else {
                                a.onError(ex);
                            }

                            return;
                        }

                        if (!empty) {
                            // With sourceLimit 8, the eighth consumed item requests 8 more from
                            // upstream and resets consumed to 0.
                            int c = consumed + 1;
                            if (c == sourceLimit) {
                                consumed = 0;
                                upstream.request(sourceLimit);
                            } else {
                                consumed = c;
                            }

                            SingleSource<? extends R> ms;

                            try {
                                ms = ObjectHelper.requireNonNull(mapper.apply(t), "The mapper returned a null SingleSource");
                            } catch (Throwable ex) {
                                Exceptions.throwIfFatal(ex);
                                // A mapper failure ends the stream in every error mode, not only
                                // in IMMEDIATE.
                                upstream.cancel();
                                q.clear();
                                errors.addThrowable(ex);
                                a.onError(errors.terminate());

                                return;
                            }

                            // ACTIVE is set before subscribing because the inner source may call
                            // onSuccess synchronously during subscribe.
                            state = STATE_ACTIVE;

                            ms.subscribe(innerObserver);
                        }
                    } else if (s == STATE_INNER_VALUE) {
                        long p = produced;
                        // A result is emitted only while demand is outstanding; otherwise it stays
                        // in item until request runs drain again.
                        if (p != requested.get()) {
                            R v = item;
                            item = null;

                            a.onNext(v);

                            produced = p + 1;

                            state = STATE_IDLE;
                            // continue skips the missed subtraction, so the loop goes straight on
                            // to poll the next queued item.
                            continue;
                        }
                    }
                }

                missed = addAndGet(-missed);
                if (missed == 0) {
                    break;
                }
            }
        }

        /**
         * One InnerObserver is reused for every inner source; the reference holds the Disposable
         * of the current one.
         */
        public static final class InnerObserver<R> extends AtomicReference<Disposable>
        implements SingleObserver<R> {

            private static final long serialVersionUID = -3051469169682093892L;

            final FlatMapSubscriber<?, R> parent;

            public InnerObserver(FlatMapSubscriber<?, R> parent) {
                this.parent = parent;
            }

            @Override
            public void onSubscribe(Disposable d) {
                // replace installs the new Disposable without disposing the previous one, and if
                // this observer was already disposed the new one is disposed at once, so
                // cancellation also stops later inner sources.
                DisposableHelper.replace(this, d);
            }

            @Override
            public void onSuccess(R t) {
                parent.onInnerNext(t);
            }

            @Override
            public void onError(Throwable e) {
                parent.onInnerError(e);
            }

            public void dispose() {
                DisposableHelper.dispose(this);
            }
        }
    }
}
