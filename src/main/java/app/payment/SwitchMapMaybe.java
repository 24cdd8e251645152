/*
 * Maps each upstream item to a MaybeSource and emits only the result of the newest one, disposing
 * the previous inner source whenever a new item arrives. The single live inner observer is held in
 * an atomic reference. A sentinel in that reference marks termination, and errors are gathered in
 * one AtomicThrowable. Every signal path ends in drain, which uses the observer's own integer as a
 * work counter so that only one thread emits to downstream at a time. delayErrors decides whether
 * an error ends the stream at once or waits until upstream is done and no inner is active.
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
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.functions.ObjectHelper;
import app.util.FlatMapSupport;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class SwitchMapMaybe<T, R> extends Observable<R> {

    final Observable<T> source;

    final Function<? super T, ? extends MaybeSource<? extends R>> mapper;

    final boolean delayErrors;

    public SwitchMapMaybe(Observable<T> source,
                          Function<? super T, ? extends MaybeSource<? extends R>> mapper, boolean delayErrors) {
        this.source = source;
        this.mapper = mapper;
        this.delayErrors = delayErrors;
    }

    @Override
    public void subscribeActual(Observer<? super R> observer) {
        // When FlatMapSupport.tryAsMaybe handles the source itself, no observer is subscribed
        // upstream.
        if (!FlatMapSupport.tryAsMaybe(source, mapper, observer)) {
            source.subscribe(new SwitchMapMaybeObserver<>(observer, mapper, delayErrors));
        }
    }

    /**
     * The inherited AtomicInteger value is the drain work counter. It is zero when no drain loop
     * is running.
     */
    public static final class SwitchMapMaybeObserver<T, R> extends AtomicInteger implements Observer<T>, Disposable {

        private static final long serialVersionUID = -5402190102429853762L;

        // Marks the observer as terminated so no further inner sources are accepted.
        static final SwitchMapMaybe.SwitchMapMaybeObserver.MaybeInnerObserver<Object> EMPTY =
                new MaybeInnerObserver<Object>(null);

        final Observer<? super R> downstream;
        final Function<? super T, ? extends MaybeSource<? extends R>> mapper;
        final AtomicThrowable errors;
        final boolean delayErrors;

        /**
         * Holds null when no inner result is pending, the live inner observer, or EMPTY once the
         * stream has been terminated or disposed.
         */
        final AtomicReference<MaybeInnerObserver<R>> current;

        volatile boolean cancelled;

        volatile boolean done;

        Disposable upstream;

        public SwitchMapMaybeObserver(Observer<? super R> downstream,
                                      Function<? super T, ? extends MaybeSource<? extends R>> mapper,
                                      boolean delayErrors) {
            this.downstream = downstream;
            this.mapper = mapper;
            this.delayErrors = delayErrors;
            this.errors = new AtomicThrowable();
            this.current = new AtomicReference<>();
        }

        @Override
        public void onSubscribe(Disposable d) {
            // validate rejects a second subscription, so upstream is set only once.
            if (DisposableHelper.validate(upstream, d)) {
                upstream = d;
                downstream.onSubscribe(this);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onNext(T value) {
            // Disposing the previous inner cancels its subscription. Once current is replaced
            // below, drain no longer sees that inner or any item it already stored.
            MaybeInnerObserver<R> inner = current.get();
            if (inner != null) {
                inner.dispose();
            }

            MaybeSource<? extends R> ms;

            try {
                ms = ObjectHelper.requireNonNull(mapper.apply(value), "The mapper returned a null MaybeSource");
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                upstream.dispose();
                current.getAndSet((MaybeInnerObserver<R>) EMPTY);
                onError(ex);
                return;
            }

            MaybeInnerObserver<R> inner2 = new MaybeInnerObserver<R>(this);

            // The CAS is retried because innerComplete or innerError may clear current
            // concurrently. If current is EMPTY, the new inner is never subscribed.
            for (; ; ) {
                inner = current.get();
                if (inner == EMPTY) {
                    break;
                }
                if (current.compareAndSet(inner, inner2)) {
                    ms.subscribe(inner2);
                    break;
                }
            }
        }

        @Override
        public void onError(Throwable e) {
            // addThrowable returns false once the errors holder has been terminated by a reported
            // error. Such late errors go to the global RxJavaPlugins handler.
            if (errors.addThrowable(e)) {
                if (!delayErrors) {
                    disposeCurrent();
                }
                done = true;
                drain();
            } else {
                RxJavaPlugins.onError(e);
            }
        }

        @Override
        public void onComplete() {
            // Completion does not touch the inner. drain completes downstream only after current
            // is null or EMPTY, so a pending Maybe result is still emitted.
            done = true;
            drain();
        }

        @SuppressWarnings("unchecked")
        public void disposeCurrent() {
            // getAndSet makes EMPTY visible at once, so a concurrent onNext cannot install a new
            // inner afterwards.
            MaybeInnerObserver<R> inner = current.getAndSet((MaybeInnerObserver<R>) EMPTY);
            if (inner != null && inner != EMPTY) {
                inner.dispose();
            }
        }

        @Override
        public void dispose() {
            cancelled = true;
            upstream.dispose();
            disposeCurrent();
        }

        @Override
        public boolean isDisposed() {
            // Reports only explicit disposal, not normal termination.
            return cancelled;
        }

        public void drain() {
            // Only the thread that raises the counter from 0 runs the loop; other callers just add
            // work. Example: while one drain runs, a second call raises the counter to 2 and
            // returns. The running loop's addAndGet(-1) then leaves 1, so it makes another pass
            // before reaching 0 and exiting.
            if (getAndIncrement() != 0) {
                return;
            }

            final Observer<? super R> downstream = this.downstream;
            final AtomicThrowable errors = this.errors;
            final AtomicReference<MaybeInnerObserver<R>> current = this.current;

            int missed = 1;

            for (; ; ) {

                if (cancelled) {
                    return;
                }

                if (errors.get() != null && !delayErrors) {
                    downstream.onError(errors.terminate());
                    return;
                }

                // done is read before current. onNext installs its inner before onComplete sets
                // done, so seeing done true means the current read below reflects the final inner.
                boolean d = done;
                MaybeInnerObserver<R> inner = current.get();
                boolean empty = inner == null || inner == EMPTY;

                // With delayErrors, a collected error is reported here, after upstream is done and
                // no inner remains.
                if (d && empty) {
                    Throwable ex = errors.terminate();
                    if (ex != null) {
                        downstream.onError(ex);
                    } else {
                        downstream.onComplete();
                    }
                    return;
                }

                // Nothing to emit, so the work seen so far is subtracted. A nonzero result means
                // more drain calls arrived, and the loop runs again.
                if (empty || inner.item == null) {
                    missed = addAndGet(-missed);
                    if (missed == 0) {
                        break;
                    }
                } else {
                    // current is cleared before emitting, so the same item is not emitted twice.
                    // Retries cover only a failed CAS while current is unchanged. If another inner
                    // or EMPTY has replaced it, the loop stops, and the item is still emitted
                    // below.
                    while (!current.compareAndSet(inner, null)) {
                        if (current.get() != inner) {
                            break;
                        }
                    }
                    downstream.onNext(inner.item);
                }
            }
        }

        /**
         * Only an error from the current inner is accepted. Clearing current to null lets drain
         * finish if upstream is done. Without delayErrors, upstream is cancelled and EMPTY is
         * installed.
         */
        public void innerError(MaybeInnerObserver<R> sender, Throwable ex) {

            for (; ; ) {
                if (current.compareAndSet(sender, null)) {

                    if (errors.addThrowable(ex)) {
                        if (!delayErrors) {
                            upstream.dispose();
                            disposeCurrent();
                        }
                        drain();
                        return;
                    } else {
                        RxJavaPlugins.onError(ex);
                        return;
                    }
                } else {
                    if (current.get() != sender) {
                        break;
                    }
                }
            }

            // The sender had already been replaced or disposed, so its error cannot reach
            // downstream.
            RxJavaPlugins.onError(ex);
        }

        /**
         * Handles a Maybe that completes without a value. Clearing current lets drain finish once
         * upstream is done. Completion from a stale inner is ignored.
         */
        public void innerComplete(MaybeInnerObserver<R> sender) {

            for (; ; ) {
                if (current.compareAndSet(sender, null)) {
                    drain();
                    return;
                } else {
                    if (current.get() != sender) {
                        break;
                    }
                }
            }
        }

        /**
         * Its AtomicReference value is its own subscription, so dispose can cancel it from another
         * thread.
         */
        public static final class MaybeInnerObserver<R> extends AtomicReference<Disposable>
                implements MaybeObserver<R> {

            private static final long serialVersionUID = 8042919737683345351L;

            final SwitchMapMaybeObserver<?, R> parent;

            /**
             * Volatile because onSuccess writes it on the inner source's thread and drain reads it
             * on whichever thread runs the loop.
             */
            volatile R item;

            public MaybeInnerObserver(SwitchMapMaybeObserver<?, R> parent) {
                this.parent = parent;
            }

            @Override
            public void onSubscribe(Disposable d) {
                // setOnce rejects a second subscription, and it disposes the new Disposable if
                // this inner was already disposed.
                DisposableHelper.setOnce(this, d);
            }

            @Override
            public void onSuccess(R t) {
                // The item is stored before drain runs, so the loop sees it while current still
                // points at this inner.
                item = t;
                parent.drain();
            }

            @Override
            public void onError(Throwable e) {
                parent.innerError(this, e);
            }

            @Override
            public void onComplete() {
                parent.innerComplete(this);
            }

            public void dispose() {
                DisposableHelper.dispose(this);
            }
        }
    }
}
