package app.payment;

@Keep
public final class SourceObservable<T> extends BaseObservable<Notification<T>> {

    final EventSource source;

    public SourceObservable(EventSource source) {
        this.source = source;
    }

    @Override
    public void subscribe(Observer<? super Notification<T>> child) {
        ResultSubscriber<T> result = new ResultSubscriber<>(child);
        source.subscribe(result);
    }
}
