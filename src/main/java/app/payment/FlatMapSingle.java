/*
 * A Flowable that maps each upstream item to a SingleSource and emits only the result of the
 * latest one. A new item disposes the inner still pending and installs a fresh inner in the
 * current slot. drain hands a successful value downstream when demand allows and clears the slot.
 * Upstream is requested without bound, while downstream requests only gate emission. Errors end at
 * once or wait until upstream and the pending inner are both done, depending on delayErrors.
 */
package app.payment;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.Flowable;
import io.reactivex.FlowableSubscriber;
import io.reactivex.SingleSource;
import io.reactivex.SingleObserver;
import io.reactivex.functions.Function;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.internal.util.AtomicThrowable;
import io.reactivex.internal.util.BackpressureHelper;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.internal.functions.ObjectHelper;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

/**
 * delayErrors chooses whether an error waits for completion or cancels everything at once.
 */
public final class FlatMapSingle<T, R> extends Flowable<R> {

	final Flowable<T> source;

	final Function<? super T, ? extends SingleSource<? extends R>> mapper;

	final boolean delayErrors;

	public FlatMapSingle(Flowable<T> source,
						 Function<? super T, ? extends SingleSource<? extends R>> mapper,
						 boolean delayErrors) {
		this.source = source;
		this.mapper = mapper;
		this.delayErrors = delayErrors;
	}

	@Override
	public void subscribeActual(Subscriber<? super R> subscriber) {
		source.subscribe(new FlatMapSingleSubscriber<>(subscriber, mapper, delayErrors));
	}

