/*
 * Maps each upstream item to a MaybeSource and runs those Maybes one at a time, in arrival order,
 * passing each success value downstream. onNext puts items in a single-producer array queue.
 * drain, guarded by the AtomicInteger work counter, polls the next item only when no inner Maybe
 * is running. The one inner observer reports back through innerSuccess, innerError or
 * innerComplete, which set the volatile state and call drain again. ErrorMode decides when an
 * error ends the stream: at once, after the running Maybe, or after all queued items.
 */
package app.payment;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.Observer;
import io.reactivex.Observable;
import io.reactivex.MaybeSource;
import io.reactivex.MaybeObserver;
import io.reactivex.functions.Function;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.internal.util.AtomicThrowable;
import io.reactivex.internal.util.ErrorMode;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.fuseable.SimplePlainQueue;
import io.reactivex.internal.queue.SpscArrayQueue;
import app.util.FlatMapSupport;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class ConcatMapMaybe<T, R> extends Observable<R> {

    final Observable<T> source;

    final Function<? super T, ? extends MaybeSource<? extends R>> mapper;

    final ErrorMode errorMode;

    final int prefetch;

    /**
     * Constructs a ConcatMapMaybe instance with the given source and mapper.
     * @param source the source Observable
     * @param mapper the mapper returning a MaybeSource
     * @param errorMode the error handling mode
     * @param prefetch the number of upstream items to prefetch
     */
    public ConcatMapMaybe(Observable<T> source, Function<? super T, ? extends MaybeSource<? extends R>> mapper,
                          ErrorMode errorMode, int prefetch) {
        this.source = source;
        this.mapper = mapper;
        this.errorMode = errorMode;
        this.prefetch = prefetch;
    }

    @Override
    public void subscribeActual(Observer<? super R> observer) {
        // When tryAsMaybe returns true, the observer is not subscribed here; otherwise each
        // subscription gets a new subscriber with its own queue and state.
        if (!FlatMapSupport.tryAsMaybe(source, mapper, observer)) {
            source.subscribe(new ConcatMapMaybeSubscriber<T, R>(observer, mapper, prefetch, errorMode));
        }
    }

    /**
     * The inherited AtomicInteger value counts pending drain requests, so only the call that
     * raises it from zero runs the drain loop.
     */
    public static final class ConcatMapMaybeSubscriber<T, R>
                        extends AtomicInteger
                        implements Observer<T>, Disposable {

        private static final long serialVersionUID = -9140123220065488293L;

        final Observer<? super R> downstream;

        final Function<? super T, ? extends MaybeSource<? extends R>> mapper;

        final AtomicThrowable errors;

        final ErrorMode errorMode;

        final MaybeInnerObserver<R> inner;

        final SimplePlainQueue<T> queue;

        Disposable upstream;

        volatile boolean done;

        volatile boolean cancelled;

        /**
         * Holds one of the three STATE constants. The inner callbacks and drain write it, and
         * drain reads it once at the start of each pass.
         */
        volatile int state;

        /**
         * Carries an inner success value from innerSuccess to the drain pass that emits it. The
         * volatile state write in innerSuccess publishes it to that pass.
         */
        R item;

        static final int STATE_IDLE = 0;
        static final int STATE_ACTIVE = 1;
        static final int STATE_ITEM_READY = 2;

        /**
         * Constructs a ConcatMapMaybeSubscriber instance.
         * @param downstream the observer receiving the successful items from the inner maybes
         * @param mapper the function returning a maybe to map and flatten
         * @param prefetch the capacity of the upstream item queue
         * @param errorMode the error handling mode
         */
        public ConcatMapMaybeSubscriber(Observer<? super R> downstream, Function<? super T, ? extends MaybeSource<? extends R>> mapper, int prefetch, ErrorMode errorMode) {
            this.downstream = downstream;
            this.mapper = mapper;
            this.errorMode = errorMode;
            this.errors = new AtomicThrowable();
            this.inner = new MaybeInnerObserver<R>(this);
            this.queue = new SpscArrayQueue<T>(prefetch);
        }

        @Override
        public void onSubscribe(Disposable d) {
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;

                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T value) {
            queue.offer(value);
            drain();
        }

        @Override
        public void onError(Throwable e) {
            // addThrowable returns false once the error container has been terminated, so such a
            // late error goes to the global plugin handler instead.
            if (errors.addThrowable(e)) {
                // IMMEDIATE cuts off the running Maybe; the other modes let it finish before drain
                // decides.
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
            // If no drain is running, this call clears the queue and item itself; otherwise the
            // running loop sees cancelled and clears them on its next pass.
            if (getAndIncrement() == 0) {
                queue.clear();
                item = null;
            }
        }

        @Override
        public boolean isDisposed() {
            return cancelled;
        }

        /**
         * Loops until all outstanding work has been processed.
         */
        public void drain() {
            if (getAndIncrement() != 0) {
                return;
            }

            // missed is the number of requests this pass covers. Example: two calls arrive during
            // a pass, so the counter reaches 3; subtracting 1 leaves 2, so the loop runs again,
            // and then subtracting 2 leaves 0 and it exits.
            int missed = 1;

            Observer<? super R> actual = downstream;
            ErrorMode mode = errorMode;
            SimplePlainQueue<T> q = queue;
            AtomicThrowable errs = errors;

            for (;;) {

                if (cancelled) {
                    q.clear();
                    item = null;
                } else {
                    int s = state;

                    // IMMEDIATE reports the error right away, and BOUNDARY waits until no Maybe is
                    // active or pending emission. END falls through and reports only after done is
                    // set and the queue is empty.
                    if (errs.get() != null && (mode == ErrorMode.IMMEDIATE
                        || (mode == ErrorMode.BOUNDARY && s == STATE_IDLE)
                        )) {
                        q.clear();
                        item = null;
                        actual.onError(errs.terminate());
                        return;
                    }

                    if (s == STATE_IDLE) {
                        // done is read before polling. If it was true and the queue is then empty,
                        // no later item can still be in flight.
                        boolean d = done;
                        T v = q.poll();

                        boolean empty = v == null;

                        if (d && empty) {
                            Throwable err = errs.terminate();
                            if (err == null) {
                                actual.onComplete();
                            } else {
                                actual.onError(err);
                            }
                            return;
                        }

                        if (!empty) {
                            MaybeSource<? extends R> ms;

                            try {
                                ms = ObjectHelper.requireNonNull(mapper.apply(v), "The mapper returned a null MaybeSource");
                            } catch (Throwable ex) {
                                Exceptions.throwIfFatal(ex);
                                // A mapper failure ends the stream in every mode: upstream is
                                // cancelled and the error is emitted at once.
                                upstream.dispose();
                                q.clear();
                                errs.addThrowable(ex);
                                actual.onError(errs.terminate());
                                return;
                            }

                            // Set before subscribing because the Maybe may signal inside
                            // subscribe. Setting ACTIVE afterwards would overwrite an ITEM_READY
                            // set by innerSuccess and lose that value.
                            state = STATE_ACTIVE;

                            ms.subscribe(inner);
                        }
                    } else if (s == STATE_ITEM_READY) {
                        R w = item;
                        item = null;
                        actual.onNext(w);

                        // continue skips the counter update, so the next queued item is polled in
                        // the same pass.
                        state = STATE_IDLE;
                        continue;
                    }
                }

                missed = addAndGet(-missed);
                if (missed == 0) {
                    break;
                }
            }
        }

        public void innerError(Throwable ex) {
            if (errors.addThrowable(ex)) {
                // IMMEDIATE and BOUNDARY stop taking upstream items. In END mode upstream keeps
                // running and queued items are still mapped.
                if (errorMode != ErrorMode.END) {
                    upstream.dispose();
                }
                // Idle lets drain either report the error (IMMEDIATE, BOUNDARY) or move on to the
                // next item (END).
                state = STATE_IDLE;
                drain();
            } else {
                RxJavaPlugins.onError(ex);
            }
        }

        public void innerSuccess(R value) {
            item = value;
            state = STATE_ITEM_READY;
            drain();
        }

        public void innerComplete() {
            state = STATE_IDLE;
            drain();
        }

        /**
         * One instance is reused for every inner Maybe. The AtomicReference holds the Disposable
         * of the Maybe now running.
         */
        public static final class MaybeInnerObserver<R> extends AtomicReference<Disposable> implements MaybeObserver<R> {

            private static final long serialVersionUID = -3051469169682093892L;

            final ConcatMapMaybeSubscriber<?, R> parent;

            public MaybeInnerObserver(ConcatMapMaybeSubscriber<?, R> parent) {
                this.parent = parent;
            }

            @Override
            public void onSubscribe(Disposable d) {
                // Replaces the previous Maybe's disposable. If this observer is already disposed,
                // the new one is disposed at once.
                DisposableHelper.set(this, d);
            }

            @Override
            public void onSuccess(R value) {
                parent.innerSuccess(value);
            }

            @Override
            public void onError(Throwable e) {
                parent.innerError(e);
            }

            @Override
            public void onComplete() {
                parent.innerComplete();
            }

            public void dispose() {
                DisposableHelper.dispose(this);
            }
        }
    }
}
