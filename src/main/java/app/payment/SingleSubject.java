package app.payment;

import io.reactivex.disposables.Disposable;
import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.annotations.NonNull;
import io.reactivex.annotations.Nullable;
import io.reactivex.annotations.CheckReturnValue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Represents a hot Single-like source and consumer of events similar to Subjects.
 * <p>
 * The class extends Maybe and implements MaybeObserver with the following behavior:
 * <ul>
 * <li>Has only one value that is cached (if any) and given to any MaybeObserver immediately.</li>
 * <li>The base implementation doesn't allow clearing or resetting this state.</li>
 * </ul>
 */
public final class SingleSubject<T> extends Maybe<T> implements MaybeObserver<T> {

    /**
     * EMPTY and TERMINATED are both zero-length but distinct instances. Code compares them by
     * identity to tell "no observers yet" from "terminated", so the two must never be merged or
     * swapped.
     */
    static final SingleSubject.ObserverDisposable[] EMPTY = new SingleSubject.ObserverDisposable[0];
    static final SingleSubject.ObserverDisposable[] TERMINATED = new SingleSubject.ObserverDisposable[0];
    final AtomicReference<SingleSubject.ObserverDisposable<T>[]> observers;

    final AtomicBoolean once;
    T value;

    Throwable error;
    /**
     * Creates a SingleSubject in an active state.
     * @return the new SingleSubject instance
     */
    @CheckReturnValue
    @NonNull
    public static <T> SingleSubject<T> create() {
        return new SingleSubject<T>();
    }
    public SingleSubject() {
        this.once = new AtomicBoolean();
        this.observers = new AtomicReference<SingleSubject.ObserverDisposable<T>[]>(EMPTY);
    }
    @Override
    public void onSuccess(T value) {
        ObjectHelper.requireNonNull(value, "onSuccess called with null. Null values are generally not allowed in 2.x operators and sources.");
        // Only the first terminal call passes. The value is stored before the swap to TERMINATED,
        // so anyone who sees TERMINATED can read it.
        if (once.compareAndSet(false, true)) {
            this.value = value;
            // The swap returns exactly the observers added before termination. Any later
            // subscriber fails add and is served from the cached state in subscribeActual.
            for (SingleSubject.ObserverDisposable<T> observer : observers.getAndSet(TERMINATED)) {
                observer.downstream.onSuccess(value);
            }
        }
    }
    /**
     * Returns true if the subject has terminated with an error.
     * <p>The method is thread-safe.</p>
     * @return {@code true} if the subject has terminated with an error
     */
    public boolean hasError() {
        // The observers check comes first, so error is only consulted once the subject is
        // terminated.
        return observers.get() == TERMINATED && error != null;
    }
    @Override
    public void onError(Throwable e) {
        ObjectHelper.requireNonNull(e, "onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        if (once.compareAndSet(false, true)) {
            error = e;
            for (SingleSubject.ObserverDisposable<T> observer : observers.getAndSet(TERMINATED)) {
                observer.downstream.onError(e);
            }
        } else {
            // A second onError is routed to the plugin handler instead of being lost. Repeated
            // onSuccess and onComplete calls are dropped silently.
            RxJavaPlugins.onError(e);
        }
    }

    @Override
    public void onComplete() {
        if (once.compareAndSet(false, true)) {
            for (SingleSubject.ObserverDisposable<T> observer : observers.getAndSet(TERMINATED)) {
                observer.downstream.onComplete();
            }
        }
    }

