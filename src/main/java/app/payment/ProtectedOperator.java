/*
 * A Completable operator that puts WrappedObserver between source and downstream. WrappedObserver
 * forwards terminal events unchanged and gives the downstream itself instead of the source's
 * disposable. Disposing through it disposes the upstream and then points upstream at the DISPOSED
 * marker.
 */
package app.payment;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

public final class ProtectedOperator extends Completable {
    final CompletableSource source;
    
    @Override
    public void subscribeActual(CompletableObserver observer) {
        source.subscribe(new WrappedObserver(observer));
    }
    
    public ProtectedOperator(CompletableSource source) {
        this.source = source;
    }
    
    public static final class WrappedObserver implements CompletableObserver, Disposable {
        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }
    
        public WrappedObserver(CompletableObserver downstream) {
            this.downstream = downstream;
        }
    
        Disposable upstream;
        final CompletableObserver downstream;
        
        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }
        
        @Override
        public void onComplete() {
            downstream.onComplete();
        }
        
        @Override
        public void dispose() {
            upstream.dispose();
            // Swapping in DISPOSED drops the reference to the source's disposable, while
            // isDisposed still reports true.
            upstream = DisposableHelper.DISPOSED;
        }
        
        @Override
        public void onSubscribe(Disposable d) {
            // validate rejects a repeated onSubscribe, so the first upstream stays and the
            // downstream is told only once.
            if (DisposableHelper.validate(upstream, d)) {
                upstream = d;
                downstream.onSubscribe(this);
            }
            
        }
    }
}
