/*
 * Observable operator that passes the source's items and errors straight through and, when the
 * source completes, subscribes to a CompletableSource before completing downstream.
 * SubscribeOnObserver observes both stages. Its done flag marks that the source has finished. Its
 * atomic reference holds the current upstream Disposable. It is also the Disposable handed
 * downstream, so disposing it reaches whichever stage is running.
 */
package app.payment;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.Observer;
import io.reactivex.Observable;
import io.reactivex.CompletableSource;
import io.reactivex.CompletableObserver;
import java.util.concurrent.atomic.AtomicReference;

public final class SubscribeOnObservable2<T> extends WrappedSourceBase<T, T> {
    final CompletableSource scheduler;

    public SubscribeOnObservable2(Observable<T> source, CompletableSource scheduler) {
        super(source);
        this.scheduler = scheduler;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        // A fresh parent per subscriber carries the CompletableSource and is subscribed to the
        // source.
        SubscribeOnObservable2.SubscribeOnObserver<T> parent = new SubscribeOnObservable2.SubscribeOnObserver<>(observer, this.scheduler);
        this.source.subscribe(parent);
    }

    public static final class SubscribeOnObserver<T> extends AtomicReference<Disposable> implements Observer<T>, Disposable, CompletableObserver {
        private static final long serialVersionUID = -1953724749712440952L;
        final Observer<? super T> downstream;
        CompletableSource source;
        boolean done;

        public SubscribeOnObserver(Observer<? super T> downstream, CompletableSource source) {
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

        /**
         * The first call comes from the source: it sets done and clears the stored disposable
         * without disposing it, so setOnce can accept the completable's. It then drops the field's
         * reference and subscribes to the CompletableSource once. The next call, from the
         * completable, completes downstream.
         */
        @Override
        public void onComplete() {
            if(this.done) {
                this.downstream.onComplete();
            } else {
                this.done = true;
                DisposableHelper.replace(this, (Disposable)null);
                CompletableSource other = this.source;
                this.source = null;
                other.subscribe(this);
            }

        }

        @Override
        public void onSubscribe(Disposable disposable) {
            // Forwards onSubscribe only for the source's subscription; the completable's arrives
            // with done true and is just stored, so downstream sees a single onSubscribe.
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
