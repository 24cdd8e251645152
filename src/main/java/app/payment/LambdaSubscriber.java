/*
 * Subscribes to a Flowable with four callback lambdas and refills demand in batches. The upstream
 * Subscription lives in the AtomicReference itself. SubscriptionHelper.CANCELLED in that slot
 * marks the subscriber as cancelled or terminated, which isDisposed, onError and onComplete check.
 * Items are counted in produced, and each time limit is reached another limit is requested. No
 * item arrives until onSubscribeAction or a caller invokes request, since onNext only requests in
 * response to items already received.
 */
package app.payment;

import io.reactivex.disposables.Disposable;
import io.reactivex.FlowableSubscriber;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Action;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import org.reactivestreams.Subscription;
import io.reactivex.observers.LambdaConsumerIntrospection;
import io.reactivex.internal.functions.Functions;
import java.util.concurrent.atomic.AtomicReference;

public final class LambdaSubscriber<T> extends AtomicReference<Subscription> implements Disposable, Subscription, FlowableSubscriber<T>, LambdaConsumerIntrospection {
    private static final long serialVersionUID = -7251123623727029452L;
    final Consumer<? super T> onNextAction;
    final Consumer<? super Throwable> onErrorAction;
    final Action onCompleteAction;
    final Consumer<? super Subscription> onSubscribeAction;
    final int prefetch;
    final int limit;
    /**
     * Items seen since the last refill. Only onNext touches it, and Reactive Streams delivers
     * onNext calls one at a time.
     */
    int produced;

    public LambdaSubscriber(Consumer<? super T> onNextConsumer, Consumer<? super Throwable> onErrorConsumer,  Action onCompleteAction, Consumer<? super Subscription> onSubscribeConsumer, int prefetch) {
        this.onNextAction = onNextConsumer;
        this.onErrorAction = onErrorConsumer;
        this.onCompleteAction = onCompleteAction;
        this.onSubscribeAction = onSubscribeConsumer;
        this.prefetch = prefetch;
        // The refill threshold is three quarters of prefetch. For example, prefetch 128 gives 128
        // - 32 = 96, so after every 96 items another 96 are requested.
        this.limit = prefetch - (prefetch >> 2);
    }

    @Override
    public void onNext(T t) {
        if (!isDisposed()) {
            try {
                this.onNextAction.accept(t);
                int p = this.produced + 1;
                if (p == this.limit) {
                    this.produced = 0;
                    ((Subscription) get()).request((long) this.limit);
                    return;
                }
                this.produced = p;
            } catch (Throwable e) {
                // Fatal errors are rethrown. Any other failure of the consumer cancels upstream
                // before being reported, so no more items arrive after the subscriber has failed.
                Exceptions.throwIfFatal(e);
                ((Subscription) get()).cancel();
                onError(e);
            }
        }
    }

    @Override
    public void onError(Throwable thrown) {
        if (get() != SubscriptionHelper.CANCELLED) {
            // Marking cancelled before running the consumer routes a second terminal signal, or
            // one after cancel, to RxJavaPlugins instead of the consumer.
            lazySet(SubscriptionHelper.CANCELLED);
            try {
                this.onErrorAction.accept(thrown);
                return;
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                // Wrapping both keeps the original error and the consumer's own failure together.
                RxJavaPlugins.onError(new CompositeException(thrown, ex));
                return;
            }
        }
        // An error arriving after termination or cancel cannot reach the consumer, so it goes to
        // the global handler rather than being lost.
        RxJavaPlugins.onError(thrown);
    }

    @Override
    public void onComplete() {
        // A completion after termination or cancel is dropped silently, unlike a late error.
        if (get() != SubscriptionHelper.CANCELLED) {
            lazySet(SubscriptionHelper.CANCELLED);
            try {
                this.onCompleteAction.run();
            } catch (Throwable throwable) {
                Exceptions.throwIfFatal(throwable);
                RxJavaPlugins.onError(throwable);
            }
        }
    }


    @Override
    public boolean isDisposed() {
        return get() == SubscriptionHelper.CANCELLED;
    }

    @Override
    public void cancel() {
        SubscriptionHelper.cancel(this);
    }

    @Override
    public void dispose() {
        cancel();
    }

    @Override
    public void request(long n) {
        ((Subscription) get()).request(n);
    }

    @Override
    public boolean hasCustomOnError() {
        // Reports whether a real error consumer was given, as opposed to the library's placeholder
        // for a missing one.
        return this.onErrorAction != Functions.ON_ERROR_MISSING;
    }

    @Override
    public void onSubscribe(Subscription s) {
        // setOnce stores s only if the slot is still empty; when it returns false, the onSubscribe
        // consumer is not run.
        if (SubscriptionHelper.setOnce(this, s)) {
            try {
                // The consumer receives this subscriber, not s, so its request and cancel calls go
                // through the stored reference.
                this.onSubscribeAction.accept(this);
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                s.cancel();
                onError(ex);
            }
        }
    }
}
