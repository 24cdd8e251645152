/*
 * Turns a Flowable into a Completable by mapping each item to a CompletableSource and keeping only
 * the most recent inner source subscribed; a new item disposes the previous inner one. The result
 * completes once upstream has completed and no inner source is still running. Errors end it at
 * once, or are collected until then when delayErrors is set. Upstream, the inner observers and the
 * downstream share the `inner` slot and the error accumulator, so all state changes go through
 * atomic swaps.
 */
package app.payment;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.Flowable;
import io.reactivex.FlowableSubscriber;
import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.CompletableObserver;
import io.reactivex.functions.Function;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.internal.util.AtomicThrowable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.internal.functions.ObjectHelper;
import org.reactivestreams.Subscription;
import io.reactivex.internal.util.ExceptionHelper;
import java.util.concurrent.atomic.AtomicReference;

public final class FlatMapCompletable<T> extends Completable
{

    final Flowable<T> source;
    final Function<? super T, ? extends CompletableSource> mapper;
    final boolean delayErrors;

    public FlatMapCompletable(Flowable<T> source, Function<? super T, ? extends CompletableSource> mapper, boolean delayErrors)
    {
        this.source = source;
        this.mapper = mapper;
        this.delayErrors = delayErrors;
    }

    @Override
    public void subscribeActual(CompletableObserver s)
    {
        // Each subscriber gets its own FlatMapSubscriber, so the inner slot and error state are
        // never shared between subscriptions.
        source.subscribe(new FlatMapSubscriber(s, mapper, delayErrors));
    }

    public static final class FlatMapSubscriber<T> implements Disposable, FlowableSubscriber<T>
    {

        final CompletableObserver downstream;
        final Function<? super T, ? extends CompletableSource> mapper;
        final boolean delayErrors;
        /**
         * Collects errors; terminate() swaps in a sentinel, so only one terminal event reaches
         * downstream and later errors are rejected.
         */
        final AtomicThrowable errors;
        /**
         * Holds the active inner observer: null when none is running, INNER_DISPOSED once disposed
         * for good.
         */
        final AtomicReference<InnerObserver> inner;

        /**
         * Set by onComplete and read from inner callbacks that may run on other threads, so it
         * must be volatile.
         */
        volatile boolean done;

        Subscription upstream;

        /**
         * Shared sentinel with no parent; it is never subscribed and only marks the slot as
         * disposed.
         */
        static final InnerObserver INNER_DISPOSED = new InnerObserver(null);

        public FlatMapSubscriber(CompletableObserver downstream, Function<? super T, ? extends CompletableSource> mapper, boolean delayErrors)
        {
            this.downstream = downstream;
            this.mapper = mapper;
            this.delayErrors = delayErrors;
            this.errors = new AtomicThrowable();
            this.inner = new AtomicReference();
        }

        @Override
        public void onNext(T t)
        {
            CompletableSource b;

            try
            {
                b = ObjectHelper.requireNonNull(mapper.apply(t), "The mapper returned a null CompletableSource");

            } catch (Throwable e)
            {
                // Fatal errors are rethrown. Others cancel upstream and go through onError, so
                // they obey the delayErrors rules.
                Exceptions.throwIfFatal(e);
                upstream.cancel();
                onError(e);
                return;
            }

            InnerObserver o = new InnerObserver(this);

            // The CAS loop retries if another thread changed the slot. The displaced inner is
            // disposed, and its late events then fail their own compareAndSet. Once disposed, the
            // new source is never subscribed.
            for (; ; )
            {
                InnerObserver a = inner.get();
                if (a == INNER_DISPOSED)
                {
                    break;
                }
                if (inner.compareAndSet(a, o))
                {
                    if (a != null)
                    {
                        a.dispose();
                    }
                    // Subscribing after the swap ensures that an inner callback finds its observer
                    // in the slot, even if it arrives synchronously.
                    b.subscribe(o);
                    break;
                }
            }
        }

