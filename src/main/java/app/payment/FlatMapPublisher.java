/*
 * Bridges a single-value source to a Flowable: once the single succeeds, its value is mapped to a
 * Publisher whose items, error and completion are forwarded straight downstream. One
 * FlatMapSubscriber serves as the Single observer, the inner subscriber and the downstream
 * Subscription. Because of that, requests made before the inner publisher exists are held and
 * replayed when it subscribes, and cancel tears down both stages.
 */
package app.payment;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.Flowable;
import io.reactivex.FlowableSubscriber;
import io.reactivex.SingleSource;
import io.reactivex.SingleObserver;
import io.reactivex.functions.Function;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.internal.functions.ObjectHelper;
import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class FlatMapPublisher<T, R> extends Flowable<R> {

    final SingleSource<T> source;

    final Function<? super T, ? extends Publisher<? extends R>> mapper;

    public FlatMapPublisher(SingleSource<T> source, Function<? super T, ? extends Publisher<? extends R>> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public void subscribeActual(Subscriber<? super R> s) {
        // Nothing is subscribed until a downstream subscriber arrives; each subscriber gets its
        // own FlatMapSubscriber.
        source.subscribe(new FlatMapSubscriber<>(s, mapper));
    }

    /**
     * The inherited AtomicReference holds the inner Publisher's Subscription once it arrives.
     */
    public static final class FlatMapSubscriber<T, R>
    extends AtomicReference<Subscription>
    implements SingleObserver<T>, Subscription, FlowableSubscriber<R> {

        private static final long serialVersionUID = -8948264376121066672L;

        final Subscriber<? super R> downstream;

        final Function<? super T, ? extends Publisher<? extends R>> mapper;

        /**
         * Accumulates demand requested before the inner Subscription is set.
         */
        final AtomicLong requested;

        Disposable upstream;

        public FlatMapSubscriber(Subscriber<? super R> actual, Function<? super T, ? extends Publisher<? extends R>> mapper) {
            this.downstream = actual;
            this.mapper = mapper;
            this.requested = new AtomicLong();
        }

        @Override
        public void onSubscribe(Disposable d) {
            // validate rejects a second Disposable, so downstream.onSubscribe runs at most once.
            if (DisposableHelper.validate(upstream, d)) {
                upstream = d;

                // Downstream receives this object as its Subscription before any inner publisher
                // exists; its requests are buffered in requested.
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onSubscribe(Subscription s) {
            // deferredSetOnce stores the inner Subscription and forwards any demand accumulated in
            // requested.
            SubscriptionHelper.deferredSetOnce(this, requested, s);
        }

        @Override
        public void onSuccess(T t) {
            Publisher<? extends R> p;

            try {
                p = ObjectHelper.requireNonNull(mapper.apply(t), "The mapper returned a null Publisher");
            } catch (Throwable e) {
                // Fatal errors are rethrown; any other mapper failure, including a null result,
                // goes to onError and no inner subscription is made.
                Exceptions.throwIfFatal(e);
                downstream.onError(e);
                return;
            }

            // This object subscribes to the inner publisher, so its signals reach onNext, onError
            // and onComplete here.
            p.subscribe(this);
        }

        @Override
        public void onNext(R t) {
            downstream.onNext(t);
        }

        @Override
        public void onError(Throwable t) {
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }

        @Override
        public void request(long n) {
            // Forwards n directly if the inner Subscription is set, and otherwise adds it to
            // requested.
            SubscriptionHelper.deferredRequest(this, requested, n);
        }

        @Override
        public void cancel() {
            // Disposes the single first and then cancels the inner Subscription, so cancelling at
            // either stage stops the chain.
            upstream.dispose();
            SubscriptionHelper.cancel(this);
        }
    }
}
