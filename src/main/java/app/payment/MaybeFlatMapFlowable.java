/*
 * Maps each upstream item to a MaybeSource and relays only the success value of the most recent
 * one, disposing the previous inner observer when a new item arrives. Upstream is requested
 * without bound, and downstream demand is applied in drain. The AtomicInteger base acts as a
 * work-in-progress counter so only one thread emits at a time. The inner slot holds null, the live
 * InnerObserver, or INNER_CANCELLED, which stays once set. With delayErrors false the first error
 * ends the stream at once; otherwise errors wait until upstream is done and no inner remains.
 */
package app.payment;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.Flowable;
import io.reactivex.FlowableSubscriber;
import io.reactivex.MaybeSource;
import io.reactivex.MaybeObserver;
import io.reactivex.functions.Function;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.internal.util.AtomicThrowable;
import io.reactivex.internal.util.BackpressureHelper;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.internal.functions.ObjectHelper;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class MaybeFlatMapFlowable<T, R> extends Flowable<R> {

    final Flowable<T>                                source;
    final Function<? super T, ? extends MaybeSource<? extends R>> mapper;
    final boolean                                      delayErrors;

    public MaybeFlatMapFlowable(Flowable<T> source, Function<? super T, ? extends MaybeSource<? extends R>> mapper, boolean delayErrors) {
        this.source = source;
        this.mapper = mapper;
        this.delayErrors = delayErrors;
    }

    @Override
    public void subscribeActual(Subscriber<? super R> s) {
        source.subscribe(new FlatMapSubscriber<T, R>(s, mapper, delayErrors));
    }

    public static final class FlatMapSubscriber<T, R> extends AtomicInteger implements Subscription, FlowableSubscriber<T> {

        private static final long                                  serialVersionUID = -5402190102429853762L;
        final            Subscriber<? super R>                     downstream;
        final            Function<? super T, ? extends MaybeSource<? extends R>> mapper;
        final            boolean                                   delayErrors;
        final            AtomicThrowable                           errors;
        final            AtomicReference<InnerObserver<R>>         inner;
        final            AtomicLong                                requested;
        Subscription upstream;
        volatile         boolean                                  cancelled;
        volatile         boolean                                  done;
        /**
         * Count of items sent downstream; only drain reads or writes it, so it needs no atomic.
         */
        long                                                      emitted;
        /**
         * Sentinel meaning no more inner observers may be installed; its null parent is never used
         * because it is never subscribed.
         */
        static final     InnerObserver<Object>                   INNER_CANCELLED = new InnerObserver<Object>(null);

        public FlatMapSubscriber(Subscriber<? super R> actual, Function<? super T, ? extends MaybeSource<? extends R>> mapper, boolean delayErrors) {
            this.downstream = actual;
            this.mapper = mapper;
            this.delayErrors = delayErrors;
            this.errors = new AtomicThrowable();
            this.requested = new AtomicLong();
            this.inner = new AtomicReference<InnerObserver<R>>();
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onNext(T t) {
            InnerObserver<R> current = inner.get();
            if (current != null) {
                // The previous inner is disposed first, so it cannot deliver a value once a newer
                // upstream item has arrived.
                current.dispose();
            }
            MaybeSource<? extends R> p;
            try {
                p = ObjectHelper.requireNonNull(mapper.apply(t), "The mapper returned a null MaybeSource");
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                upstream.cancel();
                // Marking the slot cancelled stops any later onNext from installing a new inner.
                inner.getAndSet((InnerObserver<R>)INNER_CANCELLED);
                onError(ex);
                return;
            }

            InnerObserver<R> nextInner = new InnerObserver<R>(this);

            for (;;) {
                current = inner.get();
                // If a terminal path has marked the slot cancelled, the new inner is dropped
                // without being subscribed.
                if (current == INNER_CANCELLED) {
                    break;
                }
                if (inner.compareAndSet(current, nextInner)) {
                    p.subscribe(nextInner);
                    break;
                }
            }
        }

        @Override
        public void onError(Throwable t) {
            // addThrowable fails once the holder has been terminated, so a late error goes to the
            // global RxJavaPlugins handler instead.
            if (errors.addThrowable(t)) {
                if (!delayErrors) {
                    disposeInner();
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
            BackpressureHelper.add(requested, n);
            drain();
        }

        public void drain() {

            // A non-zero count means another call is already draining; the increment tells it to
            // loop again, so this call returns at once.
            if (getAndIncrement() != 0) {
                return;
            }

            Subscriber<? super R> a = downstream;
            AtomicThrowable errors = this.errors;
            AtomicReference<InnerObserver<R>> inner = this.inner;
            AtomicLong requested = this.requested;
            long e = emitted;
            int missed = 1;

            for (;;) {

                for (;;) {
                    if (cancelled) {
                        return;
                    }

                    // With delayErrors true a stored error is skipped here and delivered only by
                    // the done-and-empty check below.
                    if (errors.get() != null) {
                        if (!delayErrors) {
                            a.onError(errors.terminate());
                            return;
                        }
                    }

                    boolean d = this.done;
                    InnerObserver<R> current = inner.get();
                    boolean empty = current == null || current == INNER_CANCELLED;

                    if (d && empty) {
                        Throwable ex = errors.terminate();
                        if (ex != null) {
                            a.onError(ex);
                        } else {
                            a.onComplete();
                        }
                        return;
                    }

                    // Stops when there is no value yet or downstream demand is used up. Example:
                    // with requested at 0 an inner succeeds, so drain breaks and keeps the item;
                    // request(1) raises requested to 1, the next drain emits it, and e becomes 1.
                    if (empty || current.item == null || e == requested.get()) {
                        break;
                    }

                    // clear the slot only while it still holds this inner observer
                    while (!inner.compareAndSet(current, null)) {
                        // Once the slot holds something else the loop gives up, but the item
                        // already captured is still emitted.
                        if (inner.get() != current) {
                            break;
                        }
                    }

                    a.onNext(current.item);

                    e++;
                }

                emitted = e;
                // Subtracts the work counted so far; a non-zero result means more signals arrived
                // during the pass, so the outer loop runs again.
                missed = addAndGet(-missed);
                if (missed == 0) {
                    break;
                }
            }
        }

        @Override
        public void onSubscribe(Subscription s) {
            if (SubscriptionHelper.validate(upstream, s)) {
                upstream = s;

                downstream.onSubscribe(this);

                // Upstream is unbounded because only the latest inner's value is kept; downstream
                // demand limits emission, not mapping.
                s.request(Long.MAX_VALUE);
            }
        }

        @Override
        public void cancel() {
            cancelled = true;
            upstream.cancel();
            disposeInner();
        }

        public void innerComplete(InnerObserver<R> sender) {
            // Clears the slot only while this sender still owns it; a completion from a replaced
            // inner returns without draining.
            while (!inner.compareAndSet(sender, null)) {
                if (inner.get() != sender) {
                    return;
                }
            }

            drain();
        }

        public void disposeInner() {
            @SuppressWarnings("unchecked")
            InnerObserver<R> a = inner.getAndSet((InnerObserver<R>)INNER_CANCELLED);
            if (a != null && a != INNER_CANCELLED) {
                a.dispose();
            }
        }

        public void innerError(InnerObserver<R> sender, Throwable ex) {
            boolean cleared = true;
            // cleared becomes false when a newer inner has taken the slot, and that stale error
            // goes to RxJavaPlugins rather than downstream.
            while (!inner.compareAndSet(sender, null)) {
                if (inner.get() != sender) {
                    cleared = false;
                    break;
                }
            }

            if (cleared && errors.addThrowable(ex)) {
                // An inner error does not set done, so with delayErrors true the stream waits for
                // upstream to finish before reporting it.
                if (!delayErrors) {
                    upstream.cancel();
                    disposeInner();
                }
                drain();
            } else {
                RxJavaPlugins.onError(ex);
            }
        }

        /**
         * Keeps its own Maybe's Disposable in the AtomicReference base; setOnce rejects a second
         * one.
         */
        public static final class InnerObserver<R> extends AtomicReference<Disposable>
                implements MaybeObserver<R> {

            private static final long                           serialVersionUID = 8042919737683345351L;
            final                FlatMapSubscriber<?, R>        parent;
            /**
             * Volatile so a drain on another thread sees the value stored by onSuccess.
             */
            volatile             R                            item;

            public InnerObserver(FlatMapSubscriber<?, R> parent) {
                this.parent = parent;
            }

            @Override
            public void onSuccess(R t) {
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
