/*
 * A Completable that maps each upstream item to a CompletableSource and runs those sources one at
 * a time, in arrival order. Items wait in a queue while an inner source is active. Inner
 * completion clears the active flag and re-enters drain, which polls the next item. The error mode
 * decides whether an error stops everything at once, waits for the current inner to finish, or
 * waits for the whole sequence. Downstream completes once upstream is done, the queue is empty and
 * no inner is running.
 */
package app.payment;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.Observer;
import io.reactivex.Observable;
import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.CompletableObserver;
import io.reactivex.functions.Function;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.internal.util.AtomicThrowable;
import io.reactivex.internal.util.ErrorMode;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.fuseable.SimpleQueue;
import io.reactivex.internal.fuseable.QueueDisposable;
import io.reactivex.internal.queue.SpscArrayQueue;
import io.reactivex.internal.util.ExceptionHelper;
import app.util.FlatMapSupport;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class ConcatMapCompletable<T> extends Completable {

	final Observable<T> source;
	final Function<? super T, ? extends CompletableSource> mapper;
	final ErrorMode errorMode;
	final int prefetch;

	public ConcatMapCompletable(Observable<T> source,
								Function<? super T, ? extends CompletableSource> mapper, ErrorMode errorMode, int prefetch) {
		this.source = source;
		this.mapper = mapper;
		this.errorMode = errorMode;
		this.prefetch = prefetch;
	}

	@Override
	public void subscribeActual(CompletableObserver observer) {
		// Only when FlatMapSupport.tryAsCompletable returns false is the queued, one-at-a-time
		// observer subscribed upstream.
		if (!FlatMapSupport.tryAsCompletable(source, mapper, observer)) {
			source.subscribe(new ConcatMapCompletableObserver<T>(observer, mapper, errorMode, prefetch));
		}
	}

	/**
	 * The inherited AtomicInteger is the work-in-progress counter: whoever raises it from zero
	 * owns drain and the queue, and everyone else only records that more work is pending.
	 */
	public static final class ConcatMapCompletableObserver<T>
			extends AtomicInteger
			implements Observer<T>, Disposable {

		private static final long serialVersionUID = 3610901111000061034L;

		final CompletableObserver downstream;

		final Function<? super T, ? extends CompletableSource> mapper;

		final ErrorMode errorMode;

		final int prefetch;

		/**
		 * Collects errors from upstream, the mapper and inner sources; once terminated, further
		 * additions fail and go to RxJavaPlugins.
		 */
		final AtomicThrowable errors;

		/**
		 * One inner observer is reused for every CompletableSource, which is why it replaces its
		 * Disposable on each subscription.
		 */
		final ConcatMapInnerObserver inner;

		SimpleQueue<T> queue;

		/**
		 * True while an inner CompletableSource runs; drain polls no new item until it is cleared.
		 */
		volatile boolean active;

		Disposable upstream;

		volatile boolean disposed;

		/**
		 * Written before drain runs, so a drain that reads true here and then polls nothing knows
		 * no item can still arrive.
		 */
		volatile boolean done;

		public ConcatMapCompletableObserver(CompletableObserver downstream,
											Function<? super T, ? extends CompletableSource> mapper, ErrorMode errorMode, int prefetch) {
			this.downstream = downstream;
			this.mapper = mapper;
			this.errorMode = errorMode;
			this.prefetch = prefetch;
			this.errors = new AtomicThrowable();
			this.inner = new ConcatMapInnerObserver(this);
		}

		@Override
		public void onNext(T value) {
			// A null value is not queued, but the call still drains; with a fused queue the items
			// are already inside it.
			if (value != null) {
				queue.offer(value);
			}
			drain();
		}

		@Override
		public void onError(Throwable e) {
			if (errors.addThrowable(e)) {
				// IMMEDIATE ends at once: the running inner is disposed and the combined error
				// goes downstream, unless errors were already terminated by another path.
				if (errorMode == ErrorMode.IMMEDIATE) {
					disposed = true;
					inner.dispose();

					Throwable ex = errors.terminate();
					if (ex != ExceptionHelper.TERMINATED) {
						downstream.onError(ex);
					}
					// Clears the queue only when no drain is running. The counter is left raised,
					// so any later drain call returns at once.
					if (getAndIncrement() == 0) {
						queue.clear();
					}
				} else {
					// BOUNDARY and END just mark the sequence done; drain reports the error at its
					// next inner boundary or once everything has finished.
					done = true;
					drain();
				}
			} else {
				RxJavaPlugins.onError(e);
			}
		}

		@Override
		public void onComplete() {
			done = true;
			drain();
		}

		public void innerComplete() {
			// Clearing active lets drain subscribe to the next queued item.
			active = false;
			drain();
		}

		@Override
		public void onSubscribe(Disposable d) {
			if (DisposableHelper.validate(upstream, d)) {
				upstream = d;

				if (d instanceof QueueDisposable) {
					QueueDisposable<T> qd = (QueueDisposable<T>) d;

					// 1: the queue is already filled and done, 2: it is filled later
					int m = qd.requestFusion(3);
					// Mode 1 means the fused queue already holds every item, so done is set and
					// drain starts right after downstream is subscribed.
					if (m == 1) {
						queue = qd;
						done = true;

						// Downstream gets its Disposable before any item is processed, so terminal
						// signals from drain never come before onSubscribe.
						downstream.onSubscribe(this);

						drain();
						return;
					}
					if (m == 2) {
						queue = qd;

						downstream.onSubscribe(this);

						return;
					}
				}

				// Without fusion, items are buffered in a single-producer single-consumer array
				// queue sized by prefetch.
				queue = new SpscArrayQueue<>(prefetch);

				downstream.onSubscribe(this);
			}
		}

		@Override
		public void dispose() {
			disposed = true;
			upstream.dispose();
			inner.dispose();
			// If a drain is running, it sees disposed and clears the queue itself, so only one
			// thread ever touches it.
			if (getAndIncrement() == 0) {
				queue.clear();
			}
		}

		@Override
		public boolean isDisposed() {
			return disposed;
		}

		public void innerError(Throwable ex) {
			// An inner error under IMMEDIATE cancels upstream; the inner itself has already
			// terminated.
			if (errors.addThrowable(ex)) {
				if (errorMode == ErrorMode.IMMEDIATE) {
					disposed = true;
					upstream.dispose();

					Throwable e = errors.terminate();

					if (e != ExceptionHelper.TERMINATED) {
						downstream.onError(e);
					}
					if (getAndIncrement() == 0) {
						queue.clear();
					}
				} else {
					// In the other modes the failed inner counts as finished, so drain moves to
					// the BOUNDARY check or the next item.
					active = false;
					drain();
				}
			} else {
				RxJavaPlugins.onError(ex);
			}
		}

		public void drain() {
			// A non-zero counter means another thread is draining; the increment makes that thread
			// loop once more.
			if (getAndIncrement() != 0) {
				return;
			}
			final AtomicThrowable errors = this.errors;
			final ErrorMode errorMode = this.errorMode;

			for (; ; ) {
				// Disposal clears buffered items and stops without signalling downstream.
				if (disposed) {
					queue.clear();
					return;
				}
				if (!active) {

					// Under BOUNDARY, a stored error is reported only here, between inners, never
					// while one is running.
					if (errorMode == ErrorMode.BOUNDARY) {
						if (errors.get() != null) {
							disposed = true;
							queue.clear();

							Throwable ex = errors.terminate();

							downstream.onError(ex);
							return;
						}
					}

					// done is read before poll, so a null poll together with d = true proves the
					// sequence is exhausted.
					boolean d = done;
					CompletableSource cs;

					try {
						T v = queue.poll();
						if (v != null) {
							cs = ObjectHelper.requireNonNull(mapper.apply(v), "The mapper returned a null CompletableSource");
						} else {
							cs = null;
						}
					} catch (Throwable ex) {
						// A mapper failure ends the sequence in every error mode: upstream is
						// disposed and the error is combined with any stored ones.
						Exceptions.throwIfFatal(ex);
						disposed = true;
						queue.clear();
						upstream.dispose();

						errors.addThrowable(ex);
						ex = errors.terminate();

						downstream.onError(ex);
						return;
					}

					// Upstream finished and nothing left: END mode reports delayed errors here,
					// otherwise downstream completes.
					if (d && cs == null) {
						disposed = true;

						Throwable ex = errors.terminate();
						if (ex != null) {
							downstream.onError(ex);
						} else {
							downstream.onComplete();
						}
						return;
					}

					// active is set before subscribing, because the inner may complete
					// synchronously and re-enter drain.
					if (cs != null) {
						active = true;
						cs.subscribe(inner);
					}
				}
				// Each decrement consumes one pending drain request, so missed signals cause
				// another pass instead of being lost.
				if (decrementAndGet() == 0) {
					break;
				}
			}
		}

		/**
		 * Forwards inner signals to the parent and holds the current inner Disposable so the
		 * parent can cancel it.
		 */
		public static final class ConcatMapInnerObserver extends
				AtomicReference<Disposable> implements CompletableObserver {

			private static final long serialVersionUID = 5638352172918776687L;

			final ConcatMapCompletableObserver<?> parent;

			public ConcatMapInnerObserver(ConcatMapCompletableObserver<?> parent) {
				this.parent = parent;
			}

			@Override
			public void onError(Throwable e) {
				parent.innerError(e);
			}

			@Override
			public void onComplete() {
				parent.innerComplete();
			}

			@Override
			public void onSubscribe(Disposable d) {
				// replace swaps in the new Disposable without disposing the previous one, which
				// belongs to an inner that has already finished.
				DisposableHelper.replace(this, d);
			}

			public void dispose() {
				// After dispose, the reference stays disposed, so a later onSubscribe disposes its
				// Disposable at once.
				DisposableHelper.dispose(this);
			}
		}

	}
}
