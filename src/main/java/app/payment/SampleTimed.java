/*
 * An RxJava operator that samples a source Observable on a timer. A value is forwarded at once
 * when no period is running, while values arriving during a period collapse so only the newest is
 * emitted when the period ends. subscribeActual wraps each downstream Observer in a
 * SampleTimedObserver with its own Scheduler worker. That observer keeps incoming values in the
 * latest reference and routes every event, including the timer's run call, through drain. drain
 * uses the AtomicInteger the observer extends so that only one thread emits at a time; on
 * completion, a held value is emitted only if emitLast is true.
 */
package app.payment;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.Observer;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class SampleTimed<T> extends WrappedSourceBase<T, T> {
    final boolean emitLast;
    final Scheduler scheduler;
    final long period;
    final TimeUnit unit;

    /**
     * The AtomicInteger value counts pending drain requests. The thread that raises it from 0 runs
     * the loop, and every other caller only adds to the count.
     */
    public static final class SampleTimedObserver<T> extends AtomicInteger implements Observer<T>, Disposable, Runnable {
        private static final long serialVersionUID = -8296689127439125014L;
        volatile boolean cancelled;
        /**
         * Read and written only inside the serialized drain loop, so it is not volatile.
         */
        boolean timerRunning;
        Disposable upstream;
        final boolean emitLast;
        final long period;
        final Observer<? super T> downstream;
        final Scheduler.Worker worker;
        volatile boolean timerFired;
        final AtomicReference<T> latest;
        final TimeUnit unit;
        /**
         * Written before the volatile done, so a drain that sees done also sees the error.
         */
        Throwable error;
        volatile boolean done;

        public SampleTimedObserver(Observer<? super T> downstream, long period, TimeUnit unit, Scheduler.Worker worker, boolean emitLast) {
            this.downstream = downstream;
            this.period = period;
            this.unit = unit;
            this.worker = worker;
            this.emitLast = emitLast;
            this.latest = new AtomicReference();
        }

        @Override
        public void onSubscribe(Disposable d) {
            // Only the first Disposable passes validate; the downstream then receives this
            // observer as its handle for cancelling.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T t) {
            // A newer value overwrites one that has not been emitted yet.
            this.latest.set(t);
            drain();
        }

        @Override
        public void onError(Throwable t) {
            this.error = t;
            this.done = true;
            drain();
        }

        @Override
        public void onComplete() {
            this.done = true;
            drain();
        }

        @Override
        public void run() {
            // Runs on the worker when a period ends.
            this.timerFired = true;
            drain();
        }

        // Serialized emission loop: passes on the latest value at most once per period
        public void drain() {
            // Example with a 100 ms period: a arrives at 0 ms and is emitted, and the timer is set
            // for 100. b at 30 and c at 60 overwrite each other, so c is emitted at 100 and the
            // timer restarts. If nothing arrives by 200, the flags are cleared there, so d at 250
            // goes out immediately.
            if (getAndIncrement() == 0) {
                AtomicReference<T> atomicReference = this.latest;
                Observer<? super T> observer = this.downstream;
                int missed = 1;
                while (!this.cancelled) {
                    boolean d = this.done;
                    if (d && this.error != null) {
                        atomicReference.lazySet(null);
                        observer.onError(this.error);
                        this.worker.dispose();
                        return;
                    }
                    boolean empty;
                    if (atomicReference.get() == null) {
                        empty = true;
                    } else {
                        empty = false;
                    }
                    if (d) {
                        T v = atomicReference.getAndSet(null);
                        if (!empty && this.emitLast) {
                            observer.onNext(v);
                        }
                        observer.onComplete();
                        this.worker.dispose();
                        return;
                    }
                    if (empty) {
                        // A firing that finds no value ends the period, so the next value is sent
                        // without waiting.
                        if (this.timerFired) {
                            this.timerRunning = false;
                            this.timerFired = false;
                        }
                    } else if (!this.timerRunning || this.timerFired) {
                        observer.onNext(atomicReference.getAndSet(null));
                        this.timerFired = false;
                        this.timerRunning = true;
                        this.worker.schedule(this, this.period, this.unit);
                        // Loops again to re-check state before consuming the missed count.
                        continue;
                    }
                    // Subtracts the requests handled so far. A non-zero result means more events
                    // arrived during this pass, so the loop runs again.
                    missed = addAndGet(-missed);
                    if (missed == 0) {
                        return;
                    }
                }
                // Reached only once cancelled, releasing any value still held.
                atomicReference.lazySet(null);
            }
        }

        @Override
        public void dispose() {
            this.cancelled = true;
            this.upstream.dispose();
            this.worker.dispose();
            // If no drain is active, the held value is dropped here; otherwise the running loop
            // sees cancelled and clears it. The counter is never lowered again, so later drain
            // calls do not start a loop.
            if (getAndIncrement() == 0) {
                this.latest.lazySet(null);
            }
        }

        @Override
        public boolean isDisposed() {
            return this.cancelled;
        }
    }

    public SampleTimed(Observable<T> source, long period, TimeUnit unit, Scheduler scheduler, boolean emitLast) {
        super(source);
        this.period = period;
        this.unit = unit;
        this.scheduler = scheduler;
        this.emitLast = emitLast;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        // Each subscriber gets its own worker, which the observer disposes when it terminates or
        // is disposed.
        this.source.subscribe(new SampleTimedObserver(observer, this.period, this.unit, this.scheduler.createWorker(), this.emitLast));
    }
}