	/**
	 * The inherited AtomicInteger serializes drain. The missed count it holds lets concurrent
	 * callers hand their work to the thread already draining.
	 */
	public static final class FlatMapSingleSubscriber<T, R>
			extends AtomicInteger
			implements Subscription, FlowableSubscriber<T> {

		private static final long serialVersionUID = -5402190102429853762L;

		final Subscriber<? super R> downstream;

		final Function<? super T, ? extends SingleSource<? extends R>> mapper;

		final boolean delayErrors;

		final AtomicThrowable errors;

		final AtomicLong requested;

		/**
		 * Holds the latest inner; null means nothing pending or its value was already emitted, and
		 * INNER_NONE means no new inner may be installed.
		 */
		final AtomicReference<InnerObserver<R>> current;

		/**
		 * Sentinel with no parent that is never subscribed; only its identity is compared.
		 */
		static final InnerObserver<Object> INNER_NONE = new InnerObserver<>(null);

		volatile boolean cancelled;

		volatile boolean done;

		Subscription upstream;

		/**
		 * Count of values emitted downstream, kept between drain calls to compare against
		 * requested.
		 */
		long emitted;

		public FlatMapSingleSubscriber(Subscriber<? super R> downstream,
									   Function<? super T, ? extends SingleSource<? extends R>> mapper, boolean delayErrors) {
			this.downstream = downstream;
			this.mapper = mapper;
			this.delayErrors = delayErrors;
			this.errors = new AtomicThrowable();
			this.requested = new AtomicLong();
			this.current = new AtomicReference<>();
		}

		@Override
		public void onNext(T t) {
			InnerObserver<R> inner = current.get();
			if (inner != null) {
				// The previous inner is disposed before mapping, so its Single can no longer
				// deliver a value.
				inner.dispose();
			}

			SingleSource<? extends R> c;
			try {
				c = ObjectHelper.requireNonNull(mapper.apply(t), "The mapper returned a null SingleSource");
			} catch (Throwable ex) {
				Exceptions.throwIfFatal(ex);
				// On mapper failure upstream is cancelled and INNER_NONE installed before onError,
				// so no later item can start an inner.
				upstream.cancel();
				current.getAndSet((InnerObserver<R>) INNER_NONE);
				onError(ex);
				return;
			}

			InnerObserver<R> as = new InnerObserver<>(this);

			// The CAS loop installs the new inner over whatever is current. It gives up if
			// INNER_NONE appears, meaning cancellation or a terminal error happened concurrently.
			do {
				inner = current.get();
				if (inner == INNER_NONE) {
					return;
				}
			} while (!current.compareAndSet(inner, as));

			c.subscribe(as);
		}

		@Override
		public void onError(Throwable throwable) {
			if (errors.addThrowable(throwable)) {
				// Without delayErrors the pending inner is discarded, and drain emits the error on
				// its next pass.
				if (!delayErrors) {
					disposeInner();
				}
				done = true;
				drain();
			} else {
				RxJavaPlugins.onError(throwable);
			}
		}

		@Override
		public void onComplete() {
			done = true;
			drain();
		}

		@Override
		public void request(long n) {
			// Adds demand, capped at Long.MAX_VALUE, then drains in case a value was waiting for
			// it.
			BackpressureHelper.add(requested, n);
			drain();
		}

		public void innerError(InnerObserver<R> inner, Throwable ex) {
			// Only the inner still in the slot may report an error. A superseded inner, or an
			// error after termination, goes to RxJavaPlugins.
			if (current.compareAndSet(inner, null) && errors.addThrowable(ex)) {
				if (!delayErrors) {
					upstream.cancel();
					disposeInner();
				}
				drain();
				return;
			}

			RxJavaPlugins.onError(ex);
		}

		@Override
		public void onSubscribe(Subscription s) {
			if (SubscriptionHelper.validate(upstream, s)) {
				upstream = s;

				downstream.onSubscribe(this);

				// Unbounded upstream demand is requested because each item only replaces the
				// pending inner, so nothing accumulates.
				s.request(Long.MAX_VALUE);
			}
		}

		@Override
		public void cancel() {
			cancelled = true;
			upstream.cancel();
			disposeInner();
		}

		public void disposeInner() {
			// Installing INNER_NONE both disposes the current inner and blocks onNext from
			// installing another.
			InnerObserver<R> inner = current.getAndSet((InnerObserver<R>) INNER_NONE);
			if (inner != null && inner != INNER_NONE) {
				inner.dispose();
			}
		}

		public void drain() {
			if (getAndIncrement() != 0) {
				return;
			}

			// missed counts the drain requests this pass answers; addAndGet(-missed) below returns
			// any that arrived during the pass.
			int missed = 1;
			Subscriber<? super R> a = downstream;
			AtomicThrowable errors = this.errors;
			AtomicReference<InnerObserver<R>> current = this.current;
			AtomicLong requested = this.requested;
			long e = emitted;

			for (; ; ) {
				for (; ; ) {
					if (cancelled) {
						return;
					}
					// An immediate error wins over pending values as soon as it is stored.
					if (errors.get() != null && !delayErrors) {
						a.onError(errors.terminate());
						return;
					}

					// done is read before the slot, so done plus an empty slot means no further
					// value can appear.
					boolean d = done;
					InnerObserver<R> inner = current.get();
					boolean empty = inner == null || inner == INNER_NONE;
					if (d && empty) {
						Throwable ex = errors.terminate();
						if (ex == null) {
							a.onComplete();
						} else {
							a.onError(ex);
						}
						return;
					}

					// Stops when nothing is pending, the Single has not succeeded yet, or emitted
					// has caught up with demand. For example, with requested 3 and e 3, the value
					// waits for the next request.
					if (empty || inner.value == null || e == requested.get()) {
						break;
					}

					// Clearing the slot before emitting keeps the same value from being sent
					// twice. The loop retries only while the slot still holds this inner.
					while (!current.compareAndSet(inner, null)) {
						if (current.get() != inner) {
							break;
						}
					}

					a.onNext(inner.value);
					e++;
				}

				emitted = e;
				// Zero means no drain request arrived during the pass and ownership is released;
				// otherwise the outer loop runs again.
				missed = addAndGet(-missed);
				if (missed == 0) {
					break;
				}
			}
		}

		public static final class InnerObserver<R>
				extends AtomicReference<Disposable>
				implements SingleObserver<R> {

			private static final long serialVersionUID = 8042919737683345351L;

			final FlatMapSingleSubscriber<?, R> parent;

			/**
			 * volatile because onSuccess may run on another thread than the drain that reads it.
			 */
			volatile R value;

			public InnerObserver(FlatMapSingleSubscriber<?, R> parent) {
				this.parent = parent;
			}

			@Override
			public void onSuccess(R value) {
				// The value is stored before drain is called, so drain sees it when deciding to
				// emit.
				this.value = value;
				parent.drain();
			}

			@Override
			public void onError(Throwable e) {
				parent.innerError(this, e);
			}

			@Override
			public void onSubscribe(Disposable d) {
				// set keeps the Single's Disposable so that dispose from the parent can cancel a
				// pending Single.
				DisposableHelper.set(this, d);
			}

			public void dispose() {
				DisposableHelper.dispose(this);
			}
		}
	}
}
