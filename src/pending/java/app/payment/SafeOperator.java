package app.payment;

public final class SafeOperator extends EventSource {
    final ObservableSource source;
    
    @Override
    public void subscribeActual(Observer observer) {
        source.subscribe(new SafeObserver(observer));
    }
    
    public SafeOperator(ObservableSource source) {
        this.source = source;
    }
    
    /**
     * The downstream is set to null on a terminal event or on dispose. Any events after that are
     * dropped.
     */
    public static final class SafeObserver implements Observer, Disposable {
        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }
    
        public SafeObserver(Observer downstream) {
            this.downstream = downstream;
        }
    
        Disposable upstream;
        Observer downstream;
    
        // The downstream reference is dropped before signalling so it is notified at most once.
        @Override
        public void onError(Throwable e) {
            // The upstream is marked disposed before signalling, so isDisposed() is already true
            // inside the downstream callback.
            upstream = DisposableHelper.DISPOSED;
            Observer observer = downstream;
            if (observer != null) {
                downstream = null;
                observer.onError(e);
            }
            
        }
        
        @Override
        public void onComplete() {
            upstream = DisposableHelper.DISPOSED;
            Observer observer = downstream;
            if (observer != null) {
                downstream = null;
                observer.onComplete();
            }
            
        }
        
        @Override
        public void dispose() {
            // Cleared first so that a terminal event racing with dispose finds no observer to
            // signal.
            downstream = null;
            upstream.dispose();
            upstream = DisposableHelper.DISPOSED;
        }
        
        @Override
        public void onSubscribe(Disposable d) {
            // validate rejects a second onSubscribe call, keeping the first upstream.
            if (DisposableHelper.validate(upstream, d)) {
                upstream = d;
                downstream.onSubscribe(this);
            }
            
        }
    }
}
