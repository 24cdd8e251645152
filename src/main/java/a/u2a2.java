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
public final class u2a2<T> extends Observable<T> {
    final ObservableSource<T> ˏ;
    final MaybeSource<? extends T> ᐝ;

    public u2a2(ObservableSource<T> adx1, MaybeSource<? extends T> ady1) {
        ˏ = adx1;
        ᐝ = ady1;
    }

    @Override
    protected void subscribeActual(Observer<? super T> aei1) {
        u1428 u = new u1428<>(aei1);
        aei1.onSubscribe(u);
        ˏ.subscribe(u);
        ᐝ.subscribe(u.ˎ);
    }

    public static final class u1428<T> extends AtomicInteger implements Observer<T>, Disposable {
        private static final long serialVersionUID = -4592979584110982903L;
        static final int ʼ = 1;
        static final int ʿ = 2;
        volatile boolean ʻ;
        T ʽ;
        volatile SimplePlainQueue<T> ˏ;
        volatile int ͺ;
        volatile boolean ι;
        final Observer<? super T> ᐝ;
        final AtomicReference<Disposable> ˋ;
        final ufe73<T> ˎ;
        final AtomicThrowable ˊ;

        public u1428(Observer<? super T> aei1) {
            ᐝ = aei1;
            ˋ = new AtomicReference<>();
            ˎ = new ufe73<>(this);
            ˊ = new AtomicThrowable();
        }

        @Override
        public void onNext(T o) {
            if (compareAndSet(0, 1)) {
                ᐝ.onNext(o);
                if (decrementAndGet() == 0) {
                    return;
                }
            } else {
                ˎ().offer(o);
                if (getAndIncrement() != 0) {
                    return;
                }
            }
            ʼ();
        }

        public void ʻ() {
            if (getAndIncrement() == 0) {
                ʼ();
            }
        }

        // Emits the pending item of the second source first, then the queued upstream items.
        public void ʼ() {
            Observer<? super T> aei1 = ᐝ;
            int i = 1;
            while (!ʻ) {
                if (ˊ.get() != null) {
                    ʽ = null;
                    ˏ = null;
                    aei1.onError(ˊ.terminate());
                    return;
                }
                int i1 = ͺ;
                if (i1 == 1) {
                    T o = ʽ;
                    ʽ = null;
                    ͺ = 2;
                    aei1.onNext(o);
                    i1 = 2;
                }
                boolean ι = this.ι;
                SimplePlainQueue<T> agy1 = ˏ;
                Object o;
                if (agy1 != null) {
                    o = agy1.poll();
                } else {
                    o = null;
                }
                int i2;
                if (o == null) {
                    i2 = 1;
                } else {
                    i2 = 0;
                }
                if (ι && i2 != 0 && i1 == 2) {
                    ˏ = null;
                    aei1.onComplete();
                    return;
                }
                if (i2 != 0) {
                    i = addAndGet(-i);
                    if (i == 0) {
                        return;
                    }
                    continue;
                }
                aei1.onNext((T) o);
            }
            ʽ = null;
            ˏ = null;
        }

        @Override
        public void onError(Throwable e) {
            if (ˊ.addThrowable(e)) {
                DisposableHelper.dispose(ˎ);
                ʻ();
            } else {
                RxJavaPlugins.onError(e);
            }
        }

        @Override
        public void onComplete() {
            ι = true;
            ʻ();
        }

        public void ˎ(Throwable e) {
            if (ˊ.addThrowable(e)) {
                DisposableHelper.dispose(ˋ);
                ʻ();
            } else {
                RxJavaPlugins.onError(e);
            }
        }

        @Override
        public void onSubscribe(Disposable aex1) {
            DisposableHelper.setOnce(ˋ, aex1);
        }

        @Override
        public void dispose() {
            ʻ = true;
            DisposableHelper.dispose(ˋ);
            DisposableHelper.dispose(ˎ);
            if (getAndIncrement() == 0) {
                ˏ = null;
                ʽ = null;
            }
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper.isDisposed(ˋ.get());
        }

        public void ˊ() {
            ͺ = 2;
            ʻ();
        }

        public SimplePlainQueue<T> ˎ() {
            SimplePlainQueue<T> agy1 = ˏ;
            if (agy1 == null) {
                agy1 = new SpscLinkedArrayQueue<>(Observable.bufferSize());
                ˏ = agy1;
            }
            return agy1;
        }

        public void ᐝ(T o) {
            if (compareAndSet(0, 1)) {
                ᐝ.onNext(o);
                ͺ = 2;
            } else {
                ʽ = o;
                ͺ = 1;
                if (getAndIncrement() != 0) {
                    return;
                }
            }
            ʼ();
        }

        public static final class ufe73<T> extends AtomicReference<Disposable> implements MaybeObserver<T> {
            private static final long serialVersionUID = -2935427570954647017L;
            final u1428<T> ˎ;

            public ufe73(u1428<T> u) {
                ˎ = u;
            }

            @Override
            public void onSuccess(T o) {
                ˎ.ᐝ(o);
            }

            @Override
            public void onError(Throwable e) {
                ˎ.ˎ(e);
            }

            @Override
            public void onComplete() {
                ˎ.ˊ();
            }

            @Override
            public void onSubscribe(Disposable aex1) {
                DisposableHelper.setOnce(this, aex1);
            }
        }
    }
}
