package app.payment;

import io.reactivex.Flowable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.exceptions.MissingBackpressureException;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.internal.subscriptions.EmptySubscription;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.fuseable.SimpleQueue;
import io.reactivex.internal.fuseable.QueueSubscription;
import io.reactivex.internal.fuseable.QueueFuseable;
import io.reactivex.internal.queue.SpscArrayQueue;
import io.reactivex.internal.queue.SpscLinkedArrayQueue;
import io.reactivex.annotations.NonNull;
import io.reactivex.annotations.CheckReturnValue;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.annotations.BackpressureSupport;
import io.reactivex.annotations.BackpressureKind;
import io.reactivex.annotations.SchedulerSupport;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Multicasts the items of a bounded queue to all current Subscribers, emitting only as fast
 * as the slowest of them requests.
 * @param <T> the value type
 */
@BackpressureSupport(BackpressureKind.FULL)
@SchedulerSupport("none")
public final class BufferedFanOutProcessor<T> extends FlowableProcessor<T> {

    /**
     * Capacity of the private queue and the amount first requested from upstream. It must be
     * positive, which the constructor checks.
     */
    final int bufferSize;

    /**
     * Number of consumed items after which upstream is asked for more.
     */
    final int limit;

    final AtomicInteger wip;

    final AtomicReference<BufferedSubscription<T>[]> subscribers;

    /**
     * Both sentinel arrays have length zero, so they are told apart only by reference. TERMINATED
     * must never be replaced with EMPTY_SUBSCRIPTIONS or any new empty array.
     */
    static final BufferedSubscription[] EMPTY_SUBSCRIPTIONS = new BufferedSubscription[0];

    static final BufferedSubscription[] TERMINATED = new BufferedSubscription[0];

    final AtomicReference<Subscription> upstream;

    final boolean delayError;

    final AtomicBoolean cancelled;

    volatile boolean done;
    volatile Throwable error;

    /**
     * 0 means no fusion and a private queue, 1 means synchronous fusion, and 2 means asynchronous
     * fusion.
     */
    int sourceMode;

    /**
     * Items consumed since the last replenishing request. It is read and written only inside
     * drain, which wip serializes.
     */
    int consumedIndex;

    /**
     * Stays null until onSubscribe or an init method runs, so drain skips emission until a queue
     * exists.
     */
    volatile SimpleQueue<T> queue;

    /**
     * Constructs a processor with the given buffer size.
     * @param bufferSize the number of items to buffer, greater than zero
     * @param delayError if true, the cancellation of the last Subscriber cancels the upstream
     * and terminates the processor
     */
    public BufferedFanOutProcessor(int bufferSize, boolean delayError) {
        ObjectHelper.verifyPositive(bufferSize, "bufferSize");
        this.bufferSize = bufferSize;
        // Replenish after three quarters of the buffer is used. For example, 128 - (128 >> 2) =
        // 96, and a bufferSize of 1 gives 1 - 0 = 1.
        this.limit = bufferSize - (bufferSize >> 2);
        this.wip = new AtomicInteger();
        this.subscribers = new AtomicReference<BufferedSubscription<T>[]>(EMPTY_SUBSCRIPTIONS);
        this.upstream = new AtomicReference<Subscription>();
        this.delayError = delayError;
        this.cancelled = new AtomicBoolean();
    }

    /**
     * Constructs a processor with the given buffer size and where
     * the cancellation of the last Subscriber won't terminate the whole processor.
     * @param <T> the value type
     * @param bufferSize the number of items to buffer, greater than zero
     * @return the new processor instance
     */
    @CheckReturnValue
    @NonNull
    public static <T> BufferedFanOutProcessor<T> createWithBufferSize(int bufferSize)  {
        return new BufferedFanOutProcessor<T>(bufferSize, false);
    }

    /**
     * Constructs a processor with the default buffer size
     * and given delayError behavior.
     * @param <T> the value type
     * @param delayError if true, the cancellation of the last Subscriber cancels the upstream
     * and terminates the processor
     * @return the new processor instance
     */
    @CheckReturnValue
    @NonNull
    public static <T> BufferedFanOutProcessor<T> createWithDelayError(boolean delayError)  {
        return new BufferedFanOutProcessor<T>(Flowable.bufferSize(), delayError);
    }

    /**
     * Constructs a processor with the default buffer size, where
     * the cancellation of the last Subscriber won't terminate the whole processor.
     * @param <T> the value type
     * @return the new processor instance
     */
    @CheckReturnValue
    @NonNull
    public static <T> BufferedFanOutProcessor<T> create()  {
        return new BufferedFanOutProcessor<T>(Flowable.bufferSize(), false);
    }

