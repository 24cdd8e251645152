package app.payment;

public final class ResultObservable<T> extends Observable2<Response2<T>> {
  private final Call2<T> source;

  public ResultObservable(Call2<T> source) {
    this.source = source;
  }

  @Override public void subscribeActual(Observer2<? super Response2<T>> observer) {
    Call2<T> call = source.clone();
    ResultObserver<T> callback = new ResultObserver<>(call, observer);
    observer.onSubscribe(callback);
    if (!callback.isDisposed()) {
      call.enqueue(callback);
    }
  }

  public static final class ResultObserver<T> implements Disposable2, Callback2<T> {
    private final Call2<?> upstream;
    private final Observer2<? super Response2<T>> downstream;
    boolean emitted = false;

    public ResultObserver(Call2<?> upstream, Observer2<? super Response2<T>> downstream) {
      this.upstream = upstream;
      this.downstream = downstream;
    }

    private volatile boolean disposed;

    @Override public void onFailure(Call2<T> call, Throwable t) {
      if (call.isCanceled()) {
        return;
      }

      try {
        downstream.onError(t);
      } catch (Throwable inner) {
        FatalErrors.throwIfFatal(inner);
        ErrorHooks.onError(new CompositeFailure(t, inner));
      }
    }

    @Override public boolean isDisposed() {
      return disposed;
    }

    @Override public void dispose() {
      disposed = true;
      upstream.cancel();
    }

    @Override public void onResponse(Call2<T> call, Response2<T> response) {
      if (disposed) return;

      try {
        downstream.onNext(response);

        if (!disposed) {
          emitted = true;
          downstream.onComplete();
        }
      } catch (Throwable t) {
        FatalErrors.throwIfFatal(t);
        if (emitted) {
          ErrorHooks.onError(t);
        } else if (!disposed) {
          try {
            downstream.onError(t);
          } catch (Throwable inner) {
            FatalErrors.throwIfFatal(inner);
            ErrorHooks.onError(new CompositeFailure(t, inner));
          }
        }
      }
    }
  }
}
