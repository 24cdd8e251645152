package app.payment;

public final class SideEffectSource<T> extends Single<T> {
    final MapperFunction finallyAction;
    final SingleSource<T> upstream;

    public SideEffectSource(SingleSource<T> singleSource, MapperFunction action) {
        this.upstream = singleSource;
        this.finallyAction = action;
    }

    @Override
    public void subscribeActual(SingleObserver<? super T> singleObserver) {
        this.upstream.subscribe(new ActionObserver(singleObserver));
    }

    // Runs the action before forwarding each terminal signal downstream.
    public final class ActionObserver implements SingleObserver<T> {
        final SingleObserver<? super T> downstream;

        public ActionObserver(SingleObserver<? super T> singleObserver) {
            this.downstream = singleObserver;
        }

        @Override
        public void onSubscribe(Disposable bindingLists) {
            this.downstream.onSubscribe(bindingLists);
        }

        @Override
        public void onSuccess(T t) {
            try {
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
                th = new CompositeException(th, finallyError);
            }
            this.downstream.onError(th);
        }

        @Override
        public void onComplete() {
            try {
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
