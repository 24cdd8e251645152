package app.payment;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.internal.fuseable.HasUpstreamObservableSource;

public abstract class WrappedSourceBase<T, U> extends Observable<U> implements HasUpstreamObservableSource<T> {
   protected final ObservableSource<T> source;

   public WrappedSourceBase(ObservableSource<T> source) {
      this.source = source;
   }

   /**
    * Final, so subclasses cannot replace the publisher given to the constructor.
    */
   @Override
   public final ObservableSource<T> source() {
      return this.source;
   }
}
