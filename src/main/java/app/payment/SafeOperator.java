/*
 * A Completable operator whose SafeObserver forwards at most one terminal event. It clears its
 * downstream reference on termination or disposal. Either way upstream then points at the DISPOSED
 * marker, so isDisposed reports true and neither the source's disposable nor the downstream stays
 * referenced.
 */
package app.payment;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

public final class SafeOperator extends Completable {
    final CompletableSource source;
    
    @Override
    public void subscribeActual(CompletableObserver observer) {
        source.subscribe(new SafeObserver(observer));
    }
    
    public SafeOperator(CompletableSource source) {
        this.source = source;
    }
    
    public static final class SafeObserver implements CompletableObserver, Disposable {
        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }
    
        public SafeObserver(CompletableObserver downstream) {
            this.downstream = downstream;
        }
    
        Disposable upstream;
        CompletableObserver downstream;
    
        // The downstream reference is dropped before signalling so it is notified at most once.
        @Override
        public void onError(Throwable e) {
            // Marking upstream disposed first makes isDisposed return true by the time the
            // downstream is called.
            upstream = DisposableHelper.DISPOSED;
            CompletableObserver observer = downstream;
            if (observer != null) {
                downstream = null;
                observer.onError(e);
            }
            
        }
        
        @Override
        public void onComplete() {
            // Same order as onError: mark disposed, clear the reference, then signal through the
            // saved local.
            upstream = DisposableHelper.DISPOSED;
            CompletableObserver observer = downstream;
            if (observer != null) {
                downstream = null;
                observer.onComplete();
            }
            
        }
        
        @Override
        public void dispose() {
            // Clearing downstream first means an event arriving after dispose finds null and is
            // dropped.
            downstream = null;
            upstream.dispose();
            upstream = DisposableHelper.DISPOSED;
        }
        
        @Override
        public void onSubscribe(Disposable d) {
            // validate rejects a repeated onSubscribe, keeping the first upstream and telling the
            // downstream only once.
            if (DisposableHelper.validate(upstream, d)) {
                upstream = d;
                downstream.onSubscribe(this);
            }
            
        }
    }
}