        @Override
        public void onError(Throwable t)
        {
            // addThrowable fails after termination, so late errors go to the global RxJavaPlugins
            // handler instead of downstream.
            if (errors.addThrowable(t))
            {
                if (delayErrors)
                {
                    // With delayErrors the error counts as the end of upstream. onComplete reports
                    // it if no inner is active; otherwise it waits for that inner to finish.
                    onComplete();
                } else
                {
                    disposeInner();
                    Throwable ex = errors.terminate();
                    // TERMINATED means another path has already delivered a terminal event.
                    if (ex != ExceptionHelper.TERMINATED)
                    {
                        downstream.onError(ex);
                    }
                }
            } else
            {
                RxJavaPlugins.onError(t);
            }
        }

        @Override
        public void onComplete()
        {
            done = true;
            // If an inner source is still active, its innerComplete or innerError finishes the
            // stream instead.
            if (inner.get() == null) {
                Throwable ex = errors.terminate();
                if (ex == null) {
                    downstream.onComplete();
                } else {
                    downstream.onError(ex);
                }
            }
        }

        public void disposeInner()
        {
            // getAndSet makes disposal permanent: later onNext calls see the sentinel and
            // subscribe nothing.
            InnerObserver a = inner.getAndSet(INNER_DISPOSED);
            if (a != null && a != INNER_DISPOSED)
            {
                a.dispose();
            }
        }

        @Override
        public boolean isDisposed()
        {
            return inner.get() == INNER_DISPOSED;
        }

        @Override
        public void onSubscribe(Subscription d)
        {
            // Rejects a second subscription; this must run before dispose, which uses upstream.
            if (SubscriptionHelper.validate(upstream, d))
            {
                upstream = d;
                downstream.onSubscribe(this);
                // Unbounded demand is enough, because each new item replaces the running inner
                // source and no items are buffered.
                d.request(Long.MAX_VALUE);
            }
        }

        @Override
        public void dispose()
        {
            upstream.cancel();
            disposeInner();
        }


        public void innerError(InnerObserver inner, Throwable e)
        {
            // Only the current inner can clear the slot. An error from a displaced one fails the
            // CAS, skips addThrowable, and goes to RxJavaPlugins.
            if (this.inner.compareAndSet(inner, null) && errors.addThrowable(e))
            {
                if (delayErrors)
                {
                    // If upstream is not done, the error waits; more items may still arrive, and
                    // onComplete or a later inner event will emit it.
                    if (done)
                    {
                        e = errors.terminate();
                        downstream.onError(e);
                    }
                } else
                {
                    // Cancels upstream and the active inner before emitting, so no further items
                    // or inner events arrive.
                    dispose();
                    e = errors.terminate();
                    if (e != ExceptionHelper.TERMINATED)
                    {
                        downstream.onError(e);
                    }
                }
            } else
            {
                RxJavaPlugins.onError(e);
            }
        }

        public void innerComplete(InnerObserver inner)
        {
            // Stale completions fail the CAS. Before upstream is done, clearing the slot just lets
            // the next item subscribe freely.
            if (this.inner.compareAndSet(inner, null) && done)
            {
                Throwable ex = errors.terminate();
                if (ex == null)
                {
                    downstream.onComplete();
                } else
                {
                    downstream.onError(ex);
                }
            }
        }

        public static final class InnerObserver extends AtomicReference<Disposable> implements CompletableObserver
        {

            /**
             * Needed because AtomicReference is Serializable.
             */
            private static final long serialVersionUID = -8003404460084760287L;

            final FlatMapSubscriber<?> parent;

            public InnerObserver(FlatMapSubscriber<?> parent)
            {
                this.parent = parent;
            }

            @Override
            public void onError(Throwable t)
            {
                parent.innerError(this, t);
            }

            @Override
            public void onComplete()
            {
                parent.innerComplete(this);
            }

            @Override
            public void onSubscribe(Disposable d)
            {
                // Keeps only the first Disposable, which dispose() later cancels.
                DisposableHelper.setOnce(this, d);
            }

            public void dispose()
            {
                DisposableHelper.dispose(this);
            }
        }
    }
}