    /**
     * Tries to add the given observer to the subscribers and returns true if successful.
     * @param observer the ObserverDisposable wrapping the actual observer
     * @return true if successful, false if the subject has terminated
     */
    public boolean add(SingleSubject.ObserverDisposable<T> observer) {
        // Copy-on-write with a CAS retry. Arrays are never changed in place, so a snapshot taken
        // by a terminal call stays consistent.
        for (; ; ) {
            SingleSubject.ObserverDisposable<T>[] a = observers.get();
            if (a == TERMINATED) {
                return false;
            }

            int len = a.length;
            @SuppressWarnings("unchecked")
            SingleSubject.ObserverDisposable<T>[] b = new SingleSubject.ObserverDisposable[len + 1];
            System.arraycopy(a, 0, b, 0, len);
            b[len] = observer;

            if (observers.compareAndSet(a, b)) {
                return true;
            }
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        // The upstream disposable is disposed only once the subject has terminated. Otherwise
        // nothing keeps it.
        if (observers.get() == TERMINATED) {
            d.dispose();
        }
    }

    @Override
    public void subscribeActual(MaybeObserver<? super T> observer) {
        SingleSubject.ObserverDisposable<T> wrapper = new SingleSubject.ObserverDisposable<T>(observer, this);
        // onSubscribe runs before add, so the observer may dispose during it. That dispose finds
        // nothing to remove, which is why the isDisposed check after add removes it.
        observer.onSubscribe(wrapper);
        if (add(wrapper)) {
            if (wrapper.isDisposed()) {
                remove(wrapper);
            }
        } else {
            // add returning false means terminated. Error wins, then a non-null value, else the
            // subject completed without a value.
            Throwable ex = error;
            if (ex != null) {
                observer.onError(ex);
            } else {
                T v = value;
                if (v != null) {
                    observer.onSuccess(v);
                } else {
                    observer.onComplete();
                }
            }
        }
    }
    /**
     * Returns true if the subject has any value.
     * <p>
     * The method is thread-safe.
     * @return true if the subject has any value
     */
    public boolean hasValue() {
        return observers.get() == TERMINATED && value != null;
    }

    /**
     * Removes the given observer from the subscribers array of the Subject.
     * @param observer the ObserverDisposable wrapping an actual observer
     */
    public void remove(SingleSubject.ObserverDisposable<T> observer) {
        for (; ; ) {
            SingleSubject.ObserverDisposable<T>[] a = observers.get();
            int len = a.length;
            // Length zero covers both EMPTY and TERMINATED. Removal after termination therefore
            // returns without ever replacing TERMINATED.
            if (len == 0) {
                return;
            }

            int j = -1;

            for (int i = 0; i < len; i++) {
                if (a[i] == observer) {
                    j = i;
                    break;
                }
            }

            if (j < 0) {
                return;
            }
            SingleSubject.ObserverDisposable<T>[] b;
            // Removing the last observer reuses the shared EMPTY rather than allocating a new
            // empty array.
            if (len == 1) {
                b = SingleSubject.EMPTY;
            } else {
                b = new SingleSubject.ObserverDisposable[len - 1];
                System.arraycopy(a, 0, b, 0, j);
                System.arraycopy(a, j + 1, b, j, len - j - 1);
            }
            if (observers.compareAndSet(a, b)) {
                return;
            }
        }
    }

    /**
     * Returns the number of observers currently subscribed to this Subject.
     * <p>The method is thread safe.
     * @return the number of observers currently subscribed to this Subject
     */
    public int observerCount() {
        // Returns 0 after termination, since TERMINATED is empty.
        return observers.get().length;
    }

    /**
     * Wrapper that propagate the events from the parent subject and
     * allows removing itself from the parent.
     * @param <T> the value type
     */
    public static final class ObserverDisposable<T>
            extends AtomicReference<SingleSubject<T>>
            implements Disposable {

        final MaybeObserver<? super T> downstream;

        public ObserverDisposable(MaybeObserver<? super T> observer, SingleSubject<T> parent) {
            this.downstream = observer;
            // A non-null parent means active and null means disposed.
            lazySet(parent);
        }

        @Override
        public boolean isDisposed() {
            return get() == null;
        }

        @Override
        public void dispose() {
            // getAndSet(null) makes dispose idempotent: only the first call removes this from the
            // parent.
            SingleSubject<T> s = getAndSet(null);
            if (s != null) {
                s.remove(this);
            }
        }

        private static final long serialVersionUID = -7650903191002190468L;
    }

    /**
     * Returns true if there are observers subscribed to this subject.
     * <p>The method is thread-safe.
     * @return true if there are observers subscribed to this subject
     */
    public boolean hasObservers() {
        return observers.get().length != 0;
    }

    /**
     * Returns true if the subject has terminated without a value and without an error.
     * @return true if the subject has completed without a value
     */
    public boolean isCompleteWithoutValue() {
        // True only on the onComplete path, which stores neither a value nor an error.
        return observers.get() == TERMINATED && value == null && error == null;
    }

    /**
     * return the value if considered completed, null otherwise.
     * @return the current value or null if not completed
     */
    @Nullable
    public T getValue() {
        if (observers.get() == TERMINATED) {
            return value;
        }
        return null;
    }
    /**
     * return the terminal event if considered having error, null otherwise.
     * @return the terminal event or null if not completed exceptionally
     */
    @Nullable
    public Throwable getError() {
        if (observers.get() == TERMINATED) {
            return error;
        }
        return null;
    }
}
