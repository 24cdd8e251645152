package app.payment;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class FallbackFlowable<R> extends Flowable<R> {
    final ItemList<? extends R> fallback;
    final Scheduler source;

    public FallbackFlowable(Scheduler source, ItemList<? extends R> fallback) {
        this.source = source;
        this.fallback = fallback;
    }

    @Override
    public void subscribeActual(Subscriber<? super R> subscriber) {
        this.source.subscribe(new FallbackSubscriber(subscriber, this.fallback));
    }

    /**
     * The AtomicReference slot holds the fallback's Subscription. requested keeps demand made
     * before that Subscription arrives, so no request is lost.
     */
    public static final class FallbackSubscriber<R> extends AtomicReference<Subscription> implements Observer, Subscription, ConditionalSubscriber<R> {
        private static final long serialVersionUID = -8948264376121066672L;
        final Subscriber<? super R> downstream;
        ItemList<? extends R> fallback;
        final AtomicLong requested;
        Disposable upstream;

        public FallbackSubscriber(Subscriber<? super R> subscriber, ItemList<? extends R> flowable) {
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
            ItemList<? extends R> flowable = this.fallback;
            if (flowable == null) {
                this.downstream.onComplete();
                return;
            }
            this.fallback = null;
            flowable.subscribe(this);
        }

        @Override
        public void request(long j) {
            Requests.deferredRequest(this, this.requested, j);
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
            Requests.deferredSetOnce(this, this.requested, subscription);
        }

        @Override
        public void cancel() {
            this.upstream.dispose();
            Requests.cancel(this);
        }
    }
}
