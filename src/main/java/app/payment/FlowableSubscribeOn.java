/*
 * Relays every item and error of the main Flowable, then, when the main source completes,
 * subscribes the same object to the CompletableSource and completes downstream only after that
 * source completes. The cancelled flag records which phase is running.
 */
package app.payment;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.Flowable;
import io.reactivex.FlowableSubscriber;
import io.reactivex.CompletableSource;
import io.reactivex.CompletableObserver;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;
import java.util.concurrent.atomic.AtomicReference;

public final class FlowableSubscribeOn<T> extends AbstractFlowableWithUpstream<T, T> {
    final CompletableSource scheduler;

    public FlowableSubscribeOn(final Flowable<T> source, final CompletableSource scheduler) {
        super(source);
        this.scheduler = scheduler;
    }

    @Override
    public void subscribeActual(final Subscriber<? super T> subscriber) {
        // Only the main source is subscribed here; the CompletableSource waits until the main
        // source completes.
        final FlowableSubscribeOn.SubscribeOnSubscriber<T> parent = new FlowableSubscribeOn.SubscribeOnSubscriber<>(subscriber, scheduler);
        source.subscribe(parent);
    }

    public static final class SubscribeOnSubscriber<T> extends AtomicReference<Disposable> implements CompletableObserver, Subscription, FlowableSubscriber<T> {
        private static final long serialVersionUID = -7346385463600070225L;
        final Subscriber<? super T> downstream;
        CompletableSource worker;
        Subscription upstream;
        /**
         * Becomes true once the main source has completed, marking the completable phase.
         */
        boolean cancelled;

        public SubscribeOnSubscriber(final Subscriber<? super T> downstream, final CompletableSource worker) {
            this.downstream = downstream;
            this.worker = worker;
        }

        @Override
        public void onSubscribe(final Disposable d) {
            // Holding the Disposable lets cancel() stop the completable phase.
            DisposableHelper.setOnce(this, d);
        }

        @Override
        public void onSubscribe(final Subscription upstream) {
            // validate turns down a second main Subscription.
            if (SubscriptionHelper.validate(this.upstream, upstream)) {
                this.upstream = upstream;
                downstream.onSubscribe(this);
            }

        }

        @Override
        public void onNext(final T t) {
            downstream.onNext(t);
        }

        @Override
        public void onError(final Throwable t) {
            // Errors from either phase reach the downstream unchanged.
            downstream.onError(t);
        }

        @Override
        public void cancel() {
            upstream.cancel();
            // Disposes the completable if it has been subscribed.
            DisposableHelper.dispose(this);
        }

        @Override
        public void request(final long n) {
            // After the main source completes, upstream is CANCELLED, so later requests are
            // ignored.
            upstream.request(n);
        }

        // First completion hands over to the scheduler source; the second one completes downstream.
        @Override
        public void onComplete() {
            if (cancelled) {
                downstream.onComplete();
            } else {
                cancelled = true;
                // Replacing the finished main Subscription keeps later cancel and request calls
                // away from it.
                upstream = SubscriptionHelper.CANCELLED;
                CompletableSource worker = this.worker;
                // Clears the field so the source is subscribed at most once and its reference is
                // released.
                this.worker = null;
                worker.subscribe(this);
            }
        }
    }
}
