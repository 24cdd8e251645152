package app.payment;

import java.util.concurrent.atomic.AtomicReference;

public final class LambdaSubscriber<T> extends AtomicReference<Subscription2> implements Disposable, Subscription2, ConditionalSubscriber<T>, SubscriberBase {
    private static final long serialVersionUID = -7251123623727029452L;
    final Consumer<? super T> onNextAction;
    final Consumer<? super Throwable> onErrorAction;
    final MapperFunction onCompleteAction;
    final Consumer<? super Subscription2> onSubscribeAction;
    final int prefetch;
    final int limit;
    int produced;

    public LambdaSubscriber(Consumer<? super T> onNextConsumer, Consumer<? super Throwable> onErrorConsumer,  MapperFunction onCompleteAction, Consumer<? super Subscription2> onSubscribeConsumer, int prefetch) {
        this.onNextAction = onNextConsumer;
        this.onErrorAction = onErrorConsumer;
        this.onCompleteAction = onCompleteAction;
        this.onSubscribeAction = onSubscribeConsumer;
        this.prefetch = prefetch;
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
                    ((Subscription2) get()).request((long) this.limit);
                    return;
                }
                this.produced = p;
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                ((Subscription2) get()).cancel();
                onError(e);
            }
        }
    }

    @Override
    public void onError(Throwable thrown) {
        if (get() != SubscriptionHelper.CANCELLED) {
            lazySet(SubscriptionHelper.CANCELLED);
            try {
                this.onErrorAction.accept(thrown);
                return;
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                RxJavaPlugins.onError(new CompositeException(thrown, ex));
                return;
            }
        }
        RxJavaPlugins.onError(thrown);
    }

    @Override
    public void onComplete() {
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
        ((Subscription2) get()).request(n);
    }

    @Override
    public boolean hasCustomOnError() {
        return this.onErrorAction != Functions.ON_ERROR_MISSING;
    }

    @Override
    public void onSubscribe(Subscription2 s) {
        if (SubscriptionHelper.setOnce(this, s)) {
            try {
                this.onSubscribeAction.accept(this);
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                s.cancel();
                onError(ex);
            }
        }
    }
}
