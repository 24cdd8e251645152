package app.payment;

@Keep
public final class WrappedObservable<T> extends Observable2<Notification<T>> {

    final Observable2<T> source;

    public WrappedObservable(Observable2<T> source) {
        this.source = source;
    }

    @Override
    public void subscribeActual(Observer<? super Notification<T>> t) {
        source.subscribe(new ResultSubscriber<>(t));
    }

}
