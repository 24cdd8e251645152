/*
 * Maps each source item to a SingleSource and emits the single results one at a time, in source
 * order. subscribeActual first offers the subscription to FlatMapSupport.tryAsSingle; otherwise a
 * FlatMapSubscriber queues upstream items and drain, run by one thread at a time, subscribes the
 * shared InnerObserver to one mapped source, waits on sourceState for its result, emits it and
 * moves to the next. errorMode decides whether an error ends the stream at once, after the current
 * inner source, or only at completion.
 */
package app.payment;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.Observer;
import io.reactivex.Observable;
import io.reactivex.SingleSource;
import io.reactivex.SingleObserver;
import io.reactivex.functions.Function;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.internal.util.AtomicThrowable;
import io.reactivex.internal.util.ErrorMode;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.fuseable.SimplePlainQueue;
import io.reactivex.internal.queue.SpscLinkedArrayQueue;
import app.util.FlatMapSupport;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * This class is supposed to include mapping for operator.
 *
 * @param <T> the type parameter
 * @param <R> the type parameter
 */
public final class FlatMapOperator2<T, R> extends Observable<R> {

    final Observable<T> source;

    final Function<? super T, ? extends SingleSource<? extends R>> mapper;

    final ErrorMode errorMode;

    /**
     * Only the link size of the item queue; that queue is unbounded, so this does not cap how many
     * items wait.
     */
    final int prefetch;

    public FlatMapOperator2(Observable<T> source,
            Function<? super T, ? extends SingleSource<? extends R>> mapper,
            ErrorMode errorMode, int prefetch) {
        this.source = source;
        this.mapper = mapper;
        this.errorMode = errorMode;
        this.prefetch = prefetch;
    }

    @Override
    public void subscribeActual(Observer<? super R> observer) {
        // When tryAsSingle returns true, the source is not subscribed here at all.
        if (!FlatMapSupport.tryAsSingle(source, mapper, observer)) {
            source.subscribe(new FlatMapSubscriber<T, R>(observer, mapper, prefetch, errorMode));
        }
    }

