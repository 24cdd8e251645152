/*
 * RxJava Completable that runs two completable sources one after the other. It subscribes to
 * source first and, when that completes, subscribes to the second source (held in the field named
 * scheduler) and relays its outcome. SubscribeOnObserver observes the first source and is also the
 * single Disposable handed downstream; InnerObserver observes the second source and stores that
 * subscription in the same reference. An error from either source goes straight downstream and
 * ends the chain.
 */
package app.payment;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.CompletableObserver;
import java.util.concurrent.atomic.AtomicReference;

public final class SubscribeOnObservable extends Completable {
   final CompletableSource source;
   final CompletableSource scheduler;

   public SubscribeOnObservable(CompletableSource source, CompletableSource scheduler) {
      this.source = source;
      this.scheduler = scheduler;
   }

   @Override
   public void subscribeActual(CompletableObserver observer) {
      // A new SubscribeOnObserver is created for each subscriber; it holds the current upstream
      // disposable for the whole chain.
      SubscribeOnObservable.SubscribeOnObserver parent = new SubscribeOnObservable.SubscribeOnObserver(observer, this.scheduler);
      this.source.subscribe(parent);
   }

   public static final class InnerObserver implements CompletableObserver {
      final AtomicReference<Disposable> parent;
      final CompletableObserver downstream;

      public InnerObserver(AtomicReference<Disposable> parent, CompletableObserver downstream) {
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
         // replace swaps in the second source's disposable without disposing the first, which has
         // already completed. If downstream has already disposed the chain, the new disposable is
         // disposed at once.
         DisposableHelper.replace(this.parent, disposable);
      }
   }

   public static final class SubscribeOnObserver extends AtomicReference<Disposable> implements CompletableObserver, Disposable {
      final CompletableObserver downstream;
      final CompletableSource source;
      private static final long serialVersionUID = -4101678820158072998L;

      public SubscribeOnObserver(CompletableObserver downstream, CompletableSource source) {
         this.downstream = downstream;
         this.source = source;
      }

      @Override
      public void onError(Throwable error) {
         this.downstream.onError(error);
      }

      @Override
      public void onComplete() {
         CompletableSource next = this.source;
         // Passing this as the shared reference lets a later dispose() reach the second source's
         // subscription as well.
         next.subscribe(new SubscribeOnObservable.InnerObserver(this, this.downstream));
      }

      @Override
      public void onSubscribe(Disposable disposable) {
         // setOnce accepts only the first disposable, so downstream receives onSubscribe exactly
         // once, from the first source.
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
         // This is true only after dispose() has stored the disposed marker in this reference.
         boolean disposed = DisposableHelper.isDisposed((Disposable)this.get());
         return disposed;
      }
   }
}
