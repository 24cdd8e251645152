/*
 * Adapts a Retrofit Call into an RxJava Observable that emits the whole Response once and then
 * completes, or signals the call's failure. Each subscription clones the call and hands the
 * ResultObserver to the subscriber as its Disposable. It then enqueues the clone with that same
 * object as the callback, so disposing it cancels that clone's request.
 */
package app.payment;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.Observable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ResultObservable<T> extends Observable<Response<T>> {
  private final Call<T> source;

  public ResultObservable(Call<T> source) {
    this.source = source;
  }

  @Override public void subscribeActual(Observer<? super Response<T>> observer) {
    // A Retrofit Call can run only once, so cloning gives each subscriber its own request from the
    // same template.
    Call<T> call = source.clone();
    ResultObserver<T> callback = new ResultObserver<>(call, observer);
    observer.onSubscribe(callback);
    if (!callback.isDisposed()) {
      call.enqueue(callback);
    }
  }

  public static final class ResultObserver<T> implements Disposable, Callback<T> {
    private final Call<?> upstream;
    private final Observer<? super Response<T>> downstream;
    boolean emitted = false;

    public ResultObserver(Call<?> upstream, Observer<? super Response<T>> downstream) {
      this.upstream = upstream;
      this.downstream = downstream;
    }

    private volatile boolean disposed;

    @Override public void onFailure(Call<T> call, Throwable t) {
      // Cancellation comes only from dispose in this code, so the error is dropped instead of
      // being sent to a subscriber that has left.
      if (call.isCanceled()) {
        return;
      }

      try {
        downstream.onError(t);
      } catch (Throwable inner) {
        Exceptions.throwIfFatal(inner);
        RxJavaPlugins.onError(new CompositeException(t, inner));
      }
    }

    @Override public boolean isDisposed() {
      return disposed;
    }

    @Override public void dispose() {
      disposed = true;
      upstream.cancel();
    }

    @Override public void onResponse(Call<T> call, Response<T> response) {
      if (disposed) return;

      try {
        downstream.onNext(response);

        if (!disposed) {
          // This is set before onComplete so that an exception thrown by onComplete goes to
          // RxJavaPlugins instead of causing a second terminal onError.
          emitted = true;
          downstream.onComplete();
        }
      } catch (Throwable t) {
        Exceptions.throwIfFatal(t);
        if (emitted) {
          RxJavaPlugins.onError(t);
        } else if (!disposed) {
          try {
            downstream.onError(t);
          } catch (Throwable inner) {
            Exceptions.throwIfFatal(inner);
            RxJavaPlugins.onError(new CompositeException(t, inner));
          }
        }
      }
    }
  }
}
