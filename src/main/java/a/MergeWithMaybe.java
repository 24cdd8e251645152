package a;

import io.reactivex.MaybeObserver;
import io.reactivex.MaybeSource;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.fuseable.SimplePlainQueue;
import io.reactivex.internal.queue.SpscLinkedArrayQueue;
import io.reactivex.internal.util.AtomicThrowable;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

// Emits the upstream items together with the optional item of a second source and completes once both are done.
public final class MergeWithMaybe<T> extends Observable<T> {
    final ObservableSource<T> source;
    final MaybeSource<? extends T> other;

    public MergeWithMaybe(ObservableSource<T> source, MaybeSource<? extends T> other) {
        this.source = source;
        this.other = other;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        MergeWithObserver parent = new MergeWithObserver<>(observer);
        observer.onSubscribe(parent);
        source.subscribe(parent);
        other.subscribe(parent.otherObserver);
    }

    public static final class MergeWithObserver<T> extends AtomicInteger implements Observer<T>, Disposable {
        private static final long serialVersionUID = -4592979584110982903L;
        static final int OTHER_STATE_HAS_VALUE = 1;
        static final int OTHER_STATE_CONSUMED_OR_EMPTY = 2;
        volatile boolean disposed;
        T singleItem;
        volatile SimplePlainQueue<T> queue;
        volatile int otherState;
        volatile boolean mainDone;
        final Observer<? super T> downstream;
        final AtomicReference<Disposable> mainDisposable;
        final OtherObserver<T> otherObserver;
        final AtomicThrowable error;

        public MergeWithObserver(Observer<? super T> downstream) {
            this.downstream = downstream;
            mainDisposable = new AtomicReference<>();
            otherObserver = new OtherObserver<>(this);
            error = new AtomicThrowable();
        }

        @Override
        public void onNext(T o) {
            if (compareAndSet(0, 1)) {
                downstream.onNext(o);
                if (decrementAndGet() == 0) {
                    return;
                }
            } else {
                getOrCreateQueue().offer(o);
                if (getAndIncrement() != 0) {
                    return;
                }
            }
            drainLoop();
        }

        public void drain() {
            if (getAndIncrement() == 0) {
                drainLoop();
            }
        }

        // Emits the pending item of the second source first, then the queued upstream items.
        public void drainLoop() {
            Observer<? super T> actual = downstream;
            int missed = 1;
            while (!disposed) {
                if (error.get() != null) {
                    singleItem = null;
                    queue = null;
                    actual.onError(error.terminate());
                    return;
                }
                int state = otherState;
                if (state == OTHER_STATE_HAS_VALUE) {
                    T o = singleItem;
                    singleItem = null;
                    otherState = OTHER_STATE_CONSUMED_OR_EMPTY;
                    actual.onNext(o);
                    state = OTHER_STATE_CONSUMED_OR_EMPTY;
                }
                boolean done = mainDone;
                SimplePlainQueue<T> q = queue;
                Object o;
                if (q != null) {
                    o = q.poll();
                } else {
                    o = null;
                }
                int empty;
                if (o == null) {
                    empty = 1;
                } else {
                    empty = 0;
                }
                if (done && empty != 0 && state == OTHER_STATE_CONSUMED_OR_EMPTY) {
                    queue = null;
                    actual.onComplete();
                    return;
                }
                if (empty != 0) {
                    missed = addAndGet(-missed);
                    if (missed == 0) {
                        return;
                    }
                    continue;
                }
                actual.onNext((T) o);
            }
            singleItem = null;
            queue = null;
        }

        @Override
        public void onError(Throwable e) {
            if (error.addThrowable(e)) {
                DisposableHelper.dispose(otherObserver);
                drain();
            } else {
                RxJavaPlugins.onError(e);
            }
        }

        @Override
        public void onComplete() {
            mainDone = true;
            drain();
        }

        public void otherError(Throwable e) {
            if (error.addThrowable(e)) {
                DisposableHelper.dispose(mainDisposable);
                drain();
            } else {
                RxJavaPlugins.onError(e);
            }
        }

        @Override
        public void onSubscribe(Disposable d) {
            DisposableHelper.setOnce(mainDisposable, d);
        }

        @Override
        public void dispose() {
            disposed = true;
            DisposableHelper.dispose(mainDisposable);
            DisposableHelper.dispose(otherObserver);
            if (getAndIncrement() == 0) {
                queue = null;
                singleItem = null;
            }
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper.isDisposed(mainDisposable.get());
        }

        public void otherComplete() {
            otherState = OTHER_STATE_CONSUMED_OR_EMPTY;
            drain();
        }

        public SimplePlainQueue<T> getOrCreateQueue() {
            SimplePlainQueue<T> q = queue;
            if (q == null) {
                q = new SpscLinkedArrayQueue<>(Observable.bufferSize());
                queue = q;
            }
            return q;
        }

        public void otherSuccess(T o) {
            if (compareAndSet(0, 1)) {
                downstream.onNext(o);
                otherState = OTHER_STATE_CONSUMED_OR_EMPTY;
            } else {
                singleItem = o;
                otherState = OTHER_STATE_HAS_VALUE;
                if (getAndIncrement() != 0) {
                    return;
                }
            }
            drainLoop();
        }

        public static final class OtherObserver<T> extends AtomicReference<Disposable> implements MaybeObserver<T> {
            private static final long serialVersionUID = -2935427570954647017L;
            final MergeWithObserver<T> parent;

            public OtherObserver(MergeWithObserver<T> parent) {
                this.parent = parent;
            }

            @Override
            public void onSuccess(T o) {
                parent.otherSuccess(o);
            }

            @Override
            public void onError(Throwable e) {
                parent.otherError(e);
            }

            @Override
            public void onComplete() {
                parent.otherComplete();
            }

            @Override
            public void onSubscribe(Disposable d) {
                DisposableHelper.setOnce(this, d);
            }
        }
    }
}
