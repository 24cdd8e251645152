/*
 * Maps each upstream item to a SingleSource and emits only the result of the latest one, disposing
 * the previous inner Single whenever a new item arrives. onNext, the inner observers and drain
 * share one inner slot. It is null when idle, holds the current InnerSingleObserver, or holds the
 * innerDisposed sentinel once no new inner may start. drain is a work-in-progress loop on the
 * subscriber's own AtomicInteger count, so upstream and inner signals never reach the downstream
 * concurrently.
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
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.functions.ObjectHelper;
import app.util.FlatMapSupport;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

final public class FlatMapSingleObservable<T, R> extends Observable<R> {
    final Observable<T> source;
    final Function<? super T, ? extends SingleSource<? extends R>> mapper;
    final boolean delayErrors;

    public FlatMapSingleObservable(Observable<T> source, Function<? super T, ? extends SingleSource<? extends R>> mapper, boolean delayErrors) {
        this.source = source;
        this.mapper = mapper;
        this.delayErrors = delayErrors;
    }

    @Override
    public void subscribeActual(Observer<? super R> observer) {
        // Only when FlatMapSupport.tryAsSingle returns false does the source get the full
        // subscriber.
        if (!FlatMapSupport.tryAsSingle(source, mapper, observer)) {
            source.subscribe(new FlatMapSingleSubscriber<>(observer, mapper, delayErrors));
        }
    }

    public static final class FlatMapSingleSubscriber<T, R> extends AtomicInteger implements Observer<T>, Disposable {

        private static final long serialVersionUID = -5402190102429853762L;

        final Observer<? super R> downstream;

        final Function<? super T, ? extends SingleSource<? extends R>> mapperFn;

        final boolean delayErrorsFlag;

        /**
         * After terminate() it accepts no more errors, and later ones go to RxJavaPlugins.
         */
        final AtomicThrowable errors;

        final AtomicReference<InnerSingleObserver<R>> inner;

        volatile boolean cancelled;

        volatile boolean done;

        Disposable upstream;

        /**
         * Shared sentinel with no parent; once it sits in inner, onNext stops installing new
         * observers.
         */
        static final InnerSingleObserver<Object> innerDisposed = new InnerSingleObserver<Object>(null);

        public FlatMapSingleSubscriber(Observer<? super R> actual,
                                Function<? super T, ? extends SingleSource<? extends R>> mapper, boolean delayErrors) {
            this.downstream = actual;
            this.mapperFn = mapper;
            this.delayErrorsFlag = delayErrors;
            this.errors = new AtomicThrowable();
            this.inner = new AtomicReference<>();
        }

        @Override
        public void onNext(T t) {
            // Disposing the previous inner first means only the newest item's Single keeps
            // running.
            InnerSingleObserver<R> current = inner.get();
            if (current != null) {
                current.dispose();
            }

            SingleSource<? extends R> ss;

            try {
                ss = ObjectHelper.requireNonNull(mapperFn.apply(t), "The mapper returned a null SingleSource");
            } catch (Throwable ex) {
                // A mapper failure disposes the upstream and parks the sentinel so no further
                // inner starts, then goes through onError.
                Exceptions.throwIfFatal(ex);
                upstream.dispose();
                inner.getAndSet((InnerSingleObserver<R>) innerDisposed);
                onError(ex);
                return;
            }

            InnerSingleObserver<R> o2 = new InnerSingleObserver<>(this);
            // The CAS loop installs the new observer only if the slot did not change in the
            // meantime, and subscribes only after winning, so a concurrent clearInner leaves the
            // Single unsubscribed.
            for (; ; ) {
                InnerSingleObserver<R> o = inner.get();
                if (o == innerDisposed) {
                    break;
                }

                if (inner.compareAndSet(o, o2)) {
                    ss.subscribe(o2);
                    break;
                }
            }
        }

        @Override
        public void onError(Throwable t) {
            if (errors.addThrowable(t)) {
                // Without delayErrors the inner is cancelled at once; with it, the current inner
                // may still succeed before the error is reported.
                if (!delayErrorsFlag) {
                    clearInner();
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

        public void drain() {
            // Only the caller that raises the count from zero drains; the others just bump it so
            // the loop runs again.
            if (getAndIncrement() != 0) {
                return;
            }

            int missed = 1;
            Observer<? super R> a = downstream;
            AtomicThrowable errs = errors;
            AtomicReference<InnerSingleObserver<R>> ref = inner;

            for (; ; ) {

                for (; ; ) {
                    if (cancelled) {
                        return;
                    }

                    // Without delayErrors the first error ends the stream even if a value is
                    // pending.
                    if (errs.get() != null && !delayErrorsFlag) {
                        a.onError(errs.terminate());
                        return;
                    }

                    boolean d = done;

                    InnerSingleObserver<R> current = ref.get();
                    boolean empty = current == null;

                    // Completion needs both done and an empty slot; if an error was recorded, the
                    // stream ends with it instead of onComplete.
                    if (d && empty) {
                        Throwable ex = errs.terminate();
                        if (ex != null) {
                            a.onError(ex);
                        } else {
                            a.onComplete();
                        }
                        return;
                    }

                    // Nothing to emit yet: the slot is empty, or its observer (including the
                    // sentinel, whose value is never set) has no value.
                    if (empty || current.value == null) {
                        break;
                    }

                    for (; ; ) {
                        // Clears the slot only if it still holds this observer; if onNext already
                        // replaced it, the slot is left alone, and the value is emitted in both
                        // cases.
                        if (ref.compareAndSet(current, null)) {
                            break;
                        }
                        if (ref.get() != current) {
                            break;
                        }
                    }

                    a.onNext(current.value);
                }

                // Subtracts the handled count; a nonzero result means more signals arrived during
                // the pass.
                missed = addAndGet(-missed);
                if (missed == 0) {
                    break;
                }
            }
        }

        @Override
        public void onSubscribe(Disposable d) {
            if (DisposableHelper.validate(upstream, d)) {
                upstream = d;

                downstream.onSubscribe(this);
            }
        }

        @Override
        public void dispose() {
            cancelled = true;
            upstream.dispose();
            clearInner();
        }

        @Override
        public boolean isDisposed() {
            return cancelled;
        }

        public void clearInner() {
            // getAndSet leaves the sentinel in place for good; only a real observer is disposed.
            InnerSingleObserver<R> a = inner.getAndSet((InnerSingleObserver<R>) innerDisposed);
            if (a != null && a != innerDisposed) {
                a.dispose();
            }
        }

        public void innerError(InnerSingleObserver<R> inner, Throwable ex) {
            for (; ; ) {
                // An error counts only from the observer that is still current; a stale inner's
                // error, or one arriving after errors terminated, goes to RxJavaPlugins.
                if (this.inner.compareAndSet(inner, null)) {
                    if (errors.addThrowable(ex)) {
                        if (!delayErrorsFlag) {
                            upstream.dispose();
                            clearInner();
                        }
                        drain();
                        return;
                    }
                    break;
                }
                if (this.inner.get() != inner) {
                    break;
                }
            }
            RxJavaPlugins.onError(ex);
        }

        /**
         * Holds its own Single's Disposable through the AtomicReference it extends, and keeps the
         * success value for drain to read.
         */
        public static final class InnerSingleObserver<R>
                extends AtomicReference<Disposable>
                implements SingleObserver<R> {

            private static final long serialVersionUID = 8042919737683345351L;

            final FlatMapSingleSubscriber<?, R> parent;

            volatile R value;

            public InnerSingleObserver(FlatMapSingleSubscriber<?, R> parent) {
                this.parent = parent;
            }

            @Override
            public void onSuccess(R t) {
                value = t;
                parent.drain();
            }

            @Override
            public void onError(Throwable t) {
                parent.innerError(this, t);
            }

            @Override
            public void onSubscribe(Disposable d) {
                DisposableHelper.setOnce(this, d);
            }

            public void dispose() {
                DisposableHelper.dispose(this);
            }
        }
    }
}
