/*
 * Merges a Flowable with a SingleSource through one MergeWithSubscriber that acts as the
 * downstream's Subscription, as the main source's subscriber and, through OtherObserver, as the
 * single's observer. The subscriber itself is an AtomicInteger work counter, so only one thread
 * emits at a time. The thread that raises it from zero may emit directly when there is demand;
 * signals that arrive while another thread is emitting are parked in mainQueue or item, and
 * drainLoop replays them. An error from either side is stored in errors and cancels the other
 * side. Completion needs the main source done, its queue empty and the single value already
 * emitted.
 */
package app.payment;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.Flowable;
import io.reactivex.FlowableSubscriber;
import io.reactivex.SingleSource;
import io.reactivex.SingleObserver;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.internal.util.AtomicThrowable;
import io.reactivex.internal.util.BackpressureHelper;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.internal.fuseable.SimplePlainQueue;
import io.reactivex.internal.queue.SpscLinkedArrayQueue;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Merges the upstream with a single-value source: the single value is emitted among the
 * upstream items, and completion waits for both.
 *
 * @param <T> the common value type
 */
public final class FlowableMergeWithSingle<T> extends AbstractFlowableWithUpstream<T, T> {

    /**
     * The other SingleSource to merge with.
     */
    final SingleSource<? extends T> source;

    /**
     * Constructs a FlowableMergeWithSingle instance with the given source and
     * other SingleSource instances.
     *
     * @param source the source Flowable instance
     * @param otherSource the other SingleSource instance
     */
    public FlowableMergeWithSingle(final Flowable<T> source, final SingleSource<? extends T> otherSource) {
        super(source);
        // This field hides the inherited upstream field, so super.source means the main Flowable.
        this.source = otherSource;
    }

    @Override
    public void subscribeActual(final Subscriber<? super T> subscriber) {
        final FlowableMergeWithSingle.MergeWithSubscriber<T> parent = new FlowableMergeWithSingle.MergeWithSubscriber<>(subscriber);
        // The downstream gets its Subscription before either source is subscribed, so it can
        // request or cancel before any item arrives.
        subscriber.onSubscribe(parent);
        super.source.subscribe(parent);
        source.subscribe(parent.otherObserver);
    }

    public static final class MergeWithSubscriber<T> extends AtomicInteger implements Subscription, FlowableSubscriber<T> {
        private static final long serialVersionUID = -4592979584110982903L;
        final AtomicReference<Subscription> mainSubscription;
        final FlowableMergeWithSingle.MergeWithSubscriber.OtherObserver<T> otherObserver;
        final Subscriber<? super T> downstream;
        final AtomicThrowable errors;
        final AtomicLong requested;
        final int prefetch;
        /**
         * Three quarters of prefetch; with prefetch 128 the limit is 96, so after 96 main items a
         * further 96 are requested.
         */
        final int limit;
        /**
         * Created lazily, only when a main item cannot be emitted at once.
         */
        volatile SimplePlainQueue<T> mainQueue;
        volatile boolean mainDone;
        /**
         * 0 until the single signals, OTHER_STATE_HAS_VALUE while its value waits in item, and
         * OTHER_STATE_CONSUMED once it has been emitted.
         */
        volatile int otherState;
        static final int OTHER_STATE_HAS_VALUE = 1;
        static final int OTHER_STATE_CONSUMED = 2;
        T item;
        volatile boolean cancelled;
        /**
         * Count of items sent downstream, compared with requested to tell whether there is demand
         * left.
         */
        long produced;
        /**
         * Main items emitted since the last replenishing request; it is reset when it reaches
         * limit.
         */
        int consumed;

        public MergeWithSubscriber(final Subscriber<? super T> downstream) {
            this.downstream = downstream;
            mainSubscription = new AtomicReference();
            otherObserver = new FlowableMergeWithSingle.MergeWithSubscriber.OtherObserver<>(this);
            errors = new AtomicThrowable();
            requested = new AtomicLong();
            prefetch = Flowable.bufferSize();
            limit = prefetch - (prefetch >> 2);
        }

        @Override
        public void onSubscribe(final Subscription s) {
            // Requests prefetch items from the main source up front.
            SubscriptionHelper.setOnce(mainSubscription, s, prefetch);
        }

        @Override
        public void onNext(final T t) {
            // Winning the 0 to 1 transition gives this thread sole right to emit.
            if (compareAndSet(0, 1)) {
                final long p = produced;
                if (requested.get() != p) {
                    SimplePlainQueue<T> q = mainQueue;
                    // Items go straight out only if none are queued, so main items keep their
                    // order.
                    if (q == null || q.isEmpty()) {
                        produced = p + 1L;
                        downstream.onNext(t);
                        final int c = consumed + 1;
                        if (c == limit) {
                            consumed = 0;
                            mainSubscription.get().request((long) c);
                        } else {
                            consumed = c;
                        }
                    } else {
                        q.offer(t);
                    }
                } else {
                    getOrCreateQueue().offer(t);
                }
                // A non-zero result means other signals arrived during the emission, so the loop
                // below handles them.
                if (decrementAndGet() == 0) {
                    return;
                }
            } else {
                // Another thread is emitting, so the item is queued and that thread's drain loop
                // will pick it up after the increment.
                getOrCreateQueue().offer(t);
                if (getAndIncrement() != 0) {
                    return;
                }
            }
            drainLoop();
        }

