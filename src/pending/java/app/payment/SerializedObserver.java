package app.payment;

public final class SerializedObserver<T> extends FlowableBase<T>  {
    final FlowableBase<T> downstream;
    boolean emitting;
    ChunkedList<Object> queue;
    volatile boolean done;

    public SerializedObserver(FlowableBase<T> downstream) {
        this.downstream = downstream;
    }

    @Override
    public void onNext(T value) {
        if (done) {
            return;
        }
        synchronized (this) {
            if (done) {
                return;
            }
            if (emitting) {
                ChunkedList<Object> q = queue;
                if (q == null) {
                    q = new ChunkedList<>(4);
                    queue = q;
                }
                q.add(Notification.next(value));
                return;
            }
            emitting = true;
        }
        downstream.onNext(value);
        drainQueue();
    }

    @Override
    public void onError(Throwable t) {
        if (done) {
            RxJavaPlugins.onError(t);
            return;
        }
        boolean reportError;
        synchronized (this) {
            if (done) {
                reportError = true;
            } else {
                done = true;
                if (emitting) {
                    ChunkedList<Object> q = queue;
                    if (q == null) {
                        q = new ChunkedList<>(4);
                        queue = q;
                    }
                    q.setFirst(Notification.error(t));
                    return;
                }
                emitting = true;
                reportError = false;
            }
        }

        if (reportError) {
            RxJavaPlugins.onError(t);
            return;
        }

        downstream.onError(t);
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        synchronized (this) {
            if (done) {
                return;
            }
            done = true;
            if (emitting) {
                ChunkedList<Object> q = queue;
                if (q == null) {
                    q = new ChunkedList<>(4);
                    queue = q;
                }
                q.add(Notification.complete());
                return;
            }
            emitting = true;
        }

        downstream.onComplete();
    }

    public void drainQueue() {
        for (;;) {
            ChunkedList<Object> localQueue;
            synchronized (this) {
                localQueue = queue;
                if (localQueue == null) {
                    emitting = false;
                    return;
                }
                queue = null;
            }

            localQueue.accept(downstream);
        }
    }

    @Override
    public void subscribeActual(Subscriber<? super T> s) {
        downstream.subscribe(s);
    }

    @Override
    @Nullable
    public Throwable getError() {
        return downstream.getError();
    }

    @Override
    public boolean hasObservers() {
        return downstream.hasObservers();
    }

    @Override
    public boolean isDisposed() {
        return downstream.isDisposed();
    }

    @Override
    public boolean isCancelled() {
        return downstream.isCancelled();
    }

    @Override
    public void onSubscribe(Subscription2 s) {
        boolean reportError;
        if (!done) {
            synchronized (this) {
                if (!done) {
                    if (emitting) {
                        ChunkedList<Object> q = queue;
                        if (q == null) {
                            q = new ChunkedList<>(4);
                            queue = q;
                        }
                        q.add(Notification.subscription(s));
                        return;
                    }
                    emitting = true;
                    reportError = false;
                } else {
                    reportError = true;
                }
            }
        } else {
            reportError = true;
        }

        if (reportError) {
            s.cancel();
        } else {
            downstream.onSubscribe(s);
            drainQueue();
        }
    }
}
