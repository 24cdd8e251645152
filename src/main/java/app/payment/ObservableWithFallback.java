/*
 * Merges the items of an upstream Flowable with at most one item from a MaybeSource into one
 * backpressured stream. FallbackSubscriber subscribes to both sources, and its AtomicInteger value
 * serves as a work-in-progress counter, so only one thread emits at a time. Whoever moves the
 * counter from 0 to 1 may emit directly when there is demand. Otherwise upstream items go into the
 * queue and the Maybe's item is parked in item and itemState, and drainLoop emits them later.
 * Completion needs the upstream done, the queue empty and the Maybe finished. The first error from
 * either side cancels the other side and is delivered downstream.
 */
package app.payment;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.Flowable;
import io.reactivex.FlowableSubscriber;
import io.reactivex.MaybeSource;
import io.reactivex.MaybeObserver;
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

public final class ObservableWithFallback<T> extends AbstractFlowableWithUpstream<T, T> {

    final MaybeSource<? extends T> fallback;

    public ObservableWithFallback(Flowable<T> source, MaybeSource<? extends T> fallback) {
        super(source);
        this.fallback = fallback;
    }

    @Override
    public void subscribeActual(Subscriber<? super T> downstream) {
        FallbackSubscriber<T> parent = new FallbackSubscriber<T>(downstream);
        // The parent is handed downstream before either source is subscribed, so request or cancel
        // calls can arrive before any item does.
        downstream.onSubscribe(parent);
        source.subscribe(parent);
        fallback.subscribe(parent.otherSubscriber);
    }

