/*
 * Turns a single value into a stream: it subscribes to a SingleSource, maps the success value to
 * an ObservableSource and relays that source's events downstream. One FlatMapSubscriber serves as
 * both the SingleObserver and the inner Observer. It holds whichever upstream Disposable is
 * current, so disposing it from downstream cancels the active stage.
 */
package app.payment;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.Observer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.SingleSource;
import io.reactivex.SingleObserver;
import io.reactivex.functions.Function;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.functions.ObjectHelper;
import java.util.concurrent.atomic.AtomicReference;

public final class FlatMapPublisher2<T, R> extends Observable<R> {
    final SingleSource<T> source;
    final Function<? super T, ? extends ObservableSource<? extends R>> mapper;

    public FlatMapPublisher2(SingleSource<T> source, Function<? super T, ? extends ObservableSource<? extends R>> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public void subscribeActual(Observer<? super R> s) {
        FlatMapSubscriber<T, R> parent = new FlatMapSubscriber<T, R>(s, mapper);
        // Downstream gets the Disposable before the single is subscribed, so it can dispose before
        // any event arrives.
        s.onSubscribe(parent);
        source.subscribe(parent);
    }

    public static final class FlatMapSubscriber<T, R>
            extends AtomicReference<Disposable> implements SingleObserver<T>, Observer<R>,
            Disposable {
        private static final long serialVersionUID = -8948264376121066672L;
        final Observer<? super R> downstream;
        final Function<? super T, ? extends ObservableSource<? extends R>> mapper;

        public FlatMapSubscriber(Observer<? super R> actual, Function<? super T,
                ? extends ObservableSource<? extends R>> mapper) {
            this.downstream = actual;
            this.mapper = mapper;
        }

        @Override
        public void onSuccess(T t) {
            final ObservableSource<? extends R> publisher;

            try {
                // A mapper that throws or returns null ends the stream with onError, while fatal
                // errors are rethrown by throwIfFatal.
                publisher = ObjectHelper.requireNonNull(mapper.apply(t),
                        "The mapper returned a null ObservableSource");
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                downstream.onError(ex);
                return;
            }
            // Subscribing this same object makes its onSubscribe swap in the inner source's
            // Disposable.
            publisher.subscribe(this);
        }

        @Override
        public void onNext(R t) {
            downstream.onNext(t);
        }

        @Override
        public void onError(Throwable throwable) {
            // Errors from both the single and the inner source arrive here.
            downstream.onError(throwable);
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper.isDisposed(get());
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(this);
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            // replace stores the new Disposable without disposing the previous one; if this was
            // already disposed, the new one is disposed at once.
            DisposableHelper.replace(this, disposable);
        }
    }
}
