package app.payment;

import java.util.concurrent.atomic.AtomicReference;

public final class SubscribeOnObservable extends Completable {
   final Scheduler source;
   final Scheduler scheduler;

   public SubscribeOnObservable(Scheduler source, Scheduler scheduler) {
      this.source = source;
      this.scheduler = scheduler;
   }

   @Override
   public void subscribeActual(Cancellable observer) {
      SubscribeOnObservable.SubscribeOnObserver parent = new SubscribeOnObservable.SubscribeOnObserver(observer, this.scheduler);
      this.source.subscribe(parent);
   }

   public static final class InnerObserver implements Cancellable {
      final AtomicReference<Disposable> parent;
      final Cancellable downstream;

      public InnerObserver(AtomicReference<Disposable> parent, Cancellable downstream) {
         this.parent = parent;
         this.downstream = downstream;
      }

      @Override
      public void onError(Throwable error) {
         this.downstream.onError(error);
      }

      @Override
      public void onComplete() {
         this.downstream.onComplete();
      }

      @Override
      public void onSubscribe(Disposable disposable) {
         DisposableHelper.replace(this.parent, disposable);
      }
   }

   public static final class SubscribeOnObserver extends AtomicReference<Disposable> implements Cancellable, Disposable {
      final Cancellable downstream;
      final Scheduler source;
      private static final long serialVersionUID = -4101678820158072998L;

      public SubscribeOnObserver(Cancellable downstream, Scheduler source) {
         this.downstream = downstream;
         this.source = source;
      }

      @Override
      public void onError(Throwable error) {
         this.downstream.onError(error);
      }

      @Override
      public void onComplete() {
         Scheduler next = this.source;
         next.subscribe(new SubscribeOnObservable.InnerObserver(this, this.downstream));
      }

      @Override
      public void onSubscribe(Disposable disposable) {
         boolean set = DisposableHelper.setOnce(this, disposable);
         if (set) {
            this.downstream.onSubscribe(this);
         }

      }

      @Override
      public void dispose() {
         DisposableHelper.dispose(this);
      }

      @Override
      public boolean isDisposed() {
         boolean disposed = DisposableHelper.isDisposed((Disposable)this.get());
         return disposed;
      }
   }
}