    public static final class FallbackSubscriber<T> extends AtomicInteger
            implements Subscription, FlowableSubscriber<T> {

        private static final long serialVersionUID = -4592979584110982903L;

        final Subscriber<? super T> downstream;

        /**
         * Set exactly once by onSubscribe, and then used to replenish upstream demand in batches.
         */
        final AtomicReference<Subscription> upstream;

        final OtherSubscriber<T> otherSubscriber;

        final AtomicThrowable errors;

        /**
         * Cumulative downstream demand; together with emitted it gives the outstanding demand as
         * requested minus emitted.
         */
        final AtomicLong requested;

        final int prefetch;

        /**
         * The replenish threshold is three quarters of prefetch. For example, with a prefetch of
         * 128 the limit is 128 - 32 = 96 items before the next request.
         */
        final int limit;

        /**
         * Upstream items consumed since the last replenishing request. It is only touched by the
         * thread that holds the counter.
         */
        int produced;

        /**
         * Created lazily by getQueue and set to null on cancellation or termination, so readers
         * must handle null.
         */
        volatile SimplePlainQueue<T> queue;

        /**
         * itemState is 0 until the Maybe signals. ITEM_READY means item holds an undelivered
         * value, and ITEM_CONSUMED means the Maybe no longer blocks completion.
         */
        static final int ITEM_READY = 1;
        static final int ITEM_CONSUMED = 2;

        /**
         * Written before the volatile itemState is set to ITEM_READY, so a drain that sees READY
         * also sees the value.
         */
        T item;

        volatile int itemState;

        volatile boolean done;

        volatile boolean cancelled;

        long emitted;

        public FallbackSubscriber(Subscriber<? super T> downstream) {
            this.downstream = downstream;
            this.upstream = new AtomicReference<Subscription>();
            this.otherSubscriber = new OtherSubscriber<T>(this);
            this.errors = new AtomicThrowable();
            this.requested = new AtomicLong();
            this.prefetch = Flowable.bufferSize();
            this.limit = prefetch - (prefetch >> 2);
        }

        @Override
        public void onNext(T t) {
            // Winning the 0 to 1 transition grants exclusive emission rights for this call.
            if (compareAndSet(0, 1)) {
                long e = emitted;
                if (requested.get() != e) {
                    SimplePlainQueue q = queue;
                    // A direct emit is allowed only when nothing is queued, because otherwise this
                    // item would overtake earlier ones.
                    if (q == null || q.isEmpty()) {
                        emitted = e + 1;
                        downstream.onNext(t);
                        int p = produced + 1;
                        // After limit direct emits, exactly that many more items are requested
                        // from upstream.
                        if (p == limit) {
                            produced = 0;
                            upstream.get().request(p);
                        } else {
                            produced = p;
                        }
                    } else {
                        q.offer(t);
                    }
                } else {
                    getQueue().offer(t);
                }
                // A nonzero result means other signals arrived while this thread was emitting, so
                // it continues into drainLoop to serve them.
                if (decrementAndGet() == 0) {
                    return;
                }
            } else {
                // The race was lost, so the item is enqueued first and then the counter is raised.
                // The thread already draining, if any, will see the item.
                getQueue().offer(t);
                if (getAndIncrement() != 0) {
                    return;
                }
            }

            drainLoop();
        }

        @Override
        public void onError(Throwable t) {
            // addThrowable fails once errors has already been terminated; that late error goes to
            // the global RxJavaPlugins handler instead.
            if (errors.addThrowable(t)) {
                DisposableHelper.dispose(otherSubscriber);
                drain();
            } else {
                RxJavaPlugins.onError(t);
            }
        }

        @Override
        public void onComplete() {
            // Only a flag is set; drainLoop completes downstream once the queue is empty and the
            // Maybe is finished.
            done = true;
            drain();
        }

        @Override
        public void request(long n) {
            // BackpressureHelper.add caps the total at Long.MAX_VALUE instead of overflowing.
            BackpressureHelper.add(requested, n);
            drain();
        }

        public void drain() {
            // Only the caller that moves the counter from 0 runs the loop. Concurrent callers just
            // raise the counter so the running loop goes round again.
            if (getAndIncrement() == 0) {
                drainLoop();
            }
        }

        public void drainLoop() {
            Subscriber<? super T> s = downstream;
            // Local copies of emitted and produced are written back before missed is released, so
            // the next drainer starts from the right counts.
            long e = emitted;
            int p = produced;
            int lim = limit;

            int missed = 1;

            for (;;) {
                long r = requested.get();

                while (e != r) {
                    if (cancelled) {
                        item = null;
                        queue = null;
                        return;
                    }

                    if (errors.get() != null) {
                        item = null;
                        queue = null;
                        s.onError(errors.terminate());
                        return;
                    }

                    int state = itemState;
                    // The Maybe's parked item takes priority over queued upstream items.
                    if (state == ITEM_READY) {
                        T t = item;
                        item = null;
                        itemState = ITEM_CONSUMED;
                        s.onNext(t);
                        e++;
                        continue;
                    }

                    boolean d = done;
                    SimplePlainQueue<T> q = queue;
                    T t = q != null ? q.poll() : null;
                    boolean empty = t == null;

                    // Completion needs all three conditions. An upstream that finishes early still
                    // waits for the Maybe to signal.
                    if (d && empty && state == ITEM_CONSUMED) {
                        queue = null;
                        s.onComplete();
                        return;
                    }

                    if (empty) {
                        break;
                    }

                    s.onNext(t);
                    e++;

                    if (++p == lim) {
                        p = 0;
                        upstream.get().request(lim);
                    }
                }

                // Terminal signals are checked even with zero demand, so an error or completion is
                // not held back by a subscriber that stopped requesting.
                if (e == r) {
                    if (cancelled) {
                        item = null;
                        queue = null;
                        return;
                    }

                    if (errors.get() != null) {
                        item = null;
                        queue = null;
                        Throwable ex = errors.terminate();
                        s.onError(ex);
                        return;
                    }

                    boolean d = done;
                    SimplePlainQueue q = queue;
                    boolean empty = q == null || q.isEmpty();

                    if (d && empty && itemState == ITEM_CONSUMED) {
                        queue = null;
                        s.onComplete();
                        return;
                    }
                }

                emitted = e;
                produced = p;
                // missed accumulates signals that arrived during the pass. Zero means nothing new
                // arrived, and the counter is released.
                missed = addAndGet(-missed);
                if (missed == 0) {
                    break;
                }
            }
        }

        @Override
        public void onSubscribe(Subscription s) {
            // SubscriptionHelper.setOnce stores the subscription and requests prefetch items. A
            // second subscription is cancelled instead of stored.
            SubscriptionHelper.setOnce(upstream, s, prefetch);
        }

        public void onOtherItem(T t) {
            if (compareAndSet(0, 1)) {
                long e = emitted;
                // With demand, the item is emitted at once and marked consumed. The code then
                // falls through to drainLoop while still holding the counter, so completion is
                // checked right away.
                if (requested.get() != e) {
                    emitted = e + 1;
                    downstream.onNext(t);
                    itemState = ITEM_CONSUMED;
                } else {
                    // Without demand, the item waits in the field for drainLoop.
                    item = t;
                    itemState = ITEM_READY;
                    if (decrementAndGet() == 0) {
                        return;
                    }
                }
            } else {
                item = t;
                itemState = ITEM_READY;
                if (getAndIncrement() != 0) {
                    return;
                }
            }

            drainLoop();
        }

        @Override
        public void cancel() {
            // Both sources are cancelled. If no drain is running, the buffers are cleared here;
            // otherwise the running drainLoop clears them when it sees the flag.
            cancelled = true;
            SubscriptionHelper.cancel(upstream);
            DisposableHelper.dispose(otherSubscriber);

            if (getAndIncrement() == 0) {
                queue = null;
                item = null;
            }
        }

        /**
         * Only onNext calls this, matching the single-producer use the SpscLinkedArrayQueue
         * requires.
         */
        public SimplePlainQueue<T> getQueue() {
            SimplePlainQueue<T> q = queue;
            if (q == null) {
                q = new SpscLinkedArrayQueue<T>(Flowable.bufferSize());
                queue = q;
            }
            return q;
        }

        public void onOtherError(Throwable t) {
            if (errors.addThrowable(t)) {
                // An error from the Maybe cancels the Flowable, mirroring onError, which disposes
                // the Maybe.
                SubscriptionHelper.cancel(upstream);
                drain();
            } else {
                RxJavaPlugins.onError(t);
            }
        }

        public void onOtherComplete() {
            // An empty Maybe still marks the item consumed, which unblocks downstream completion.
            itemState = ITEM_CONSUMED;
            drain();
        }

        /**
         * OtherSubscriber extends AtomicReference<Disposable>, so DisposableHelper can dispose the
         * Maybe subscription stored in it by setOnce.
         */
        public static final class OtherSubscriber<T>
        extends AtomicReference<Disposable>
        implements MaybeObserver<T> {

            private static final long serialVersionUID = -2935427570954647017L;

            final FallbackSubscriber<T> parent;

            public OtherSubscriber(FallbackSubscriber<T> parent) {
                this.parent = parent;
            }

            @Override
            public void onSuccess(T t) {
                parent.onOtherItem(t);
            }

            @Override
            public void onError(Throwable t) {
                parent.onOtherError(t);
            }

            @Override
            public void onComplete() {
                parent.onOtherComplete();
            }

            @Override
            public void onSubscribe(Disposable d) {
                DisposableHelper.setOnce(this, d);
            }
        }
    }
}
