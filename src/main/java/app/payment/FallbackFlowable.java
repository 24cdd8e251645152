/*
 * Emits nothing from a Completable and, once it completes, relays everything from a fallback
 * Publisher to the subscriber. An error from the Completable ends the stream without the fallback.
 * One FallbackSubscriber acts as the Completable's observer, the fallback's subscriber and the
 * downstream Subscription, so both phases share its state. Demand requested while the Completable
 * is still running is held in requested and handed to the fallback subscription once it arrives.
 */
package app.payment;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.Flowable;
import io.reactivex.FlowableSubscriber;
import io.reactivex.CompletableSource;
import io.reactivex.CompletableObserver;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class FallbackFlowable<R> extends Flowable<R> {
    final Publisher<? extends R> fallback;
    final CompletableSource source;

    public FallbackFlowable(CompletableSource source, Publisher<? extends R> fallback) {
        this.source = source;
        this.fallback = fallback;
    }

    @Override
    public void subscribeActual(Subscriber<? super R> subscriber) {
        this.source.subscribe(new FallbackSubscriber(subscriber, this.fallback));
    }

    /**
     * The inherited AtomicReference holds the fallback's Subscription, and requested accumulates
     * demand until that reference is set.
     */
    public static final class FallbackSubscriber<R> extends AtomicReference<Subscription> implements CompletableObserver, Subscription, FlowableSubscriber<R> {
        private static final long serialVersionUID = -8948264376121066672L;
        final Subscriber<? super R> downstream;
        Publisher<? extends R> fallback;
        final AtomicLong requested;
        Disposable upstream;

        public FallbackSubscriber(Subscriber<? super R> subscriber, Publisher<? extends R> flowable) {
            this.downstream = subscriber;
            this.fallback = flowable;
            this.requested = new AtomicLong();
        }

        @Override
        public void onNext(R o) {
            this.downstream.onNext(o);
        }

        @Override
        public void onError(Throwable th) {
            this.downstream.onError(th);
        }

        // When the source completes, switch over to the fallback publisher once.
        @Override
        public void onComplete() {
            Publisher<? extends R> flowable = this.fallback;
            if (flowable == null) {
                this.downstream.onComplete();
                return;
            }
            // Clearing fallback before subscribing matters because the fallback's own onComplete
            // also arrives here. It then takes the branch above and completes downstream instead
            // of resubscribing.
            this.fallback = null;
            flowable.subscribe(this);
        }

        @Override
        public void request(long j) {
            // Before the fallback subscribes, deferredRequest adds j to requested. Afterwards it
            // forwards j straight to the stored Subscription.
            SubscriptionHelper.deferredRequest(this, this.requested, j);
        }

        @Override
        public void onSubscribe(Disposable bindingLists) {
            if (DisposableHelper.validate(this.upstream, bindingLists)) {
                this.upstream = bindingLists;
                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public void onSubscribe(Subscription subscription) {
            // Stores the fallback subscription at most once and requests the demand accumulated so
            // far, e.g. 5 requested earlier is requested now.
            SubscriptionHelper.deferredSetOnce(this, this.requested, subscription);
        }

        @Override
        public void cancel() {
            // Disposes the Completable side and cancels the fallback side, whichever of them is
            // active.
            this.upstream.dispose();
            SubscriptionHelper.cancel(this);
        }
    }
}
