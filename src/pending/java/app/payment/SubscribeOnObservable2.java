package app.payment;

import java.util.concurrent.atomic.AtomicReference;

public final class SubscribeOnObservable2<T> extends WrappedSourceBase<T, T> {
    final Scheduler scheduler;

    public SubscribeOnObservable2(Observable<T> source, Scheduler scheduler) {
        super(source);
        this.scheduler = scheduler;
    }

    @Override
    public void subscribeActual(Observer2<? super T> observer) {
        SubscribeOnObservable2.SubscribeOnObserver<T> parent = new SubscribeOnObservable2.SubscribeOnObserver<>(observer, this.scheduler);
        this.source.subscribe(parent);
    }

    public static final class SubscribeOnObserver<T> extends AtomicReference<Disposable> implements Observer2<T>, Disposable, Cancellable {
        private static final long serialVersionUID = -1953724749712440952L;
        final Observer2<? super T> downstream;
        Scheduler source;
        boolean done;

        public SubscribeOnObserver(Observer2<? super T> downstream, Scheduler source) {
            this.downstream = downstream;
            this.source = source;
        }

        @Override
        public void onNext(T value) {
            this.downstream.onNext(value);
        }

        @Override
        public void onError(Throwable error) {
            this.downstream.onError(error);
        }

        @Override
        public void onComplete() {
            if(this.done) {
                this.downstream.onComplete();
            } else {
                this.done = true;
                DisposableHelper.replace(this, (Disposable)null);
                Scheduler other = this.source;
                this.source = null;
                other.subscribe(this);
            }

        }

        @Override
        public void onSubscribe(Disposable disposable) {
            if(DisposableHelper.setOnce(this, disposable) && !this.done) {
                this.downstream.onSubscribe(this);
            }

        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(this);
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper.isDisposed((Disposable)this.get());
        }
    }
}
