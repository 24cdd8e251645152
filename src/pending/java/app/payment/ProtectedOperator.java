package app.payment;

public final class ProtectedOperator extends EventSource {
    final ObservableSource source;
    
    @Override
    public void subscribeActual(Observer observer) {
        source.subscribe(new WrappedObserver(observer));
    }
    
    public ProtectedOperator(ObservableSource source) {
        this.source = source;
    }
    
    /**
     * Hides the upstream Disposable. The downstream only ever sees this wrapper.
     */
    public static final class WrappedObserver implements Observer, Disposable {
        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }
    
        public WrappedObserver(Observer downstream) {
            this.downstream = downstream;
        }
    
        Disposable upstream;
        final Observer downstream;
        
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
            // Replaced by the DISPOSED marker so the upstream reference is dropped and
            // isDisposed() keeps reporting true.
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
