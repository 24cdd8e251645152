/*
 * Observable operator that forwards every upstream item and error and, once the upstream
 * completes, subscribes to a single source and emits its value followed by completion. One
 * observer serves both phases: it keeps the current subscription's Disposable in itself, releases
 * the upstream's on completion and then accepts the single's in the same slot. Downstream receives
 * onSubscribe once, from the upstream.
 */
package app.payment;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.Observer;
import io.reactivex.Observable;
import io.reactivex.SingleSource;
import io.reactivex.SingleObserver;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Relays the upstream items and, once the upstream completes, subscribes to
 * the given single source and relays its value followed by completion.
 *
 * @param <T> the value type
 */
public final class SingleOnErrorResume<T> extends WrappedSourceBase<T, T> {

    final SingleSource<? extends T> fallback;

    public SingleOnErrorResume(Observable<T> source,
                               SingleSource<? extends T> fallback) {
        super(source);
        this.fallback = fallback;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        source.subscribe(new ResumeMainObserver<>(observer, fallback));
    }

    public static final class ResumeMainObserver<T>
            extends AtomicReference<Disposable>
            implements SingleObserver<T>, Observer<T>, Disposable {

        private static final long serialVersionUID = -1953724749712440952L;

        final Observer<? super T> downstream;

        SingleSource<? extends T> fallback;

        boolean done;

        public ResumeMainObserver(Observer<? super T> downstream, SingleSource<? extends T> fallback) {
            this.downstream = downstream;
            this.fallback = fallback;
        }

        @Override
        public void onSuccess(T value) {
            // The single is the last phase, so its value is followed straight away by completion.
            downstream.onNext(value);
            downstream.onComplete();
        }

        @Override
        public void onNext(T value) {
            downstream.onNext(value);
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            // Set before subscribing, so the single's onSubscribe is not forwarded downstream a
            // second time.
            done = true;
            // Empties the slot without disposing so setOnce can take the single's Disposable; if
            // already disposed, the slot stays disposed and setOnce disposes the single's
            // subscription instead.
            DisposableHelper.replace(this, null);
            SingleSource<? extends T> f = fallback;
            fallback = null;
            f.subscribe(this);
        }

        @Override
        public void onSubscribe(Disposable d) {
            if (DisposableHelper.setOnce(this, d) && !done) {
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(this);
        }

        @Override
        public boolean isDisposed() {
            // Reads whichever subscription currently fills the slot, upstream or single.
            return DisposableHelper.isDisposed(get());
        }
    }
}