    /**
     * Constructs a processor with the given buffer size and delayError behavior.
     * @param <T> the value type
     * @param bufferSize the number of items to buffer, greater than zero
     * @param delayError if true, the cancellation of the last Subscriber cancels the upstream
     * and terminates the processor
     * @return the new processor instance
     */
    @CheckReturnValue
    @NonNull
    public static <T> BufferedFanOutProcessor<T> createWithOptions(int bufferSize, boolean delayError)  {
        return new BufferedFanOutProcessor<T>(bufferSize, delayError);
    }

    @Override
    public void onSubscribe(Subscription s) {
        // Only the first upstream is kept, so the queue and sourceMode are set at most once.
        if (SubscriptionHelper.setOnce(upstream, s)) {
            if (s instanceof QueueSubscription) {
                @SuppressWarnings("unchecked")
                QueueFuseable<T> qs = (QueueSubscription<T>) s;

                // 3: any fusion mode, 1: synchronous, 2: asynchronous
                int m = qs.requestFusion(3);
                if (m == 1) {
                    sourceMode = m;
                    queue = qs;
                    // With synchronous fusion the queue already holds every item, and a null poll
                    // means the end. So the source counts as done at once and is never requested
                    // from.
                    done = true;
                    drain();
                    return;
                }
                if (m == 2) {
                    sourceMode = m;
                    queue = qs;
                    // With asynchronous fusion, onNext only signals that poll may return items,
                    // and the items stay in the fused queue.
                    s.request(bufferSize);
                    return;
                }
            }

            queue = new SpscArrayQueue<T>(bufferSize);

            s.request(bufferSize);
        }
    }

    @Override
    public void onNext(T t) {
        if (cancelled.get()) {
            return;
        }
        // In fused modes onNext carries no item of its own, so only the drain runs.
        if (sourceMode == 0) {
            ObjectHelper.requireNonNull(t, "onNext called with null. Null values are generally not allowed in 2.x operators and sources.");
            // A full queue means upstream sent more than was requested.
            if (!queue.offer(t)) {
                SubscriptionHelper.cancel(upstream);
                onError(new MissingBackpressureException());
                return;
            }
        }
        drain();
    }

