/*
 * Relays every item of a Flowable and, once it completes, subscribes to a SingleSource fallback
 * and emits that value as the last item before completing. Upstream errors go straight downstream
 * and skip the fallback. ResumeSubscriber serves as both the Flowable subscriber and the
 * SingleObserver.
 */
package app.payment;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.Flowable;
import io.reactivex.SingleSource;
import io.reactivex.SingleObserver;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import org.reactivestreams.Subscriber;
import io.reactivex.internal.subscribers.SinglePostCompleteSubscriber;
import java.util.concurrent.atomic.AtomicReference;

public final class ObservableResumeWith<T> extends AbstractFlowableWithUpstream<T, T> {
    final SingleSource<? extends T> fallback;

    public ObservableResumeWith(Flowable<T> source, SingleSource<? extends T> fallback) {
        super(source);
        this.fallback = fallback;
    }

    @Override
    public void subscribeActual(Subscriber<? super T> s) {
        final ResumeSubscriber<T> parent = new ResumeSubscriber<T>(s, fallback);

        source.subscribe(parent);
    }

    public static final class ResumeSubscriber<T> extends SinglePostCompleteSubscriber<T, T>
    implements SingleObserver<T> {
        private static final long serialVersionUID = -7346385463600070225L;

        SingleSource<? extends T> fallback;

        final AtomicReference<Disposable> upstream;

        public ResumeSubscriber(Subscriber<? super T> actual, SingleSource<? extends T> fallback) {
            super(actual);
            this.fallback = fallback;
            this.upstream = new AtomicReference<Disposable>();
        }

        @Override
        public void onSuccess(T t) {
            // complete holds the value until downstream has requested it, then emits it and
            // completes.
            complete(t);
        }

        @Override
        public void onNext(T t) {
            // Counts delivered items so SinglePostCompleteSubscriber can subtract them from the
            // requested amount before emitting the final value.
            produced++;
            downstream.onNext(t);
        }

        @Override
        public void onError(Throwable t) {
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            // Marks the finished Flowable subscription as cancelled so a later cancel does not
            // reach it.
            super.upstream = SubscriptionHelper.CANCELLED;

            SingleSource<? extends T> f = fallback;
            // Cleared before subscribing so the reference is released.
            fallback = null;
            f.subscribe(this);
        }

        @Override
        public void cancel() {
            super.cancel();
            // Also disposes the fallback subscription.
            DisposableHelper.dispose(upstream);
        }

        @Override
        public void onSubscribe(Disposable d) {
            DisposableHelper.setOnce(this.upstream, d);
        }
    }
}
