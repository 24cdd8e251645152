/*
 * Turns a Single<T> into a Single<Notification<T>> by subscribing the source with a
 * ResultSubscriber wrapped around each downstream observer. @Keep exempts it from code shrinking.
 */
package app.payment;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.Notification;
import androidx.annotation.Keep;

@Keep
public final class ResultSourcePublisher<T> extends Single<Notification<T>> {
    final Single<T> source;

    public ResultSourcePublisher(Single<T> single) {
        this.source = single;
    }

    @Override
    public void subscribeActual(SingleObserver<? super Notification<T>> observer) {
        this.source.subscribe(new ResultSubscriber(observer));
    }
}
