/*
 * Wraps a SingleSource so that a given Action runs when the source signals success or error,
 * before that signal goes downstream. subscribeActual attaches a new FinallySubscriber per
 * downstream observer. onSubscribe passes the Disposable straight through, so disposing does not
 * run the action.
 */
package app.payment;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleObserver;
import io.reactivex.functions.Action;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.exceptions.CompositeException;

public final class DoFinallyObservable<T> extends Single<T> {
    final SingleSource<T> source;
    final Action onFinally;

    public DoFinallyObservable(SingleSource<T> source, Action onFinally) {
        this.source = source;
        this.onFinally = onFinally;
    }

    @Override
    public void subscribeActual(SingleObserver<? super T> s) {
        source.subscribe(new FinallySubscriber(s));
    }

    public final class FinallySubscriber implements SingleObserver<T> {
        final SingleObserver<? super T> downstream;

        public FinallySubscriber(SingleObserver<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void onSuccess(T value) {
            // The action runs before downstream sees the value. If it throws, fatal errors are
            // rethrown by throwIfFatal, and any other error replaces the success as onError,
            // dropping the value.
            try {
                onFinally.run();
            } catch (Throwable t) {
                Exceptions.throwIfFatal(t);
                downstream.onError(t);
                return;
            }
            downstream.onSuccess(value);
        }

        @Override
        public void onSubscribe(Disposable d) {
            downstream.onSubscribe(d);
        }

        @Override
        public void onError(Throwable e) {
            // If the action also fails, both errors are kept in a CompositeException, with the
            // source's error first and the action's error second.
            try {
                onFinally.run();
            } catch (Throwable t) {
                Exceptions.throwIfFatal(t);
                e = new CompositeException(e, t);
            }
            downstream.onError(e);
        }
    }
}
