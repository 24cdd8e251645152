/*
 * Adapts a Completable, Single or Maybe source to a single observer of Notification values. Each
 * terminal signal turns into one onSuccess call downstream, so errors reach the consumer as
 * values. The object also serves as the downstream's Disposable, forwarding dispose and isDisposed
 * to the upstream it received in onSubscribe.
 */
package app.payment;

import io.reactivex.CompletableObserver;
import io.reactivex.SingleObserver;
import io.reactivex.MaybeObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.Notification;
import androidx.annotation.Keep;

// Wraps every signal into a notification and forwards it downstream as an item.
@Keep
public final class ResultSubscriber<T> implements CompletableObserver, SingleObserver<T>, MaybeObserver<T>, Disposable {
    Disposable upstream;

    final SingleObserver<? super Notification<T>> downstream;

    public ResultSubscriber(SingleObserver<? super Notification<T>> observer) {
        this.downstream = observer;
    }

    @Override
    public void onSuccess(T t) {
        this.downstream.onSuccess(Notification.createOnNext(t));
    }

    @Override
    public void onError(Throwable th) {
        // An error becomes a value; this class never calls the downstream's onError.
        this.downstream.onSuccess(Notification.createOnError(th));
    }

    @Override
    public void onComplete() {
        this.downstream.onSuccess(Notification.createOnComplete());
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        // DisposableHelper.validate accepts only the first subscription and disposes and reports
        // any later one, so the downstream sees onSubscribe once.
        if (DisposableHelper.validate(this.upstream, disposable)) {
            this.upstream = disposable;
            this.downstream.onSubscribe(this);
        }
    }

    @Override
    public void dispose() {
        // upstream is null until onSubscribe has run, so dispose and isDisposed depend on that
        // call coming first.
        this.upstream.dispose();
    }

    @Override
    public boolean isDisposed() {
        return this.upstream.isDisposed();
    }
}
