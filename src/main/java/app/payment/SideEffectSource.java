/*
 * Wraps a Maybe so that a given Action runs once before the source's terminal signal (success,
 * error or empty completion) is passed on. The Disposable goes straight through to the downstream
 * observer, so disposing downstream disposes the source. A failure in the Action either replaces
 * the signal being delivered or joins it.
 */
package app.payment;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.MaybeObserver;
import io.reactivex.functions.Action;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.exceptions.CompositeException;

public final class SideEffectSource<T> extends Maybe<T> {
    final Action finallyAction;
    final MaybeSource<T> upstream;

    public SideEffectSource(MaybeSource<T> singleSource, Action action) {
        this.upstream = singleSource;
        this.finallyAction = action;
    }

    @Override
    public void subscribeActual(MaybeObserver<? super T> singleObserver) {
        this.upstream.subscribe(new ActionObserver(singleObserver));
    }

    // Runs the action before forwarding each terminal signal downstream.
    public final class ActionObserver implements MaybeObserver<T> {
        final MaybeObserver<? super T> downstream;

        public ActionObserver(MaybeObserver<? super T> singleObserver) {
            this.downstream = singleObserver;
        }

        @Override
        public void onSubscribe(Disposable bindingLists) {
            this.downstream.onSubscribe(bindingLists);
        }

        @Override
        public void onSuccess(T t) {
            try {
                // Fatal errors are rethrown by throwIfFatal. Any other Action failure is delivered
                // as onError, and the value is dropped.
                SideEffectSource.this.finallyAction.run();
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                this.downstream.onError(e);
                return;
            }
            this.downstream.onSuccess(t);
        }

        @Override
        public void onError(Throwable th) {
            try {
                SideEffectSource.this.finallyAction.run();
            } catch (Throwable finallyError) {
                Exceptions.throwIfFatal(finallyError);
                // Both errors reach downstream inside one CompositeException, the source's first
                // and the Action's second.
                th = new CompositeException(th, finallyError);
            }
            this.downstream.onError(th);
        }

        @Override
        public void onComplete() {
            try {
                // As in onSuccess, an Action failure turns the empty completion into an error.
                SideEffectSource.this.finallyAction.run();
            } catch (Throwable th) {
                Exceptions.throwIfFatal(th);
                this.downstream.onError(th);
                return;
            }
            this.downstream.onComplete();
        }
    }
}
