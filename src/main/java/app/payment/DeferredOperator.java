/*
 * A Completable operator that passes the source's terminal event or a disposal through, then runs
 * an action once. DeferredObserver sits between source and downstream. It hands itself to the
 * downstream as the Disposable, forwards completion or error, and calls runAction after either one
 * or after dispose. Its AtomicInteger value starts at 0 and the first runAction sets it to 1, so a
 * terminal event followed by dispose still runs the action only once.
 */
package app.payment;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.functions.Action;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;
import java.util.concurrent.atomic.AtomicInteger;

public final class DeferredOperator extends Completable {
    final CompletableSource source;
    final Action action;
    
    @Override
    public void subscribeActual(CompletableObserver observer) {
        // Each subscription gets its own observer, so each subscriber triggers its own single run
        // of the action.
        source.subscribe(new DeferredObserver(observer, action));
    }
    
    public DeferredOperator(CompletableSource source, Action action) {
        this.source = source;
        this.action = action;
    }
    
    public static final class DeferredObserver extends AtomicInteger implements CompletableObserver, Disposable {
        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }
    
        public DeferredObserver(CompletableObserver downstream, Action action) {
            this.downstream = downstream;
            this.action = action;
        }
    
        Disposable upstream;
        private static final long serialVersionUID = 4109457741734051389L;
        final CompletableObserver downstream;
        final Action action;
        
        @Override
        public void onError(Throwable e) {
            // The downstream is signalled before the action runs. An action that fails afterwards
            // goes to RxJavaPlugins and never reaches this downstream.
            downstream.onError(e);
            runAction();
        }
        
        @Override
        public void onComplete() {
            downstream.onComplete();
            runAction();
        }
        
        @Override
        public void onSubscribe(Disposable d) {
            // validate rejects a second onSubscribe, so the first upstream stays in place and the
            // downstream is told only once.
            if (DisposableHelper.validate(upstream, d)) {
                upstream = d;
                downstream.onSubscribe(this);
            }
            
        }
        
        @Override
        public void dispose() {
            upstream.dispose();
            runAction();
        }
        
        // Runs the action at most once; its failures go to the global error handler.
        public void runAction() {
            if (this.compareAndSet(0, 1)) {
                
                try {
                    action.run();
                } catch (Throwable e) {
                    // Fatal errors are rethrown. Others are reported globally, because the action
                    // runs once the downstream has terminated or been disposed and can take no
                    // further signal.
                    Exceptions.throwIfFatal(e);
                    RxJavaPlugins.onError(e);
                }
                
            }
            
        }
    }
}