    @Override
    public void onError(Throwable t) {
        ObjectHelper.requireNonNull(t, "onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        // cancelled also serves as the terminated flag, so only the first terminal signal is
        // recorded. A later error goes to the global handler and a later completion is dropped.
        if (cancelled.compareAndSet(false, true)) {
            error = t;
            done = true;
            drain();
        } else {
            RxJavaPlugins.onError(t);
        }
    }

    @Override
    public void onComplete() {
        if (cancelled.compareAndSet(false, true)) {
            done = true;
            drain();
        }
    }

    /**
     * Offers an item to the queue and drains it.
     * @param t the item to offer, not null
     * @return false if the processor has terminated, the upstream is fused or the queue is full
     */
    public boolean offer(T t) {
        // Unlike onNext, a full queue here only returns false. It neither errors nor cancels.
        if (cancelled.get()) {
            return false;
        }
        ObjectHelper.requireNonNull(t, "offer called with null. Null values are generally not allowed in 2.x operators and sources.");
        if (sourceMode == 0 && queue.offer(t)) {
            drain();
            return true;
        }
        return false;
    }

    /**
     * Sets an empty upstream and a bounded array queue of bufferSize items,
     * so that items can be pushed through the onXXX and offer methods.
     * <p>Has no effect if an upstream has already been set.
     */
    public void initArrayQueue() {
        if (SubscriptionHelper.setOnce(upstream, EmptySubscription.INSTANCE)) {
            queue = new SpscArrayQueue<T>(bufferSize);
        }
    }

    /**
     * Sets an empty upstream and a linked queue sized by bufferSize,
     * so that items can be pushed through the onXXX and offer methods.
     * <p>Has no effect if an upstream has already been set.
     */
    public void initLinkedQueue() {
        if (SubscriptionHelper.setOnce(upstream, EmptySubscription.INSTANCE)) {
            queue = new SpscLinkedArrayQueue<T>(bufferSize);
        }
    }

    @Override
    public boolean hasSubscribers() {
        return subscribers.get().length != 0;
    }

    @Override
    public boolean hasThrowable() {
        // A terminated processor with no stored error counts as completed.
        return cancelled.get() && error != null;
    }

    @Override
    public boolean hasComplete() {
        return cancelled.get() && error == null;
    }

    @Override
    public Throwable getThrowable() {
        if (cancelled.get()) {
            return error;
        }
        return null;
    }

    @Override
    public void subscribeActual(Subscriber<? super T> s) {
        // onSubscribe runs before add, so the Subscriber can request or cancel before it joins the
        // array.
        BufferedSubscription<T> bs = new BufferedSubscription<T>(s, this);
        s.onSubscribe(bs);

        if (add(bs)) {
            // The Subscriber cancelled during onSubscribe. Its own remove call found nothing yet,
            // so it is removed here.
            if (bs.get() == Long.MIN_VALUE) {
                remove(bs);
            } else {
                drain();
            }
        } else {
            // The array is TERMINATED. The stored error is replayed when the processor is
            // cancelled or delayError is false. Otherwise the Subscriber only completes.
            if (cancelled.get() || !delayError) {
                Throwable ex = error;
                if (ex != null) {
                    s.onError(ex);
                    return;
                }
            }
            s.onComplete();
        }
    }

    /**
     * Tries to add the Subscriber to the subscribers array atomically
     * or returns false if the processor has terminated.
     * @param s the Subscriber to add
     * @return true if successful, false if the processor has terminated
     */
    public boolean add(BufferedSubscription<T> s) {
        // Copy-on-write update. Retry when another thread changed the array between get and
        // compareAndSet.
        for (;;) {
            BufferedSubscription<T>[] a = subscribers.get();
            if (a == TERMINATED) {
                return false;
            }

            int n = a.length;
            @SuppressWarnings("unchecked")
            BufferedSubscription<T>[] b = new BufferedSubscription[n + 1];
            System.arraycopy(a, 0, b, 0, n);
            b[n] = s;

            if (subscribers.compareAndSet(a, b)) {
                return true;
            }
        }
    }

    /**
     * Atomically removes the Subscriber from the subscribers array.
     * @param s the Subscriber to remove
     */
    @SuppressWarnings("unchecked")
    public void remove(BufferedSubscription<T> s) {
        for (;;) {
            BufferedSubscription<T>[] a = subscribers.get();
            int n = a.length;
            // This covers both EMPTY_SUBSCRIPTIONS and TERMINATED.
            if (n == 0) {
                return;
            }

            int j = -1;

            for (int i = 0; i < n; i++) {
                if (a[i] == s) {
                    j = i;
                    break;
                }
            }

            if (j < 0) {
                return;
            }

            BufferedSubscription<T>[] b;

            // When the last Subscriber leaves with delayError set, the array becomes TERMINATED
            // and upstream is cancelled. Otherwise the array goes back to empty so that later
            // Subscribers can still join.
            if (n == 1) {
                if (delayError) {
                    b = TERMINATED;
                } else {
                    b = EMPTY_SUBSCRIPTIONS;
                }
            } else {
                b = new BufferedSubscription[n - 1];
                System.arraycopy(a, 0, b, 0, j);
                System.arraycopy(a, j + 1, b, j, n - j - 1);
            }

            if (subscribers.compareAndSet(a, b)) {
                if (n == 1 && delayError) {
                    SubscriptionHelper.cancel(upstream);
                    cancelled.set(true);
                }
                return;
            }
        }
    }

    public void drain() {
        // Only the thread that moves wip from 0 runs the loop. Other callers only increment wip,
        // which makes the running thread loop once more.
        if (wip.getAndIncrement() != 0) {
            return;
        }

        int missed = 1;
        int c = consumedIndex;
        int lim = limit;
        int m = sourceMode;

        outer:
        for (;;) {
            SimpleQueue<T> q = queue;
            if (q != null) {
                BufferedSubscription<T>[] a = subscribers.get();
                if (a.length != 0) {
                    // r is the smallest outstanding demand over non-cancelled Subscribers, and -1
                    // means none was counted. For example, requests of 10 and 4 with 2 and 1
                    // emitted give min(8, 3) = 3.
                    long r = -1L;

                    for (BufferedSubscription<T> s : a) {
                        long u = s.get();
                        if (u >= 0L) {
                            if (r == -1L) {
                                r = u - s.emitted;
                            } else {
                                r = Math.min(r, u - s.emitted);
                            }
                        }
                    }

                    while (r > 0L) {
                        // Read again on every item, so that a Subscriber added or removed mid-loop
                        // makes the demand be recomputed before the next emission.
                        BufferedSubscription<T>[] b = subscribers.get();
                        if (b == TERMINATED) {
                            q.clear();
                            return;
                        }

                        // the subscribers changed: recompute the requested amount
                        if (a != b) {
                            continue outer;
                        }

                        // done is read before poll, so an empty poll after done was seen proves no
                        // more items will come.
                        boolean d = done;
                        T v;
                        try {
                            v = q.poll();
                        } catch (Throwable ex) {
                            Exceptions.throwIfFatal(ex);
                            SubscriptionHelper.cancel(upstream);
                            error = ex;
                            done = true;
                            d = true;
                            v = null;
                        }

                        boolean empty = v == null;

                        if (d && empty) {
                            Throwable ex = error;
                            if (ex != null) {
                                // getAndSet gives each current Subscriber exactly one terminal
                                // signal and makes later add calls fail.
                                for (BufferedSubscription<T> bs : subscribers.getAndSet(TERMINATED)) {
                                    bs.onError(ex);
                                }
                            } else {
                                for (BufferedSubscription<T> bs : subscribers.getAndSet(TERMINATED)) {
                                    bs.onComplete();
                                }
                            }
                            return;
                        }

                        if (empty) {
                            break;
                        }

                        for (BufferedSubscription<T> bs : a) {
                            bs.onNext(v);
                        }

                        r--;

                        // a synchronously fused source is never requested from
                        if (m != 1) {
                            // Replenish in batches. With bufferSize 128, upstream is asked for 128
                            // first and then for 96 after every 96 items.
                            if (++c == lim) {
                                c = 0;
                                upstream.get().request(lim);
                            }
                        }
                    }

                    // Terminal signals need no demand, so completion or error is still delivered
                    // when demand has run out and the queue is empty.
                    if (r == 0L) {
                        BufferedSubscription<T>[] b = subscribers.get();
                        if (b == TERMINATED) {
                            q.clear();
                            return;
                        }

                        if (a != b) {
                            continue outer;
                        }

                        if (done && q.isEmpty()) {
                            Throwable ex = error;
                            if (ex != null) {
                                for (BufferedSubscription<T> s : subscribers.getAndSet(TERMINATED)) {
                                    s.onError(ex);
                                }
                            } else {
                                for (BufferedSubscription<T> s : subscribers.getAndSet(TERMINATED)) {
                                    s.onComplete();
                                }
                            }
                            return;
                        }
                    }
                }
            }

            // Saved before wip is released, because the next drain owner may run on another
            // thread.
            consumedIndex = c;
            // Loop again if other drain calls arrived while this pass ran.
            missed = wip.addAndGet(-missed);
            if (missed == 0) {
                break;
            }
        }
    }

    public static final class BufferedSubscription<T>
    extends AtomicLong
    implements Subscription {

        private static final long serialVersionUID = -363282618957264509L;

        /**
         * Items delivered so far. It is only changed by drain through onNext, and requested minus
         * emitted gives the outstanding demand.
         */
        long emitted;

        /** The actual Subscriber to which events are routed. */
        final Subscriber<? super T> downstream;

        /**
         * The parent processor that is drained on requests and notified on cancellation.
         */
        final BufferedFanOutProcessor<T> parent;

        /**
         * Constructs a new BufferedSubscription, wraps the parent and the actual
         * Subscriber.
         * @param actual the actual Subscriber, not null (not verified)
         * @param parent the parent BufferedFanOutProcessor, not null (not verified)
         */
        public BufferedSubscription(Subscriber<? super T> actual, BufferedFanOutProcessor<T> parent) {
            this.downstream = actual;
            this.parent = parent;
        }

        @Override
        public void request(long n) {
            if (SubscriptionHelper.validate(n)) {
                while (true) {
                    long r = get();
                    // Long.MIN_VALUE marks cancellation, and Long.MAX_VALUE marks unbounded
                    // demand, which needs no update.
                    if (r == Long.MIN_VALUE) {
                        return;
                    }
                    if (r == Long.MAX_VALUE) {
                        return;
                    }
                    long u = r + n;
                    // Clamp on overflow. For example, Long.MAX_VALUE - 1 plus 5 wraps negative and
                    // becomes Long.MAX_VALUE.
                    if (u < 0) {
                        u = Long.MAX_VALUE;
                    }

                    if (compareAndSet(r, u)) {
                        parent.drain();
                        return;
                    }
                }
            }
        }

        @Override
        public void cancel() {
            // Only the first cancel removes this Subscriber from the parent. The Long.MIN_VALUE
            // mark makes onNext, onError and onComplete drop later events.
            if (getAndSet(Long.MIN_VALUE) != Long.MIN_VALUE) {
                parent.remove(this);
            }
        }

        public void onNext(T t) {
            if (get() != Long.MIN_VALUE) {
                emitted++;
                downstream.onNext(t);
            }
        }

        public void onError(Throwable t) {
            if (get() != Long.MIN_VALUE) {
                downstream.onError(t);
            }
        }

        public void onComplete() {
            if (get() != Long.MIN_VALUE) {
                downstream.onComplete();
            }
        }
    }

}
