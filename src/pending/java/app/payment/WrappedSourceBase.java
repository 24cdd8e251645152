package app.payment;

public abstract class WrappedSourceBase<T, U> extends Observable<U> implements SourceHolder<T> {
   protected final Publisher<T> source;

   public WrappedSourceBase(Publisher<T> source) {
      this.source = source;
   }

   /**
    * Final, so subclasses cannot replace the publisher given to the constructor.
    */
   @Override
   public final Publisher<T> getSource() {
      return this.source;
   }
}
