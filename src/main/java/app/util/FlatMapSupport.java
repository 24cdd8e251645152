package app.util;

import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.MaybeSource;
import io.reactivex.Observer;
import io.reactivex.SingleSource;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Function;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.maybe.MaybeToObservable;
import io.reactivex.internal.operators.single.SingleToObservable;

import java.util.concurrent.Callable;

/**
 * Shortcuts of the mapping operators for a source that holds its single value already (a
 * Callable source): the value is mapped and the inner source subscribed directly, or the
 * observer is completed when there is no value. Each returns false for any other source.
 */
public final class FlatMapSupport {

    private FlatMapSupport() {
    }

    @SuppressWarnings("unchecked")
    public static <T> boolean tryAsCompletable(Object source,
            Function<? super T, ? extends CompletableSource> mapper, CompletableObserver observer) {
        if (!(source instanceof Callable)) {
            return false;
        }
        CompletableSource inner = null;
        try {
            T item = ((Callable<T>) source).call();
            if (item != null) {
                inner = ObjectHelper.requireNonNull(mapper.apply(item), "The mapper returned a null CompletableSource");
            }
        } catch (Throwable ex) {
            Exceptions.throwIfFatal(ex);
            EmptyDisposable.error(ex, observer);
            return true;
        }
        if (inner == null) {
            EmptyDisposable.complete(observer);
        } else {
            inner.subscribe(observer);
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    public static <T, R> boolean tryAsMaybe(Object source,
            Function<? super T, ? extends MaybeSource<? extends R>> mapper, Observer<? super R> observer) {
        if (!(source instanceof Callable)) {
            return false;
        }
        MaybeSource<? extends R> inner = null;
        try {
            T item = ((Callable<T>) source).call();
            if (item != null) {
                inner = ObjectHelper.requireNonNull(mapper.apply(item), "The mapper returned a null MaybeSource");
            }
        } catch (Throwable ex) {
            Exceptions.throwIfFatal(ex);
            EmptyDisposable.error(ex, observer);
            return true;
        }
        if (inner == null) {
            EmptyDisposable.complete(observer);
        } else {
            inner.subscribe(MaybeToObservable.create(observer));
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    public static <T, R> boolean tryAsSingle(Object source,
            Function<? super T, ? extends SingleSource<? extends R>> mapper, Observer<? super R> observer) {
        if (!(source instanceof Callable)) {
            return false;
        }
        SingleSource<? extends R> inner = null;
        try {
            T item = ((Callable<T>) source).call();
            if (item != null) {
                inner = ObjectHelper.requireNonNull(mapper.apply(item), "The mapper returned a null SingleSource");
            }
        } catch (Throwable ex) {
            Exceptions.throwIfFatal(ex);
            EmptyDisposable.error(ex, observer);
            return true;
        }
        if (inner == null) {
            EmptyDisposable.complete(observer);
        } else {
            inner.subscribe(SingleToObservable.create(observer));
        }
        return true;
    }
}
