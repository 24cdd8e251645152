/*
 * Passes every item of the wrapped Observable downstream. On the source's first onComplete, the
 * same subscriber subscribes to the fallback SingleSource, whose value goes out as one last onNext
 * followed by onComplete. The switched flag marks the second stage and keeps downstream from
 * receiving onSubscribe twice. An error from either stage goes straight to onError.
 */
package app.payment;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.Observer;
import io.reactivex.Observable;
import io.reactivex.SingleSource;
import io.reactivex.SingleObserver;
import java.util.concurrent.atomic.AtomicReference;

public final class SwitchIfEmptyOperator<T> extends WrappedSourceBase<T, T> {


    final SingleSource<? extends T> fallback;

    public SwitchIfEmptyOperator(Observable<T> source, SingleSource<? extends T> fallback) {
        super(source);
        this.fallback = fallback;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        // Downstream's onSubscribe is not called here. The subscriber delivers it when the source
        // subscribes it.
        source.subscribe(new SwitchIfEmptySubscriber<>(observer, fallback));
    }

    public static final class SwitchIfEmptySubscriber<T>
            extends AtomicReference<Disposable>
            implements SingleObserver<T>, Observer<T>, Disposable {

        private static final long serialVersionUID = -1953724749712440952L;
        final Observer<? super T> downstream;

        SingleSource<? extends T> fallback;

        boolean switched;

        public SwitchIfEmptySubscriber(Observer<? super T> downstream, SingleSource<? extends T> fallback) {
            this.downstream = downstream;
            this.fallback = fallback;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // setOnce refuses a second Disposable while one is held. This is why onComplete clears
            // the reference before subscribing the fallback.
            if (DisposableHelper.setOnce(this, d)) {
                if (!switched) {
                    downstream.onSubscribe(this);
                }
            }
        }

        @Override
        public void onSuccess(T value) {
            // The fallback yields at most one value, so success becomes one onNext and then
            // completion.
            downstream.onNext(value);
            downstream.onComplete();
        }

        @Override
        public void onNext(T t) {
            downstream.onNext(t);
        }

        @Override
        public void onError(Throwable t) {
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            if (switched) {
                downstream.onComplete();
            } else {
                // switched is set before subscribing, so the fallback's onSubscribe does not
                // repeat downstream's onSubscribe.
                switched = true;
                // Replacing with null drops the finished source's Disposable without disposing it,
                // leaving the slot free for the fallback.
                DisposableHelper.replace(this, null);
                SingleSource<? extends T> source = fallback;
                // Clearing the field releases the fallback once it is in use. It also means only
                // one switch can ever take place.
                fallback = null;
                source.subscribe(this);
            }
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(this);
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper.isDisposed(get());
        }
    }
}
