/*
 * Mirrors an Observable's items while also waiting on a Completable. Downstream completes only
 * after both have completed, and an error from either side disposes the other and is delivered.
 * SubscribeOnSubscriber observes the source and owns an OtherObserver for the Completable.
 * HalfSerializer uses the shared counter and AtomicThrowable to keep onNext and terminal signals
 * from overlapping and to let only the first terminal signal through.
 */
package app.payment;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.Observer;
import io.reactivex.Observable;
import io.reactivex.CompletableSource;
import io.reactivex.CompletableObserver;
import io.reactivex.internal.util.AtomicThrowable;
import io.reactivex.internal.util.HalfSerializer;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class SubscribeOnOperator<T> extends WrappedSourceBase<T, T> {
    final CompletableSource scheduler;

    public SubscribeOnOperator(Observable<T> observableSource, CompletableSource scheduler) {
        super(observableSource);
        this.scheduler = scheduler;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        SubscribeOnSubscriber subscribeOnObserver = new SubscribeOnSubscriber(observer);
        // Downstream gets its Disposable before either side is subscribed, so it can dispose both
        // even if the source emits synchronously. The source is subscribed before the Completable.
        observer.onSubscribe(subscribeOnObserver);
        this.source.subscribe(subscribeOnObserver);
        this.scheduler.subscribe(subscribeOnObserver.otherObserver);
    }

    /**
     * The AtomicInteger state and errors let HalfSerializer serialise signals arriving from both
     * the source and the other observer.
     */
    public static final class SubscribeOnSubscriber<T> extends AtomicInteger implements Observer<T>, Disposable {
        private static final long serialVersionUID = -4592979584110982903L;
        final AtomicThrowable errors;
        final Observer<? super T> downstream;
        final OtherObserver otherObserver;
        /**
         * Both flags are volatile because the two sides may finish on different threads. Each
         * completion sets its own flag and then checks the other's.
         */
        volatile boolean otherDone;
        volatile boolean sourceDone;
        final AtomicReference<Disposable> upstream;

        public SubscribeOnSubscriber(Observer<? super T> observable) {
            this.downstream = observable;
            this.upstream = new AtomicReference();
            this.otherObserver = new OtherObserver(this);
            this.errors = new AtomicThrowable();
        }

        @Override
        public void onNext(T t) {
            HalfSerializer.onNext(this.downstream, t, this, this.errors);
        }

        @Override
        public void onError(Throwable th) {
            // Stops the Completable side before reporting the source's error downstream.
            DisposableHelper.dispose(this.otherObserver);
            HalfSerializer.onError(this.downstream, th, this, this.errors);
        }

        // Completes downstream only once both the source and the other side are done.
        @Override
        public void onComplete() {
            this.sourceDone = true;
            if (this.otherDone) {
                HalfSerializer.onComplete(this.downstream, this, this.errors);
            }
        }

        public void otherComplete() {
            // Example: the source completes first, setting sourceDone while otherDone is false, so
            // nothing is emitted. Later this line sets otherDone, the check sees sourceDone, and
            // downstream completes.
            this.otherDone = true;
            if (this.sourceDone) {
                HalfSerializer.onComplete(this.downstream, this, this.errors);
            }
        }

        @Override
        public void onSubscribe(Disposable bindingLists) {
            DisposableHelper.setOnce(this.upstream, bindingLists);
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(this.upstream);
            DisposableHelper.dispose(this.otherObserver);
        }

        @Override
        public boolean isDisposed() {
            // Reflects only the source's Disposable, not the Completable side.
            return DisposableHelper.isDisposed(this.upstream.get());
        }

        public void otherError(Throwable throwable) {
            // Mirrors onError: the source is disposed and the Completable's error goes downstream.
            DisposableHelper.dispose(this.upstream);
            HalfSerializer.onError(this.downstream, throwable, this, this.errors);
        }

        /**
         * Holds the Completable's Disposable in itself, which is what
         * DisposableHelper.dispose(otherObserver) disposes, and forwards its terminal signals to
         * the parent.
         */
        public static final class OtherObserver extends AtomicReference<Disposable> implements CompletableObserver {
            private static final long serialVersionUID = -2935427570954647017L;
            final SubscribeOnSubscriber<?> parent;

            public OtherObserver(SubscribeOnSubscriber<?> subscribeOnObserver) {
                this.parent = subscribeOnObserver;
            }

            @Override
            public void onError(Throwable th) {
                this.parent.otherError(th);
            }

            @Override
            public void onComplete() {
                this.parent.otherComplete();
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                DisposableHelper.setOnce(this, disposable);
            }
        }
    }
}
