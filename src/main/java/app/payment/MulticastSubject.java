/*
 * A Completable that subscribes to its source at most once and shares that one result with every
 * subscriber. The subscribers reference holds an array that is never changed in place: add and
 * remove swap in copies by compare-and-set. A terminal event swaps in TERMINATED, after which add
 * fails and new subscribers get the stored outcome at once. done guards the single source
 * subscription, and error keeps the failure for late subscribers.
 */
package app.payment;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class MulticastSubject extends Completable implements CompletableObserver {
    /**
     * EMPTY and TERMINATED are both zero-length but are distinct objects, compared by reference.
     * EMPTY means no current subscribers, and TERMINATED means the source has finished.
     */
    static final SubscriptionHandle[] EMPTY;
    static final SubscriptionHandle[] TERMINATED;
    final CompletableSource source;
    final AtomicReference<SubscriptionHandle[]> subscribers;
    final AtomicBoolean done;
    /**
     * Set before TERMINATED is swapped in, so a subscriber whose add fails can read it; it stays
     * null after a normal completion.
     */
    Throwable error;
    
    /**
     * The source's disposable is not kept, so a subscriber that disposes cannot cancel the shared
     * source subscription.
     */
    @Override
    public void onSubscribe(Disposable d) {
    
    }
    
    @Override
    public void onError(Throwable e) {
        error = e;
        // Swapping in TERMINATED both takes the current subscribers and makes every later add
        // fail.
        SubscriptionHandle[] handles = subscribers.getAndSet(TERMINATED);
        int index = 0;
        int count = handles.length;
        
        while(index < count) {
            SubscriptionHandle subscription = handles[index];
            // A handle set to true was disposed, so its observer gets no event.
            if (!subscription.get()) {
                subscription.downstream.onError(e);
            }
            
            ++index;
        }
        
    }
    
    @Override
    public void onComplete() {
        SubscriptionHandle[] handles = subscribers.getAndSet(TERMINATED);
        int index = 0;
        int count = handles.length;
        
        while(index < count) {
            SubscriptionHandle subscription = handles[index];
            if (!subscription.get()) {
                subscription.downstream.onComplete();
            }
            
            ++index;
        }
        
    }
    
    // Subscribes to the source once, on the first subscriber; late subscribers get the cached terminal event.
    @Override
    public void subscribeActual(CompletableObserver observer) {
        SubscriptionHandle subscription = new SubscriptionHandle(observer);
        observer.onSubscribe(subscription);
        if (add(subscription)) {
            // A subscriber that disposed during its own onSubscribe is taken back out of the
            // array.
            if (subscription.isDisposed()) {
                remove(subscription);
            }
            
            // Only the first subscriber to reach this point subscribes to the source; later ones
            // just wait in the array for the shared event.
            if (done.compareAndSet(false, true)) {
                source.subscribe(this);
            }
        } else {
            // add failed because the source has already terminated, so this subscriber receives
            // the stored error, or completion when none was recorded.
            Throwable ex = error;
            if (ex != null) {
                observer.onError(ex);
            } else {
                observer.onComplete();
            }
        }
        
    }
    
    public void remove(SubscriptionHandle subscription) {
        boolean removed;
        do {
            SubscriptionHandle[] a = subscribers.get();
            // An empty or terminated array has nothing to remove, and this early return means
            // TERMINATED is never replaced.
            if (a.length == 0) {
                return;
            }
            
            int j = -1;
            int i = 0;
            for(int n = a.length; i < n; ++i) {
                if (a[i] == subscription) {
                    j = i;
                    break;
                }
            }
            
            if (j >= 0) {
                SubscriptionHandle[] b;
                // Removing the only subscriber reuses EMPTY. Otherwise the other handles are
                // copied around the gap: removing index 1 from [A, B, C] gives [A, C].
                if (a.length == 1) {
                    b = EMPTY;
                } else {
                    b = new SubscriptionHandle[a.length - 1];
                    System.arraycopy(a, 0, b, 0, j);
                    System.arraycopy(a, j + 1, b, j, a.length - j - 1);
                }
                
                // If another thread swapped the array in the meantime, the CAS fails and the loop
                // retries on the fresh array. A handle that is not found ends the loop.
                removed = subscribers.compareAndSet(a, b);
                continue;
            }
            break;
        } while(!removed);
        
    }
    
    public boolean add(SubscriptionHandle handle) {
        SubscriptionHandle[] a;
        SubscriptionHandle[] b;
        do {
            a = subscribers.get();
            if (a == TERMINATED) {
                return false;
            }
            
            int n = a.length;
            // Copy-on-write: the old array stays unchanged for any thread still looping over it in
            // onError or onComplete.
            b = new SubscriptionHandle[n + 1];
            System.arraycopy(a, 0, b, 0, n);
            b[n] = handle;
        } while(!subscribers.compareAndSet(a, b));
        
        return true;
    }
    
    public MulticastSubject(CompletableSource source) {
        this.source = source;
        subscribers = new AtomicReference<>(EMPTY);
        done = new AtomicBoolean();
    }
    
    public final class SubscriptionHandle extends AtomicBoolean implements Disposable {
        private static final long serialVersionUID = 8943152917179642732L;
        final CompletableObserver downstream;
        
        @Override
        public boolean isDisposed() {
            return this.get();
        }
        
        @Override
        public void dispose() {
            // compareAndSet makes the removal happen once, even when dispose is called again or
            // from several threads.
            if (this.compareAndSet(false, true)) {
                MulticastSubject.this.remove(this);
            }
            
        }
        
        public SubscriptionHandle(CompletableObserver downstream) {
            this.downstream = downstream;
        }
    }
    
    static {
        EMPTY = new SubscriptionHandle[0];
        TERMINATED = new SubscriptionHandle[0];
    }
}