        public SimplePlainQueue<T> getOrCreateQueue() {
            SimplePlainQueue<T> q = mainQueue;
            if (q == null) {
                // A single-producer queue is enough because Reactive Streams serializes onNext
                // calls from the main source.
                q = new SpscLinkedArrayQueue(Flowable.bufferSize());
                mainQueue = q;
            }

            return q;
        }

        @Override
        public void onError(final Throwable ex) {
            // addThrowable fails once the errors have been terminated; such a late error goes to
            // RxJavaPlugins.
            if (errors.addThrowable(ex)) {
                DisposableHelper.dispose(otherObserver);
                drain();
            } else {
                RxJavaPlugins.onError(ex);
            }
        }

        @Override
        public void onComplete() {
            mainDone = true;
            drain();
        }

        @Override
        public void request(final long n) {
            // Demand is added with a cap at Long.MAX_VALUE.
            BackpressureHelper.add(requested, n);
            drain();
        }

        @Override
        public void cancel() {
            cancelled = true;
            SubscriptionHelper.cancel(mainSubscription);
            DisposableHelper.dispose(otherObserver);
            // Only the thread that takes the counter from zero clears the buffers; a running drain
            // loop notices cancelled instead.
            if (getAndIncrement() == 0) {
                mainQueue = null;
                item = null;
            }

        }

        public void otherSuccess(final T t) {
            if (compareAndSet(0, 1)) {
                long p = produced;
                if (requested.get() != p) {
                    produced = p + 1L;
                    downstream.onNext(t);
                    // The value leaves right away, and the drainLoop call below releases the
                    // counter.
                    otherState = OTHER_STATE_CONSUMED;
                } else {
                    // With no demand the value waits in item until request() triggers a drain.
                    item = t;
                    otherState = OTHER_STATE_HAS_VALUE;
                    if (decrementAndGet() == 0) {
                        return;
                    }
                }
            } else {
                item = t;
                otherState = OTHER_STATE_HAS_VALUE;
                if (getAndIncrement() != 0) {
                    return;
                }
            }

            drainLoop();
        }

        public void otherError(final Throwable ex) {
            if (errors.addThrowable(ex)) {
                // The main source is cancelled; completion cannot happen because otherState never
                // reaches CONSUMED.
                SubscriptionHelper.cancel(mainSubscription);
                drain();
            } else {
                RxJavaPlugins.onError(ex);
            }
        }

        public void drainLoop() {
            Subscriber<? super T> a = downstream;
            long p = produced;
            int c = consumed;
            int lim = limit;
            // Accounts for the increment that let this thread in; addAndGet(-missed) later
            // releases it.
            int missed = 1;
            do {
                long r = requested.get();

                Object v;
                for (; p != r; ++p) {
                    if (cancelled) {
                        item = null;
                        mainQueue = null;
                        return;
                    }

                    if (errors.get() != null) {
                        item = null;
                        mainQueue = null;
                        a.onError(errors.terminate());
                        return;
                    }

                    final int os = otherState;
                    // A waiting single value takes priority over queued main items.
                    if (os == OTHER_STATE_HAS_VALUE) {
                        final T ov = item;
                        item = null;
                        otherState = OTHER_STATE_CONSUMED;
                        a.onNext(ov);
                    } else {
                        final boolean mainDone = this.mainDone;
                        SimplePlainQueue<T> q = mainQueue;
                        v = q != null ? q.poll() : null;
                        final boolean empty = v == null;
                        // Completion requires all three conditions: main done, nothing polled and
                        // the single already emitted.
                        if (mainDone && empty && os == OTHER_STATE_CONSUMED) {
                            mainQueue = null;
                            a.onComplete();
                            return;
                        }

                        if (empty) {
                            break;
                        }

                        a.onNext((T) v);
                        ++c;
                        if (c == lim) {
                            mainSubscription.get().request((long) c);
                            c = 0;
                        }
                    }
                }

                // With demand used up, cancellation, errors and completion are still checked, so
                // terminal events are delivered without a further request.
                if (p == r) {
                    if (cancelled) {
                        item = null;
                        mainQueue = null;
                        return;
                    }

                    if (errors.get() != null) {
                        item = null;
                        mainQueue = null;
                        a.onError(errors.terminate());
                        return;
                    }

                    final boolean md = mainDone;
                    final SimplePlainQueue<T> q = mainQueue;
                    final boolean empty = q == null || q.isEmpty();
                    if (md && empty && otherState == OTHER_STATE_CONSUMED) {
                        mainQueue = null;
                        a.onComplete();
                        return;
                    }
                }

                // Loop-local counters are written back before the counter is released.
                produced = p;
                consumed = c;
                // If more signals arrived during the pass, missed is non-zero and the loop
                // repeats.
                missed = addAndGet(-missed);
            } while (missed != 0);

        }

        public void drain() {
            if (getAndIncrement() == 0) {
                drainLoop();
            }

        }

        public static final class OtherObserver<T> extends AtomicReference<Disposable> implements SingleObserver<T> {
            private static final long serialVersionUID = -2935427570954647017L;
            final FlowableMergeWithSingle.MergeWithSubscriber<T> parent;

            public OtherObserver(final FlowableMergeWithSingle.MergeWithSubscriber<T> parent) {
                this.parent = parent;
            }

            @Override
            public void onSubscribe(final Disposable d) {
                // Stores the single's Disposable so that cancel() and onError can dispose it
                // through DisposableHelper.
                DisposableHelper.setOnce(this, d);
            }

            @Override
            public void onSuccess(final T t) {
                parent.otherSuccess(t);
            }

            @Override
            public void onError(final Throwable e) {
                parent.otherError(e);
            }
        }
    }
}
