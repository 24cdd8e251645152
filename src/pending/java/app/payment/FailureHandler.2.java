package app.payment;

/**
 * A handler for failure response events.
 */
public final class FailureHandler extends Task {

        @Override
        public void commit() {
            listener.callback.onError(PaymentApi.Dispatcher.mapThrowable(listener.dispatcher, error));
        }

        final Throwable error;
        final ResponseListener listener;

        public FailureHandler(ResponseListener listener, Throwable error) {this.listener =listener;
            this.error = error;
        }
    }
