package app.payment;

// Wraps every signal into a notification and forwards it downstream as an item.
@Keep
public final class ResultSubscriber<T> implements Cancellable, SingleObserver<T>, Observer<T>, Disposable {
    Disposable upstream;

    final Observer<? super Notification<T>> downstream;

    public ResultSubscriber(Observer<? super Notification<T>> observer) {
        this.downstream = observer;
    }

    @Override
    public void onNext(T t) {
        this.downstream.onNext(Notification.ofValue(t));
    }

    @Override
    public void onError(Throwable th) {
        this.downstream.onNext(Notification.ofError(th));
    }

    @Override
    public void onComplete() {
        this.downstream.onNext(Notification.ofComplete());
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        if (DisposableHelper.validate(this.upstream, disposable)) {
            this.upstream = disposable;
            this.downstream.onSubscribe(this);
        }
    }

    @Override
    public void dispose() {
        this.upstream.dispose();
    }

    @Override
    public boolean isDisposed() {
        return this.upstream.isDisposed();
    }
}
