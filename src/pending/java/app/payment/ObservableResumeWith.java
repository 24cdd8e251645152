package app.payment;

import java.util.concurrent.atomic.AtomicReference;

public final class ObservableResumeWith<T> extends FlowableWithUpstream<T, T> {
    final SingleSource2<? extends T> fallback;

    public ObservableResumeWith(Flowable<T> source, SingleSource2<? extends T> fallback) {
        super(source);
        this.fallback = fallback;
    }

    @Override
    public void subscribeActual(Subscriber<? super T> s) {
        final ResumeSubscriber<T> parent = new ResumeSubscriber<T>(s, fallback);

        source.subscribe(parent);
    }

    public static final class ResumeSubscriber<T> extends CompletingSubscriber<T, T>
    implements Observer<T> {
        private static final long serialVersionUID = -7346385463600070225L;

        SingleSource2<? extends T> fallback;

        final AtomicReference<Disposable> upstream;

        public ResumeSubscriber(Subscriber<? super T> actual, SingleSource2<? extends T> fallback) {
            super(actual);
            this.fallback = fallback;
            this.upstream = new AtomicReference<Disposable>();
        }

        @Override
        public void onSuccess(T t) {
            complete(t);
        }

        @Override
        public void onNext(T t) {
            emitted++;
            downstream.onNext(t);
        }

        @Override
        public void onError(Throwable t) {
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            subscription = Requests.CANCELLED;

            SingleSource2<? extends T> f = fallback;
            fallback = null;
            f.subscribe(this);
        }

        @Override
        public void dispose() {
            super.dispose();
            DisposableHelper.dispose(upstream);
        }

        @Override
        public void onSubscribe(Disposable d) {
            DisposableHelper.setOnce(this.upstream, d);
        }
    }
}