    /**
     * This class is supposed to include subscriber details and be
     * involved in the process of mapping items one after another.
     *
     * @param <T> the type parameter.
     * @param <R> the type parameter.
     */
    public static final class FlatMapSubscriber<T, R>
            extends AtomicInteger
            implements Observer<T>, Disposable {
        private static final long serialVersionUID = -9140123220065488293L;

        final Observer<? super R> downstream;

        final Function<? super T, ? extends SingleSource<? extends R>> mapper;

        final ErrorMode errorMode;

        /**
         * Gathers upstream and inner errors; terminate hands the combined error out once, after
         * which addThrowable returns false.
         */
        final AtomicThrowable errors;

        /**
         * Reused for every mapped source; drain subscribes it only while sourceState is
         * STATE_INACTIVE, so at most one inner source is active.
         */
        final InnerObserver<R> inner;

        final SimplePlainQueue<T> queue;

        Disposable upstream;

        volatile boolean done;

        volatile boolean cancelled;

        /**
         * sourceState goes INACTIVE to ACTIVE when an inner source is subscribed, to RESULT when
         * item holds its value, and back to INACTIVE after emission or an inner error.
         */
        static final int STATE_INACTIVE = 0;
        static final int STATE_ACTIVE = 1;
        static final int STATE_RESULT = 2;

        volatile int sourceState;

        /**
         * Written by innerSuccess before the volatile write of sourceState, which makes it visible
         * to the draining thread.
         */
        R item;

        public FlatMapSubscriber(Observer<? super R> downstream,
                Function<? super T, ? extends SingleSource<? extends R>> mapper,
                int prefetch, ErrorMode errorMode) {
            this.downstream = downstream;
            this.mapper = mapper;
            this.errorMode = errorMode;
            this.errors = new AtomicThrowable();
            this.inner = new InnerObserver<R>(this);
            this.queue = new SpscLinkedArrayQueue<T>(prefetch);
        }

        @Override
        public void onSubscribe(Disposable d) {
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;

                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T t) {
            queue.offer(t);
            drain();
        }

        @Override
        public void onError(Throwable e) {
            // Once errors is terminated the error cannot reach downstream, so it goes to the
            // global RxJavaPlugins handler.
            if (errors.addThrowable(e)) {
                if (errorMode == ErrorMode.IMMEDIATE) {
                    inner.dispose();
                }
                done = true;
                drain();
            } else {
                RxJavaPlugins.onError(e);
            }
        }

        @Override
        public void onComplete() {
            done = true;
            drain();
        }

        @Override
        public void dispose() {
            cancelled = true;
            upstream.dispose();
            inner.dispose();

            // Only a caller that finds the counter at 0 clears state here; a running drain sees
            // cancelled on its next pass and clears instead.
            if (getAndIncrement() == 0) {
                queue.clear();
                item = null;
            }
        }

        /**
         * This function is supposed to be involved in the handling
         * errors related to certain inner process.
         *
         * @param err the error value
         */
        public void innerError(Throwable err) {
            if (errors.addThrowable(err)) {
                // In IMMEDIATE and BOUNDARY modes no further upstream items are needed; in END
                // mode upstream keeps running and the error surfaces at completion.
                if (errorMode != ErrorMode.END) {
                    upstream.dispose();
                }
                sourceState = STATE_INACTIVE;
                drain();
            } else {
                RxJavaPlugins.onError(err);
            }
        }

        @Override
        public boolean isDisposed() {
            return cancelled;
        }

        /**
         * This function is supposed to handle when related success
         * with certain response occurs.
         *
         * @param t the success to be involved
         */
        public void innerSuccess(R t) {
            item = t;
            sourceState = STATE_RESULT;
            drain();
        }

        /**
         * This function is supposed to drain queued items and deliver
         * the results downstream.
         */
        public void drain() {
            // The AtomicInteger value counts drain requests: only the caller moving it from 0 runs
            // the loop, the others just bump it so the loop makes another pass.
            if (getAndIncrement() != 0) {
                return;
            }

            Observer<? super R> actual = downstream;
            ErrorMode em = errorMode;
            SimplePlainQueue<T> q = queue;
            AtomicThrowable ae = errors;
            int missed = 1;

            for (;;) {
                if (cancelled) {
                    q.clear();
                    item = null;
                } else {
                    int state = sourceState;

                    // Example: in BOUNDARY mode with an inner source ACTIVE, a stored error waits
                    // until that source ends and the state is INACTIVE again.
                    if (ae.get() != null && (em == ErrorMode.IMMEDIATE ||
                            (em == ErrorMode.BOUNDARY && state == STATE_INACTIVE))) {
                        q.clear();
                        item = null;
                        actual.onError(ae.terminate());
                        return;
                    }

                    if (state == STATE_INACTIVE) {

                        // done is read before polling, so an empty poll after done was seen really
                        // means no items remain.
                        boolean d = done;
                        T v = q.poll();
                        boolean empty = v == null;

                        if (d && empty) {
                            Throwable ex = ae.terminate();
                            if (ex == null) {
                                actual.onComplete();
                            } else {
                                actual.onError(ex);
                            }
                            return;
                        }

                        if (!empty) {
                            SingleSource<? extends R> ms;

                            try {
                                ms = ObjectHelper.requireNonNull(mapper.apply(v), "The mapper returned a null SingleSource");
                            } catch (Throwable ex) {
                                // Fatal errors are rethrown; others cancel upstream and are
                                // emitted combined with any error collected earlier.
                                Exceptions.throwIfFatal(ex);
                                upstream.dispose();
                                q.clear();
                                ae.addThrowable(ex);
                                actual.onError(ae.terminate());
                                return;
                            }

                            // The state is set before subscribing because the inner source may
                            // succeed synchronously inside subscribe, setting STATE_RESULT and
                            // re-entering drain.
                            sourceState = STATE_ACTIVE;
                            ms.subscribe(inner);
                        }
                    } else if (state == STATE_RESULT) {
                        R item = this.item;
                        this.item = null;
                        actual.onNext(item);
                        // continue skips the missed accounting so the next queued item is mapped
                        // straight away.
                        sourceState = STATE_INACTIVE;
                        continue;
                    }
                }
                // Subtracting what this pass handled leaves the requests that arrived meanwhile;
                // zero means the loop may exit.
                missed = addAndGet(-missed);
                if (missed == 0) {
                    return;
                }
            }
        }

        /**
         * This class is supposed to include the needed inner details
         * for particular purposes.
         *
         * @param <R> the type parameter.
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
                // replace swaps in the new inner source's Disposable without disposing the
                // previous, already finished one; after dispose it disposes the new one instead.
                DisposableHelper.replace(this, d);
            }

            @Override
            public void onSuccess(R value) {
                parent.innerSuccess(value);
            }

            @Override
            public void onError(Throwable e) {
                parent.innerError(e);
            }

            public void dispose() {
                DisposableHelper.dispose(this);
            }
        }
    }
}
