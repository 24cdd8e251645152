package app.payment;

import java.util.concurrent.atomic.AtomicReference;

public final class FlowableSubscribeOn<T> extends AbstractFlowableWithUpstream<T, T> {
    final Scheduler scheduler;

    public FlowableSubscribeOn(final Flowable<T> source, final Scheduler scheduler) {
        super(source);
        this.scheduler = scheduler;
    }

    @Override
    public void subscribeActual(final Subscriber<? super T> subscriber) {
        final FlowableSubscribeOn.SubscribeOnSubscriber<T> parent = new FlowableSubscribeOn.SubscribeOnSubscriber<>(subscriber, scheduler);
        upstream.subscribe(parent);
    }

    public static final class SubscribeOnSubscriber<T> extends AtomicReference<Disposable> implements Cancellable, Subscription2, ConditionalSubscriber<T> {
        private static final long serialVersionUID = -7346385463600070225L;
        final Subscriber<? super T> downstream;
        Scheduler worker;
        Subscription2 upstream;
        boolean cancelled;

        public SubscribeOnSubscriber(final Subscriber<? super T> downstream, final Scheduler worker) {
            this.downstream = downstream;
            this.worker = worker;
        }

        @Override
        public void onSubscribe(final Disposable d) {
            DisposableHelper.setOnce(this, d);
        }

        @Override
        public void onSubscribe(final Subscription2 upstream) {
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
            downstream.onError(t);
        }

        @Override
        public void cancel() {
            upstream.cancel();
            DisposableHelper.dispose(this);
        }

        @Override
        public void request(final long n) {
            upstream.request(n);
        }

        // First completion hands over to the scheduler source; the second one completes downstream.
        @Override
        public void onComplete() {
            if (cancelled) {
                downstream.onComplete();
            } else {
                cancelled = true;
                upstream = SubscriptionHelper.CANCELLED;
                Scheduler worker = this.worker;
                this.worker = null;
                worker.subscribe(this);
            }
        }
    }
}
