package app.payment;

@Keep
public final class ResultSourcePublisher<T> extends BaseObservable<Notification<T>> {
    final Single<T> source;

    public ResultSourcePublisher(Single<T> single) {
        this.source = single;
    }

    /**
     * Each subscriber gets its own ResultSubscriber, so source is subscribed once per observer.
     */
    @Override
    public void subscribeActual(ResultObserver<? super Notification<T>> observer) {
        this.source.subscribe(new ResultSubscriber(observer));
    }
}
