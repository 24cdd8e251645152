/*
 * Adapts a Completable into a Single of Notification: each subscription wraps the downstream
 * observer in a ResultSubscriber and subscribes that wrapper to the stored Completable.
 */
package app.payment;

import io.reactivex.Single;
import io.reactivex.Completable;
import io.reactivex.SingleObserver;
import io.reactivex.Notification;
import androidx.annotation.Keep;

@Keep
public final class SourceObservable<T> extends Single<Notification<T>> {

    final Completable source;

    public SourceObservable(Completable source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super Notification<T>> child) {
        ResultSubscriber<T> result = new ResultSubscriber<>(child);
        source.subscribe(result);
    }
}
