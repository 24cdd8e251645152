package app.payment;

public final class DoFinallyObservable<T> extends BaseObservable<T> {
    final SingleSource2<T> source;
    final MapperFunction onFinally;

    public DoFinallyObservable(SingleSource2<T> source, MapperFunction onFinally) {
        this.source = source;
        this.onFinally = onFinally;
    }

    @Override
    public void subscribeActual(Observer<? super T> s) {
        source.subscribe(new FinallySubscriber(s));
    }

    public final class FinallySubscriber implements Observer<T> {
        final Observer<? super T> downstream;

        public FinallySubscriber(Observer<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void onSuccess(T value) {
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
