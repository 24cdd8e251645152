/*
 * Adapts an RxJava Maybe into a Single of Notification. Each subscription subscribes the source
 * again, with a ResultSubscriber wrapping the downstream observer.
 */
package app.payment;

import io.reactivex.Single;
import io.reactivex.Maybe;
import io.reactivex.SingleObserver;
import io.reactivex.Notification;
import androidx.annotation.Keep;

@Keep
public final class WrappedObservable<T> extends Single<Notification<T>> {

    final Maybe<T> source;

    public WrappedObservable(Maybe<T> source) {
        this.source = source;
    }

    @Override
    public void subscribeActual(SingleObserver<? super Notification<T>> t) {
        source.subscribe(new ResultSubscriber<>(t));
    }

}
